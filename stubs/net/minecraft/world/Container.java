// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface Container {
	List<ItemStack> items();

	default int getContainerSize() { return items().size(); }
	default ItemStack getItem(int slot) { return items().get(slot); }
	default void setItem(int slot, ItemStack stack) { items().set(slot, stack); }
	/**
	 * Does nothing here; in Minecraft each container implements it.
	 */
	default void setChanged() {}
	default int getMaxStackSize() { return 99; }
	default void clearContent() { Collections.fill(items(), ItemStack.EMPTY); }
}
