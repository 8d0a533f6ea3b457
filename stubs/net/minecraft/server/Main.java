// Stand-in for the Minecraft server and its console, where Steve, an operator, acts through typed lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.ModLoader;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class Main {
	private final PrintStream out;
	private final MinecraftServer server = new MinecraftServer();
	private final ServerLevel level = server.overworld();
	private final ServerPlayer player = new ServerPlayer(level, "Steve");
	private final CommandSourceStack source;
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/** A new server whose commands are registered by the mods already loaded. */
	public Main(PrintStream out) {
		this.out = out;
		source = new CommandSourceStack(server, player, out::println);
		server.getPlayerList().players.add(player);
		server.getPlayerList().ops.add(player.nameAndId());
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
		ModLoader.load();
		Main console = new Main(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			console.run(line);
	}

	/** Runs one typed line and prints what comes back. */
	public void run(String line) {
		out.println("> " + line);
		String[] w = line.trim().split("\\s+");
		try {
			if (line.startsWith("/")) {
				dispatcher.execute(line.substring(1), source);
				return;
			}
			switch (w[0]) {
			case "tab" -> dispatcher.complete(line.substring(line.indexOf('/') + 1), source).forEach(out::println);
			case "set" -> {
				BlockState state = known(Blocks.byName(w[4]), w[4]).defaultBlockState();
				for (int i = 5; i < w.length; i++)
					state = state.with(w[i].split("=")[0], w[i].split("=")[1]);
				level.setBlock(pos(w), state, 3);
			}
			case "put" -> {
				List<ItemStack> items = ((Container) level.getBlockEntity(pos(w))).items();
				items.set(items.indexOf(items.stream().filter(ItemStack::isEmpty).findFirst().orElseThrow()), stack(w, 4));
			}
			case "hold" -> player.getInventory().setItem(player.getInventory().selected, stack(w, 1));
			case "select" -> player.getInventory().selected = Integer.parseInt(w[1]);
			case "face" -> player.facing = Direction.valueOf(w[1].toUpperCase());
			case "sneak" -> player.sneaking = on(w[1]);
			case "mode" -> player.gameMode = GameType.valueOf(w[1].toUpperCase());
			case "op" -> {
				server.getPlayerList().ops.remove(player.nameAndId());
				if (on(w[1]))
					server.getPlayerList().ops.add(player.nameAndId());
			}
			// Only the Fabric callback runs. When it passes, Minecraft would go on to the block's
			// and item's own use handling, which never happens here.
			case "use" -> out.println(UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND,
					new BlockHitResult(pos(w), Direction.valueOf(w[4].toUpperCase()))));
			// Only the before-break event fires; Fabric's after and canceled break events are
			// never sent.
			case "break" -> {
				BlockPos at = pos(w);
				BlockState state = level.getBlockState(at);
				if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(level, player, at, state, level.getBlockEntity(at)))
					level.destroyBlock(at, !player.isCreative()
							&& (!state.getBlock().needsPickaxe || player.getItemInHand(InteractionHand.MAIN_HAND).isCorrectToolForDrops(state)));
			}
			// The dropper dispenses at once; in Minecraft a dropper dispenses on a scheduled tick
			// after it receives power.
			case "power" -> {
				BlockState state = level.getBlockState(pos(w));
				((DropperBlock) state.getBlock()).dispenseFrom(level, state, pos(w));
			}
			// Each tick only fires the end-of-tick listeners; entities, blocks and the world are
			// not updated.
			case "tick" -> {
				for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--)
					ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
			}
			case "look" -> look(pos(w));
			case "inv" -> slots(player.getInventory());
			default -> throw new IllegalArgumentException("Unknown line: " + w[0]);
			}
		} catch (Exception e) {
			out.println("Error: " + e.getMessage());
		}
	}

	private void look(BlockPos pos) {
		BlockEntity blockEntity = level.getBlockEntity(pos);
		out.println(level.getBlockState(pos) + (blockEntity == null || blockEntity.customName == null ? "" : " \"" + blockEntity.customName.getString() + "\""));
		if (blockEntity instanceof Container container)
			slots(container);
		for (Entity entity : level.getEntitiesOfClass(Entity.class, new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)))
			out.println("  " + (entity instanceof ItemEntity item ? "item " + item.getItem() : entity.getName().getString() + " " + entity.entityTags()));
	}

	private void slots(Container container) {
		for (int i = 0; i < container.getContainerSize(); i++)
			if (!container.getItem(i).isEmpty())
				out.println("  slot " + i + ": " + container.getItem(i));
	}

	private static BlockPos pos(String[] w) { return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); }

	private static ItemStack stack(String[] w, int at) {
		return new ItemStack(known(Items.byName(w[at]), w[at]), w.length > at + 1 ? Integer.parseInt(w[at + 1]) : 1);
	}

	private static <T> T known(T value, String name) {
		if (value == null)
			throw new IllegalArgumentException("Unknown name " + name);
		return value;
	}

	private static boolean on(String word) {
		if (!word.equals("on") && !word.equals("off"))
			throw new IllegalArgumentException("Say on or off");
		return word.equals("on");
	}
}
