// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public record SoundType(float getVolume, float getPitch, SoundEvent getPlaceSound, SoundEvent getBreakSound) {
	public static final SoundType STONE = new SoundType(1, 1, new SoundEvent("block.stone.place"), new SoundEvent("block.stone.break"));
}
