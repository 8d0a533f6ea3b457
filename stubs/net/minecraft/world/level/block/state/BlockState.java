// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties.Property;
import net.minecraft.world.level.storage.loot.LootParams;

public class BlockState {
	private final Block block;
	private final Map<Property<?>, Object> values;

	public BlockState(Block block, Map<Property<?>, Object> values) {
		this.block = block;
		this.values = values;
	}

	public boolean is(Block block) { return this.block == block; }
	public Block getBlock() { return block; }
	public boolean hasBlockEntity() { return block.slots > 0; }
	public boolean isAir() { return block == Blocks.AIR; }
	/**
	 * Only air is replaceable here; in Minecraft short grass and similar blocks are too.
	 */
	public boolean canBeReplaced() { return isAir(); }
	public float getDestroySpeed(Level level, BlockPos pos) { return block.hardness; }
	/**
	 * Every block sounds like stone here.
	 */
	public SoundType getSoundType() { return SoundType.STONE; }
	/** The loot here does not read its parameters. */
	public List<ItemStack> getDrops(LootParams.Builder params) { return block.drops(this); }

	/**
	 * A missing property gives null here; Minecraft throws.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(Property<T> property) { return (T) values.get(property); }

	public <T> BlockState setValue(Property<T> property, T value) {
		if (!values.containsKey(property))
			throw new IllegalArgumentException(block.name + " has no " + property.name());
		Map<Property<?>, Object> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}

	/** The state with a typed value, such as age=7. */
	@SuppressWarnings("unchecked")
	public BlockState with(String name, String text) {
		for (Property<?> property : values.keySet())
			if (property.name().equals(name))
				return setValue((Property<Object>) property, property.parse().apply(text));
		throw new IllegalArgumentException(block.name + " has no " + name);
	}

	@Override
	public String toString() {
		return block.name + values.entrySet().stream().map(e -> e.getKey().name() + "=" + e.getValue().toString().toLowerCase())
				.collect(Collectors.joining(",", values.isEmpty() ? "" : "[", values.isEmpty() ? "" : "]"));
	}
}
