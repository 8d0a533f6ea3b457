/*
 * Mod entry point that registers an operator-only /autoblock command with give and list
 * subcommands, then calls the init and registration hooks of AutoBlockManager, AutoBlockTick and
 * BlockMechanics. The command reads AutoBlockManager.registeredAutoBlocks for tab suggestions,
 * name validation and listing, and hands item creation to AutoBlockManager.giveBlock.
 */
package com.github.cylavik.simpleautoblocks;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleAutoBlocks implements ModInitializer {
    /**
     * Used both as the logger name and as the namespace that id builds identifiers in.
     */
    public static final String MOD_ID = "simple-auto-blocks";
    public static final Logger console = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        console.info("Initializing Simple Auto blocks mod.");
        // Only a callback is added here, and the command lambdas read registeredAutoBlocks when
        // they run, not at this point.
        registerCommands();
        AutoBlockManager.init();
        AutoBlockTick.register();
        BlockMechanics.registerBlocks();
    }

    private void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("autoblock")

                // Only operators may use the command
                .requires(source -> {
                    // Console and command-block sources are never players, so this check rejects
                    // them and only an operator player can run the command.
                    Entity entity = source.getEntity();

                    if(entity instanceof ServerPlayer player) {
                        // Checks the player's name and id against the server's operator list.
                        return player.level().getServer().getPlayerList().isOp(player.nameAndId());
                    }

                    return false;
                })

                .then(Commands.literal("give")

                    .then(Commands.argument("player", EntityArgument.player())

                        .then(Commands.argument("block", StringArgumentType.word())

                            .suggests((context, builder) -> {
                                // Every registered name is suggested, and the text typed so far is
                                // not used to narrow the list here.
                                for (AutoBlock autoBlock : AutoBlockManager.registeredAutoBlocks) {
                                    builder.suggest(autoBlock.getName());
                                }
                                return builder.buildFuture();
                            })

                            .executes((context) -> {
                                ServerPlayer target = EntityArgument.getPlayer(context, "player");
                                String blockName = StringArgumentType.getString(context, "block");

                                // Suggestions do not limit what word() accepts, so any name must
                                // be checked against the registry; returning 0 tells Brigadier the
                                // command failed.
                                boolean exists = AutoBlockManager.registeredAutoBlocks.stream().anyMatch(b -> b.getName().equals(blockName));
                                if (!exists) {
                                    context.getSource().sendFailure(Component.literal("Unknown block " + blockName));
                                    return 0;
                                }

                                // With no amount given, exactly one block is handed out.
                                AutoBlockManager.giveBlock(target, blockName);

                                context.getSource().sendSuccess(() -> Component.literal(
                                    "Gave " + blockName + " to " + target.getName().getString()
                                ), false);

                                return 1;
                            })

                            .then(Commands.argument("amount", IntegerArgumentType.integer(1, 64))
                                .executes(context -> {
                                    ServerPlayer target = EntityArgument.getPlayer(context, "player");
                                    String blockName = StringArgumentType.getString(context, "block");
                                    int amount = IntegerArgumentType.getInteger(context, "amount");

                                    boolean exists = AutoBlockManager.registeredAutoBlocks.stream().anyMatch(b -> b.getName().equals(blockName));
                                    if (!exists) {
                                        context.getSource().sendFailure(Component.literal("Unknown block " + blockName));
                                        return 0;
                                    }

                                    // Each unit is a separate giveBlock call, so an amount of 3
                                    // calls it three times.
                                    for (int i = 0; i < amount; i++) {
                                        AutoBlockManager.giveBlock(target, blockName);
                                    }

                                    context.getSource().sendSuccess(() -> Component.literal(
                                        "Gave x" + amount + " " + blockName + " to " + target.getName().getString()
                                    ), false);

                                    return 1;
                                })
                            )
                        )
                    )
                )

                .then(Commands.literal("list")
                    .executes(context -> {
                        // Each name goes on its own tab-indented line, and an empty registry
                        // yields just this header.
                        StringBuilder message = new StringBuilder("Available Auto-Blocks:");
                        for (AutoBlock block : AutoBlockManager.registeredAutoBlocks) {
                            message.append("\n\t").append(block.getName());
                        }

                        context.getSource().sendSuccess(() -> Component.literal(message.toString()), false);
                        return 1;
                    })
                )
            );
        });
    }

    /**
     * Builds an identifier in this mod's namespace, so id("foo") gives simple-auto-blocks:foo.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
