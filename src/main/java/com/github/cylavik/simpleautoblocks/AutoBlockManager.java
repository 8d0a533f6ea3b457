/*
 * Manages auto blocks in the world: each one is a dropper with a tagged Interaction entity inside
 * it, and its item form is a knowledge book that stores the block name in custom data.
 * Right-clicking with such a book calls placeBlock, which builds the dropper and the entity.
 * Breaking the dropper in survival turns each entity back into a book. giveBlock and placeBlock
 * act only on names added through registerBlock. getInteractions links a dropper position to its
 * entities, and getBlockName links an entity to its name.
 */
package com.github.cylavik.simpleautoblocks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class AutoBlockManager {
	
	/**
	 * Registration order is kept and duplicate names are not rejected; giveBlock acts on every
	 * match, while placeBlock stops at the first.
	 */
	public static List<AutoBlock> registeredAutoBlocks = new ArrayList<>();
	
	public static void init() {
		// Returning false cancels the vanilla break; every path except the survival, correct-tool
		// case returns true and lets the break go ahead.
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			if (world.isClientSide())
				return true;
			if (state.is(Blocks.DROPPER)) {
				List<Interaction> interactions = getInteractions(pos, (ServerLevel) world);
				if (!interactions.isEmpty()) {	
					// With the wrong tool the break still goes ahead normally, and the entities
					// are left for the sweep in AutoBlockTick to discard.
					if (!player.getItemInHand(InteractionHand.MAIN_HAND).isCorrectToolForDrops(state))
						return true;
					if (!player.gameMode().isCreative()) {
						for (Interaction interaction : interactions) {
							String blockName = getBlockName(interaction, (ServerLevel) world);
							ItemStack stack = turnIntoItem(blockName);
							ItemEntity item = new ItemEntity(world, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
							world.addFreshEntity(item);
							interaction.discard();
						}
						// Stored items are cleared rather than dropped, the dropper is set to air
						// by hand, and the break is then cancelled.
						if (blockEntity instanceof Container container)
							container.clearContent();
						world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
						return false;
					}					
				} else {
					return true;
				}
			}
			return true;
		});
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			if (hand == InteractionHand.OFF_HAND)
				return InteractionResult.PASS;
			ItemStack stack = player.getItemInHand(hand);
			if (stack.is(Items.KNOWLEDGE_BOOK) && stack.has(DataComponents.CUSTOM_DATA)) {
				BlockPos pos = hitResult.getBlockPos();
				BlockState state = world.getBlockState(pos);
				// Since && binds tighter than ||, placement happens on any block with no block
				// entity other than a crafting table, or on anything while sneaking.
				if (!state.hasBlockEntity() && !state.is(Blocks.CRAFTING_TABLE) || player.isShiftKeyDown()) {
					if (world.isClientSide())
						return InteractionResult.SUCCESS;
					// getString yields an Optional here, so its text form, for example
					// Optional[harvester], is trimmed to harvester; a missing key leaves
					// Optional.empty, which matches no registered name.
					String name = stack.getComponents().get(DataComponents.CUSTOM_DATA).copyTag()
							.getString("mod.autoblock.blockname").toString().replace("Optional[", "").replace("]", "");
					// SUCCESS is returned even when placeBlock fails, so the click is used up
					// either way; a book is spent only on a successful survival placement.
					if (placeBlock((ServerPlayer) player, name, hitResult)) {
						if (!player.isCreative()) {
							stack.shrink(1);
							player.inventoryMenu.broadcastChanges();
						}
					}
					return InteractionResult.SUCCESS;					
				}				
			}
			return InteractionResult.PASS;
		});
	}
	
	/**
	 * One knowledge book shown with the dropper model and stackable to 64, named with its first
	 * letter upper-cased, so harvester becomes Harvester; the name must not be empty.
	 */
	public static ItemStack turnIntoItem(String name) {
		ItemStack stack = new ItemStack(Items.KNOWLEDGE_BOOK);
		CompoundTag nbt = new CompoundTag();
		nbt.putString("mod.autoblock.blockname", name);
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(nbt));
		stack.set(DataComponents.ITEM_MODEL, Identifier.fromNamespaceAndPath("minecraft", "dropper"));
		stack.set(DataComponents.ITEM_NAME, Component.literal(name.substring(0, 1).toUpperCase() + name.substring(1)));
		stack.set(DataComponents.MAX_STACK_SIZE, 64);
		stack.set(DataComponents.RARITY, Rarity.COMMON);
		return stack;
	}
	
	public static List<Interaction> getInteractions(BlockPos pos, ServerLevel world) {
		Vec3 center = Vec3.atCenterOf(pos);
		// The box is 0.2 wide around the block center; an entity from placeBlock spans 0.45 either
		// side and 0.05 to 0.95 up, so it covers the center.
		AABB searchBox = new AABB(center, center).inflate(0.1);
		
		return world.getEntitiesOfClass(Interaction.class, searchBox);
	}
	
	/**
	 * Returns the text after the prefix, so mod.autoblock.blockname.builder gives builder; returns
	 * null when the marker tag or a name tag is missing.
	 */
	public static String getBlockName(Entity entity, ServerLevel world) {
		if (entity instanceof Interaction && entity.entityTags().contains("mod.autoblock.block")) {
			for (String tag : entity.entityTags()) {
				if (tag.startsWith("mod.autoblock.blockname."))
					return tag.substring("mod.autoblock.blockname.".length());
			}
		}
		return null;
	}
	
	/**
	 * Contents are dropped while the block entity still exists, before the dropper is set to air;
	 * a block that is not a dropper is left alone.
	 */
	public static void removeBlock(BlockPos pos, ServerLevel world) {
		BlockState state = world.getBlockState(pos);
		Block block = state.getBlock();
		if (block == Blocks.DROPPER) {
			List<Interaction> interactions = getInteractions(pos, world);
			interactions.forEach(interaction -> {
	            interaction.remove(Entity.RemovalReason.DISCARDED);
	        });
			BlockEntity blockEntity = world.getBlockEntity(pos);
			if (blockEntity != null && blockEntity instanceof Container container) {
	            Containers.dropContents(world, pos, container);
	        }
			world.setBlock(pos, Blocks.AIR.defaultBlockState(), 1);
		}
	}
	
	public static void registerBlock(String name, Consumer<Entity> action) {
		registeredAutoBlocks.add(new AutoBlock(name, action));
		SimpleAutoBlocks.console.info("Registered Autoblock " + name);
	}
	
	public static void giveBlock(ServerPlayer player, String name) {
		for (AutoBlock autoBlock : registeredAutoBlocks) {
			if (autoBlock.getName().equals(name)) {
				SimpleAutoBlocks.console.info("Gave Autoblock " + name);
				player.getInventory().placeItemBackInInventory(turnIntoItem(name));
			}
		}
	}
	
	/**
	 * Uses the block next to the clicked face and returns false if that spot is not replaceable or
	 * the name is unregistered.
	 */
	public static boolean placeBlock(ServerPlayer player, String name, BlockHitResult hit) {
		for (AutoBlock autoBlock : registeredAutoBlocks) {
			if (autoBlock.getName().equals(name)) {
				Level world = player.level();
				// The dropper faces back toward the player: a player looking north gets a dropper
				// facing south.
				Direction dir = player.getDirection().getOpposite();
				BlockPos pos = hit.getBlockPos().relative(hit.getDirection());
				if (!world.getBlockState(pos).canBeReplaced())
					return false;
				Interaction interaction = new Interaction(EntityTypes.INTERACTION, world);
				interaction.setHeight(0.9f);
				interaction.setWidth(0.9f);
				// The entity is centered and sits 0.05 above the floor, so its 0.9-tall box stays
				// within the block and blockPosition gives the dropper's position.
				interaction.setPos(pos.getX() + 0.5, pos.getY() + 0.05, pos.getZ() + 0.5);
				interaction.entityTags().add("mod.autoblock.block");
				interaction.entityTags().add("mod.autoblock.blockname." + name);
				world.playSound(null, pos, SoundType.STONE.getPlaceSound(), SoundSource.BLOCKS, 0.8f, 0.8f);
				world.setBlock(pos, Blocks.DROPPER.defaultBlockState().setValue(BlockStateProperties.FACING, dir), 3);
				world.addFreshEntity(interaction);
				BlockEntity blockEntity = world.getBlockEntity(pos);
				blockEntity.applyComponents(DataComponentMap.builder().set(
						DataComponents.CUSTOM_NAME, Component.literal(name.substring(0, 1).toUpperCase() + name.substring(1))).build(),
						DataComponentPatch.EMPTY);
				SimpleAutoBlocks.console.info("Placed AutoBlock " + name + " at " + pos);
				return true;
			}
		}
		return false;
	}
	
}
