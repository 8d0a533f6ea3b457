// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class CropBlock extends Block {
	public static final Property<Integer> AGE = BlockStateProperties.AGE_7;

	public CropBlock(String name) { super(name, 0, false, 0, AGE); }

	public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= 7; }
}
