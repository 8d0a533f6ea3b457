// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList();

	public ServerLevel overworld() { return overworld; }
	/**
	 * Only the overworld here; Minecraft also returns the Nether and End.
	 */
	public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }
	public PlayerList getPlayerList() { return playerList; }
}
