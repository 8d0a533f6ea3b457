/*
 * Defines what the three registered auto blocks do, each as an action on the block's Interaction
 * entity: the harvester gathers grown plants, the builder places blocks from its slots, and the
 * destroyer mines with tools from its slots. Each action reads the dropper at the entity's
 * position, stops if the dropper is gone, and works on the block its facing points to. Items pass
 * through putIntoStorage, which fills the dropper itself for the harvester and the block behind it
 * for the destroyer.
 */
package com.github.cylavik.simpleautoblocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DropperBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.DispenserBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class BlockMechanics {
	
	public static final void registerBlocks() {
		// These names are the ones books store and placeBlock matches, so renaming one leaves
		// existing books of that name unplaceable.
		AutoBlockManager.registerBlock("harvester", BlockMechanics::harvesterLogic);
		AutoBlockManager.registerBlock("builder", BlockMechanics::placerLogic);
		AutoBlockManager.registerBlock("destroyer", BlockMechanics::destroyerLogic);
	}
	
	/**
	 * Moves as much of stack into the container at pos as fits and shrinks stack by the same
	 * amount, so callers see what is left; if pos is not a container, stack is unchanged.
	 */
	private static void putIntoStorage(BlockPos pos, ServerLevel world, ItemStack stack) {
		if (!(world.getBlockEntity(pos) instanceof Container container))
			return;
		
		// Slots are visited in order: a matching stack found before the first empty slot is topped
		// up first, and the first empty slot takes everything left, which ends the loop.
		for (int i = 0; i < container.getContainerSize(); i++) {
	        ItemStack containerStack = container.getItem(i);
	        
	        if (containerStack.isEmpty()) {
	            container.setItem(i, stack.copy());
	            stack.setCount(0);
	            container.setChanged();
	            return;
	        }
	        
	        if (ItemStack.isSameItemSameComponents(containerStack, stack)) {
	            // The tighter of the container limit and the item limit applies; with 60 in a
	            // slot, a limit of 64 and 10 incoming, 4 are added and 6 move on to later slots.
	            int maxStackSize = Math.min(container.getMaxStackSize(), containerStack.getMaxStackSize());
	            int space = maxStackSize - containerStack.getCount();
	            
	            if (space > 0) {
	                int toAdd = Math.min(space, stack.getCount());
	                containerStack.grow(toAdd);
	                stack.shrink(toAdd);
	                container.setChanged();
	                
	                if (stack.isEmpty())
	                    return;
	            }
	        }
	    }
	}
	
	/**
	 * Any item that is the correct tool for the block counts. The highest
	 * destroy speed wins, and ties keep the earlier slot. Returns the slot's own stack, so damage
	 * lands in the inventory.
	 */
	private static ItemStack findBestTool(Container inventory, BlockState state) {
        ItemStack bestTool = ItemStack.EMPTY;
        // Because this starts at 0, a correct tool is picked only if its destroy speed is above 0.
        float bestSpeed = 0.0f;
        
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.isEmpty())
                continue;
            
            if (stack.isCorrectToolForDrops(state)) {
                float speed = stack.getDestroySpeed(state);
                if (speed > bestSpeed) {
                    bestSpeed = speed;
                    bestTool = stack;
                }
            }
        }
        
        return bestTool;
    }
	
	private static void destroyerLogic(Entity entity) {
		ServerLevel world = (ServerLevel) entity.level();
		BlockPos pos = entity.blockPosition();
		
		// Work stops here once the dropper is no longer at the entity's position.
		if (!world.getBlockState(pos).is(Blocks.DROPPER)) {
			AutoBlockManager.removeBlock(pos, world);
			return;
		}
		
		BlockState state = world.getBlockState(pos);
		Direction facing = state.getValue(DropperBlock.FACING);
		// The block in front is mined, and its drops go to the block behind, such as a chest
		// placed there.
		BlockPos targetPos = pos.relative(facing);
		BlockPos storePos = pos.relative(facing.getOpposite());
	
		BlockState targetState = world.getBlockState(targetPos);
		// Air is skipped, and so is a negative destroy speed, which marks an unbreakable block.
		if (targetState.isAir() || targetState.getDestroySpeed(world, targetPos) < 0) 
			return;
		
		BlockEntity dropperEntity = world.getBlockEntity(pos);
		if (dropperEntity instanceof Container dropperInventory) {
            ItemStack mainTool = findBestTool(dropperInventory, targetState);
            if (mainTool.isEmpty()) 
                return;
            
            // Loot is rolled with the chosen tool, so its enchantments and tier apply, and with
            // the target's block entity when it has one.
            LootParams.Builder lootBuilder = new LootParams.Builder(world)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(targetPos))
                .withParameter(LootContextParams.TOOL, mainTool);
           
            BlockEntity targetBlockEntity = world.getBlockEntity(targetPos);
            if (targetBlockEntity != null) {
                lootBuilder.withParameter(LootContextParams.BLOCK_ENTITY, targetBlockEntity);
            }
            
            // Drops are taken before destroyBlock, whose false argument drops nothing itself, so
            // each item is produced only once.
            List<ItemStack> drops = targetState.getDrops(lootBuilder);
            world.levelEvent(2001, targetPos, Block.getId(targetState));
            world.destroyBlock(targetPos, false);
           
            // Whatever the block behind cannot take, or everything when it is not a container, is
            // spawned on top of that block.
            for (ItemStack drop : drops) {
                putIntoStorage(storePos, world, drop);
                
                if (!drop.isEmpty()) {
                    ItemEntity itemEntity = new ItemEntity(world, 
                        storePos.getX() + 0.5, 
                        storePos.getY() + 1, 
                        storePos.getZ() + 0.5, 
                        drop);
                    world.addFreshEntity(itemEntity);
                }
            }
            
            if (mainTool.isDamageableItem()) {
                // This callback runs when the tool breaks; it finds the slot by identity, which
                // works because findBestTool returns the slot's own stack, and empties that slot.
                mainTool.hurtAndBreak(1, world, null, (item) -> {
                    for (int i = 0; i < dropperInventory.getContainerSize(); i++) {
                        if (dropperInventory.getItem(i) == mainTool) {
                            dropperInventory.setItem(i, ItemStack.EMPTY);
                            break;
                        }
                    }
                });
                dropperInventory.setChanged();
            }
        }
	}
	
	
	private static void harvesterLogic(Entity entity) {
        ServerLevel world = (ServerLevel) entity.level();
        BlockPos pos = entity.blockPosition();
        
        // Work stops here once the dropper is gone.
        if (!world.getBlockState(pos).getBlock().equals(Blocks.DROPPER)) {
            AutoBlockManager.removeBlock(pos, world);
            return;
        }
        
        Direction facing = world.getBlockState(pos).getValue(DropperBlock.FACING);
        BlockPos cropPos = pos.relative(facing);
        BlockState crop = world.getBlockState(cropPos);
        Block block = crop.getBlock();
        
        // Two-block plants are handled by hand: large fern and tall grass give two of their short
        // form, while cane and bamboo are cut only when at least two tall, taking the upper block
        // and leaving the base.
        if (block.equals(Blocks.LARGE_FERN)) {
            world.destroyBlock(cropPos, false);
            world.playSound(null, cropPos, SoundEvents.GRASS_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Harvested items go into the dropper's own slots, not behind it as with the
            // destroyer.
            putIntoStorage(pos, world, new ItemStack(Items.FERN, 2));
        } else if (block.equals(Blocks.TALL_GRASS)) {
            world.destroyBlock(cropPos, false);
            world.playSound(null, cropPos, SoundEvents.GRASS_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
            putIntoStorage(pos, world, new ItemStack(Items.SHORT_GRASS, 2));
        } else if (block.equals(Blocks.SUGAR_CANE) && world.getBlockState(cropPos.above()).getBlock().equals(Blocks.SUGAR_CANE)) {
        	world.destroyBlock(cropPos.above(), false);
            world.playSound(null, cropPos, SoundEvents.GRASS_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
            putIntoStorage(pos, world, new ItemStack(Items.SUGAR_CANE, 1));
        } else if (block.equals(Blocks.SWEET_BERRY_BUSH) && crop.getValue(SweetBerryBushBlock.AGE) == 3) {
            world.setBlock(cropPos, crop.setValue(SweetBerryBushBlock.AGE, 1), 3);
            world.playSound(null, cropPos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 1.0F);
            putIntoStorage(pos, world, new ItemStack(Items.SWEET_BERRIES, world.getRandom().nextInt(2, 4)));
        } else if (block.equals(Blocks.BAMBOO) && world.getBlockState(cropPos.above()).getBlock().equals(Blocks.BAMBOO)) {
            world.destroyBlock(cropPos.above(), false);
            world.playSound(null, cropPos, SoundEvents.BAMBOO_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
            putIntoStorage(pos, world, new ItemStack(Items.BAMBOO, 1));
        }
        
        // Crops are taken only at full age; loot is rolled with an empty hand as the tool and
        // stored before the crop is destroyed without its own drops.
        if (block instanceof CropBlock && ((CropBlock)block).isMaxAge(crop)) {
            world.playSound(null, cropPos, crop.getSoundType().getBreakSound(), SoundSource.BLOCKS, 
                crop.getSoundType().getVolume(), crop.getSoundType().getPitch());
            
            LootParams.Builder lootBuilder = new LootParams.Builder(world)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(cropPos))
                .withParameter(LootContextParams.TOOL, Items.AIR.getDefaultInstance());
            
            for (ItemStack drop : crop.getDrops(lootBuilder)) {
                putIntoStorage(pos, world, drop);
            }
            
            world.destroyBlock(cropPos, false);
        }
    }
	
	private static void placerLogic(Entity entity) {
	    ServerLevel world = (ServerLevel) entity.level();
	    BlockPos pos = entity.blockPosition();
	    BlockState dropperState = world.getBlockState(pos);

	    // Work stops here once the dropper is gone.
	    if (!world.getBlockState(pos).getBlock().equals(Blocks.DROPPER)) {
			AutoBlockManager.removeBlock(pos, world);
			return;
		}
	    
	    if (dropperState.is(Blocks.DROPPER)) {
	        Direction facing = dropperState.getValue(DropperBlock.FACING);
	        BlockPos targetPos = pos.relative(facing);
	        
	        // A block is placed only if the spot in front is replaceable, such as air.
	        if (world.getBlockState(targetPos).canBeReplaced()) {
	            BlockEntity blockEntity = world.getBlockEntity(pos);
	            if (blockEntity instanceof DispenserBlockEntity dropperInventory) {
	                // The dropper's nine slots are scanned in order, and only the first block item
	                // is used, one block per run.
	                for (int i = 0; i < 9; i++) {
	                    ItemStack stack = dropperInventory.getItem(i);
	                    
	                    if (!stack.isEmpty() && stack.getItem() instanceof BlockItem blockItem) {
	                        Block block = blockItem.getBlock();
	                        // The block's default state is placed, without the orientation a
	                        // player's placement would give.
	                        BlockState placementState = block.defaultBlockState();
	                        
	                        world.setBlock(targetPos, placementState, 3);
	                        stack.shrink(1);
	                        
	                        if (stack.isEmpty()) 
	                        	dropperInventory.setItem(i, ItemStack.EMPTY);

	                        SoundType soundType = placementState.getSoundType();
	                        // Volume is averaged with 1 and pitch is lowered, so a sound at volume
	                        // 1.0 and pitch 1.0 plays at 1.0 and 0.8.
	                        world.playSound(null, targetPos, soundType.getPlaceSound(), 
	                                      SoundSource.BLOCKS, 
	                                      (soundType.getVolume() + 1.0F) / 2.0F, 
	                                      soundType.getPitch() * 0.8F);
	                        
	                        dropperInventory.setChanged();
	                        return;
	                    }
	                }
	            }
	        }
	    }
	}
}
