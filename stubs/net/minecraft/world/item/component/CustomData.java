// Stand-in for Minecraft.
package net.minecraft.world.item.component;

import java.util.HashMap;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
	public static CustomData of(CompoundTag tag) { return new CustomData(copy(tag)); }
	public CompoundTag copyTag() { return copy(tag); }

	private static CompoundTag copy(CompoundTag tag) { return new CompoundTag(new HashMap<>(tag.values())); }
}
