// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
	public static final Param<Vec3> ORIGIN = new Param<>();
	public static final Param<ItemStack> TOOL = new Param<>();
	public static final Param<BlockEntity> BLOCK_ENTITY = new Param<>();

	public static final class Param<T> {}
}
