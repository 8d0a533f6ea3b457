// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
	public final MinecraftServer server;
	private final Entity entity;
	private final Consumer<String> output;

	/** The entity is null for the server console. */
	public CommandSourceStack(MinecraftServer server, Entity entity, Consumer<String> output) {
		this.server = server;
		this.entity = entity;
		this.output = output;
	}

	public Entity getEntity() { return entity; }
	/**
	 * The broadcast flag is ignored; Minecraft uses it to also inform other operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcast) { output.accept(message.get().getString()); }
	public void sendFailure(Component message) { output.accept(message.getString()); }
}
