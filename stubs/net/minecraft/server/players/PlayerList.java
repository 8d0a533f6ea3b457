// Stand-in for Minecraft.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	public final List<ServerPlayer> players = new ArrayList<>();
	public final Set<NameAndId> ops = new HashSet<>();

	public boolean isOp(NameAndId player) { return ops.contains(player); }

	public ServerPlayer getPlayerByName(String name) {
		// Case-sensitive here; Minecraft matches names ignoring case.
		return players.stream().filter(player -> player.getName().getString().equals(name)).findFirst().orElse(null);
	}
}
