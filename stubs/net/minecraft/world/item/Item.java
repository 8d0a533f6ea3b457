// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Item {
	final String name;
	final int maxDamage;
	final float speed;

	public Item(String name) { this(name, 0, 0); }

	public Item(String name, int maxDamage, float speed) {
		this.name = name;
		this.maxDamage = maxDamage;
		this.speed = speed;
	}

	public ItemStack getDefaultInstance() { return new ItemStack(this); }

	@Override
	public String toString() { return name; }
}
