// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.players.NameAndId;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, String name) { super(level, name); }

	@Override
	public ServerLevel level() { return (ServerLevel) super.level(); }

	public NameAndId nameAndId() { return new NameAndId(uuid, getName().getString()); }
}
