// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Holds only strings; Minecraft's holds any tag type.
 */
public record CompoundTag(Map<String, String> values) {
	public CompoundTag() { this(new HashMap<>()); }
	public void putString(String key, String value) { values.put(key, value); }
	public Optional<String> getString(String key) { return Optional.ofNullable(values.get(key)); }
}
