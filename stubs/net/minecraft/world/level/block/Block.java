// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;

public class Block {
	private static int count;
	private final int id = count++;
	public final String name;
	public final float hardness;
	public final boolean needsPickaxe;
	public final int slots;
	private final BlockState defaultState;

	/** Slots above 0 give the block a container block entity of that size. */
	public Block(String name, float hardness, boolean needsPickaxe, int slots, Property<?>... properties) {
		this.name = name;
		this.hardness = hardness;
		this.needsPickaxe = needsPickaxe;
		this.slots = slots;
		Map<Property<?>, Object> values = new HashMap<>();
		for (Property<?> property : properties)
			values.put(property, property.fallback());
		defaultState = new BlockState(this, values);
	}

	public BlockState defaultBlockState() { return defaultState; }
	public BlockEntity newBlockEntity() { return new DispenserBlockEntity(slots); }
	public static int getId(BlockState state) { return state.getBlock().id; }

	/** The block's own item, where there is one. */
	public List<ItemStack> drops(BlockState state) {
		Item item = Items.byName(name);
		return item == null ? List.of() : List.of(new ItemStack(item));
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		// Spawns at the exact centre, even for empty stacks; Minecraft offsets randomly and skips
		// empty ones.
		level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
	}
}
