/*
 * Runs a server sweep once every nine ticks over every Interaction in every level that carries an
 * auto block name. Where the block at such an entity's position is no longer a dropper, it
 * discards dropper item entities lying close by and then discards the Interaction itself. This
 * cleans up droppers that left by a path other than the survival break in AutoBlockManager.
 */
package com.github.cylavik.simpleautoblocks;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AutoBlockTick {
	
	/**
	 * Counts up from 0; the sweep runs each time the counter reaches 9, which resets it, so it
	 * runs on ticks 9, 18, 27 and so on.
	 */
	private static int tickCounter = 0;
	
	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(AutoBlockTick::onServerTick);
	}
	
	private static void onServerTick(MinecraftServer server) {
		tickCounter ++;
		if (tickCounter < 9)
			return;
		tickCounter = 0;
		
		for (ServerLevel level : server.getAllLevels()) {
			List<Interaction> interactions = level.getEntities(EntityTypes.INTERACTION,
					e -> true);
			for (Interaction interaction : interactions) {
				String name = AutoBlockManager.getBlockName(interaction, level);
				if (name == null)
					continue;
				if (interaction.isAlive() && !level.getBlockState(interaction.blockPosition()).is(Blocks.DROPPER)) {
					SimpleAutoBlocks.console.info("Found invalid dropper at " + interaction.blockPosition() + ". Removing.");

				    Vec3 blockCenter = Vec3.atCenterOf(interaction.blockPosition());
				    // The box is 1.5 wide around the block center, wide enough to catch the
				    // dropper item left by a normal break.
				    AABB dropSearchBox = new AABB(blockCenter, blockCenter).inflate(0.75);
				    List<ItemEntity> nearItems = level.getEntitiesOfClass(ItemEntity.class, dropSearchBox);
				    for (ItemEntity drop : nearItems) {
				    	if (drop.getItem().is(Items.DROPPER)) {
				    		drop.discard();
				    	}
				    }	
					SimpleAutoBlocks.console.info("Removed dropper remainings at " + interaction.blockPosition());
					interaction.discard();
				}
				
			}
		}
	}

}
