// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public class Items {
	public static final Item AIR = new Item("air");
	public static final Item KNOWLEDGE_BOOK = new Item("knowledge_book");
	public static final Item FERN = new Item("fern");
	public static final Item SHORT_GRASS = new Item("short_grass");
	public static final Item SWEET_BERRIES = new Item("sweet_berries");
	public static final Item WHEAT = new Item("wheat");
	public static final Item WHEAT_SEEDS = new Item("wheat_seeds");
	public static final Item IRON_PICKAXE = new Item("iron_pickaxe", 250, 6);
	public static final Item STONE = new BlockItem("stone", Blocks.STONE);
	public static final Item DROPPER = new BlockItem("dropper", Blocks.DROPPER);
	public static final Item CHEST = new BlockItem("chest", Blocks.CHEST);
	public static final Item SUGAR_CANE = new BlockItem("sugar_cane", Blocks.SUGAR_CANE);
	public static final Item BAMBOO = new BlockItem("bamboo", Blocks.BAMBOO);

	public static Item byName(String name) {
		try {
			// Unknown names give null; Minecraft's item registry falls back to air.
			return (Item) Items.class.getField(name.toUpperCase()).get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
