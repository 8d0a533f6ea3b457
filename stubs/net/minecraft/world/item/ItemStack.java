// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

	private final Item item;
	private final DataComponentMap components;
	private int count, damage;

	public ItemStack(Item item) { this(item, 1); }
	public ItemStack(Item item, int count) { this(item, count, new DataComponentMap(new HashMap<>())); }

	private ItemStack(Item item, int count, DataComponentMap components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public boolean is(Item item) { return getItem() == item; }
	public boolean has(DataComponentType<?> type) { return components.map().containsKey(type); }
	public DataComponentMap getComponents() { return components; }
	public <T> void set(DataComponentType<T> type, T value) { components.map().put(type, value); }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }
	public void grow(int amount) { count += amount; }
	public void shrink(int amount) { count -= amount; }
	public boolean isDamageableItem() { return item.maxDamage > 0; }
	/** A tool is correct for the blocks that need a pickaxe. */
	public boolean isCorrectToolForDrops(BlockState state) { return item.speed > 0 && state.getBlock().needsPickaxe; }
	public float getDestroySpeed(BlockState state) { return isCorrectToolForDrops(state) ? item.speed : 1; }

	public ItemStack copy() {
		// Copies even an empty stack; Minecraft returns EMPTY for one.
		ItemStack copy = new ItemStack(item, count, new DataComponentMap(new HashMap<>(components.map())));
		copy.damage = damage;
		return copy;
	}

	public int getMaxStackSize() {
		Integer max = components.get(DataComponents.MAX_STACK_SIZE);
		return max != null ? max : isDamageableItem() ? 1 : 64;
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && a.components.equals(b.components) && a.damage == b.damage;
	}

	/** Adds damage; at the item's durability the stack breaks and onBreak is told. */
	public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
		// Unlike Minecraft, there is no check that the item is damageable, nor for creative
		// players or Unbreaking.
		damage += amount;
		if (damage >= item.maxDamage) {
			shrink(1);
			damage = 0;
			onBreak.accept(item);
		}
	}

	@Override
	public String toString() {
		Component name = components.get(DataComponents.ITEM_NAME);
		return getCount() + " " + getItem() + (name == null ? "" : " \"" + name.getString() + "\"")
				+ (isDamageableItem() ? " damage " + damage : "");
	}
}
