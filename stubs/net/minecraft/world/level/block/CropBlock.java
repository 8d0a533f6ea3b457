// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class CropBlock extends Block {
	public static final Property<Integer> AGE = BlockStateProperties.AGE_7;

	public CropBlock(String name) { super(name, 0, false, 0, AGE); }

	/**
	 * At max age the drops are only wheat here; Minecraft also gives seeds.
	 */
	public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= 7; }

	/** Only seeds drop until the crop is grown. */
	@Override
	public List<ItemStack> drops(BlockState state) { return isMaxAge(state) ? super.drops(state) : List.of(new ItemStack(Items.WHEAT_SEEDS)); }
}
