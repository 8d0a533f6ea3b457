// Stand-in for Minecraft.
package net.minecraft.world.level.block;

public class Blocks {
	public static final Block AIR = new Block("air", 0, false, 0);
	public static final Block STONE = new Block("stone", 1.5f, true, 0);
	public static final Block DROPPER = new DropperBlock();
	public static final Block CHEST = new Block("chest", 2.5f, false, 27);
	public static final Block CRAFTING_TABLE = new Block("crafting_table", 2.5f, false, 0);
	public static final Block LARGE_FERN = new Block("large_fern", 0, false, 0);
	public static final Block TALL_GRASS = new Block("tall_grass", 0, false, 0);
	public static final Block SUGAR_CANE = new Block("sugar_cane", 0, false, 0);
	public static final Block BAMBOO = new Block("bamboo", 1, false, 0);
	public static final Block SWEET_BERRY_BUSH = new SweetBerryBushBlock();
	public static final Block WHEAT = new CropBlock("wheat");

	public static Block byName(String name) {
		try {
			// Unknown names give null; Minecraft's block registry falls back to air.
			return (Block) Blocks.class.getField(name.toUpperCase()).get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
