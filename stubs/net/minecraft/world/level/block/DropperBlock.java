// Stand-in for Minecraft's DropperBlock: dispenseFrom runs the mixins' HEAD injections first.
package net.minecraft.world.level.block;

import net.fabricmc.loader.ModLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class DropperBlock extends Block {
	public static final Property<Direction> FACING = BlockStateProperties.FACING;

	public DropperBlock() { super("dropper", 3.5f, true, 9, FACING); }

	/** Drops one item of the first filled slot in front of the dropper. */
	public void dispenseFrom(ServerLevel level, BlockState state, BlockPos pos) {
		if (ModLoader.inject(DropperBlock.class, "dispenseFrom", level, state, pos))
			return;
		// Minecraft picks a random filled slot and can insert into a container in front.
		if (level.getBlockEntity(pos) instanceof Container container)
			for (ItemStack stack : container.items())
				if (!stack.isEmpty()) {
					ItemStack one = stack.copy();
					one.setCount(1);
					stack.shrink(1);
					popResource(level, pos.relative(state.getValue(FACING)), one);
					return;
				}
	}
}
