// Stand-in for Minecraft.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Unlike Minecraft's class, this stub holds no hit location, hit type or inside flag.
 */
public record BlockHitResult(BlockPos getBlockPos, Direction getDirection) {}
