// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent GRASS_BREAK = new SoundEvent("block.grass.break");
	public static final SoundEvent SWEET_BERRY_BUSH_PICK_BERRIES = new SoundEvent("block.sweet_berry_bush.pick_berries");
	public static final SoundEvent BAMBOO_BREAK = new SoundEvent("block.bamboo.break");
}
