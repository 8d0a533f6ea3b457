// Stand-in for Minecraft.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public record DataComponentMap(Map<DataComponentType<?>, Object> map) {
	public static Builder builder() { return new Builder(); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) map.get(type); }

	public static class Builder {
		private final DataComponentMap built = new DataComponentMap(new HashMap<>());

		public <T> Builder set(DataComponentType<T> type, T value) {
			built.map.put(type, value);
			return this;
		}

		public DataComponentMap build() { return built; }
	}
}
