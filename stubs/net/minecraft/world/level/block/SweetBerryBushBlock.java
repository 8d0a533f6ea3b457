// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class SweetBerryBushBlock extends Block {
	public static final Property<Integer> AGE = BlockStateProperties.AGE_3;

	/**
	 * Drops nothing here; Minecraft's bush drops berries at higher ages.
	 */
	public SweetBerryBushBlock() { super("sweet_berry_bush", 0, false, 0, AGE); }
}
