/*
 * Hooks the start of a dropper's dispense and, when AutoBlockManager finds an interaction entity
 * at the dropper's position, runs the action of the registered auto block whose name matches that
 * entity.
 */
package com.github.cylavik.simpleautoblocks.mixin;

import com.github.cylavik.simpleautoblocks.AutoBlock;
import com.github.cylavik.simpleautoblocks.AutoBlockManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Interaction;
import net.minecraft.world.level.block.DropperBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(DropperBlock.class)
public class DropperBlockMixin {
    // Droppers that belong to an auto block run its action instead of dispensing
    @Inject(method = "dispenseFrom", at = @At("HEAD"), cancellable = true, remap = false)
    @Dynamic
    void stopDropperDispense(
        ServerLevel level,
        BlockState state,
        BlockPos pos,
        CallbackInfo ci
    ) {
        List<Interaction> interactions = AutoBlockManager.getInteractions(pos, level);
        // With no interaction here the dropper is treated as ordinary and dispenses normally.
        if (interactions.isEmpty()) {
            return;
        }
        // Only the first interaction found is used.
        Interaction interaction = interactions.get(0);
        String name = AutoBlockManager.getBlockName(interaction, level);
        for (AutoBlock autoBlock : AutoBlockManager.registeredAutoBlocks) {
            // The first registered block with a matching name wins; if none match, no action runs.
            if (autoBlock.getName().equals(name)) {
                autoBlock.getAction().accept(interaction);
                break;
            }
        }
        // Cancelling applies whenever an interaction exists, even when no action matched, so the
        // dropper never dispenses.
        ci.cancel();
    }
}
