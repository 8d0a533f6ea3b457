// Stand-in for Minecraft's DispenserBlockEntity; the chest's 27 slots use it too.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class DispenserBlockEntity extends BlockEntity implements Container {
	private final List<ItemStack> items;

	/**
	 * Takes any size; Minecraft's dispenser always holds nine slots.
	 */
	public DispenserBlockEntity(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

	@Override
	public List<ItemStack> items() { return items; }
}
