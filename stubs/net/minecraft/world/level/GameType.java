// Stand-in for Minecraft.
package net.minecraft.world.level;

public enum GameType {
	/**
	 * Only two modes; Minecraft also has adventure and spectator.
	 */
	SURVIVAL, CREATIVE;

	public boolean isCreative() { return this == CREATIVE; }
}
