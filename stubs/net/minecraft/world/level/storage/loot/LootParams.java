// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams.Param;

public class LootParams {
	public static class Builder {
		public Builder(ServerLevel level) {}

		/**
		 * Ignores the value.
		 */
		public <T> Builder withParameter(Param<T> param, T value) { return this; }
	}
}
