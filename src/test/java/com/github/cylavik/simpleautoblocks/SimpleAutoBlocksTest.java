/*
 * Runs the mod end to end. The static block loads it once, and each test passes check a script; a
 * fresh Main runs the script, and check then looks for the expected snippets, in order, in its
 * log. Echoed lines begin with "> ", so a snippet can anchor on a command. The registered block
 * list is static, so every test shares it.
 */
package com.github.cylavik.simpleautoblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.ModLoader;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

/** Types console lines, split at "; ", on a new server; the mod is loaded once from fabric.mod.json. */
class SimpleAutoBlocksTest {
	static {
		try {
			ModLoader.load();
		} catch (Exception e) {
			// A static initializer cannot throw a checked exception, so the failure is wrapped;
			// class setup then fails, and the tests error instead of running without the mod.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Leaves a dropper at 0 1 0 and one of the two harvester books in the inventory; the trailing
	 * "; " lets a test append more lines.
	 */
	static final String PLACED = "/autoblock give Steve harvester 2; set 0 0 0 stone; use 0 0 0 up; ";

	/** Each expected part stands in the output, followed by END, after the one before it. */
	static void check(String lines, String... expected) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main console = new Main(new PrintStream(out, true));
		for (String line : lines.split("; "))
			console.run(line);
		int at = 0;
		for (String part : expected) {
			// Each search starts where the previous part began. "END" marks the end of the log, so
			// a part that ends in END proves nothing was printed after it.
			at = (out + "END").indexOf(part, at);
			assertTrue(at >= 0, part + " is not next in:\n" + out);
		}
	}

	@Test
	void loaderRunsTheMod() {
		// Only the first three names are compared, whatever else the list holds.
		assertEquals(List.of("harvester", "builder", "destroyer"), AutoBlockManager.registeredAutoBlocks.stream().limit(3).map(AutoBlock::getName).toList());
	}

	@Test
	void listAndGive() {
		// The 1 and 3 harvester books stack to 4 in slot 0; the destroyer books take slot 1.
		check("/autoblock list; /autoblock give Steve harvester; /autoblock give Steve harvester 3; /autoblock give Steve destroyer 2; inv",
				"Available Auto-Blocks:\n\tharvester\n\tbuilder\n\tdestroyer\n", "Gave harvester to Steve", "Gave x3 harvester to Steve",
				"inv\n  slot 0: 4 knowledge_book \"Harvester\"\n  slot 1: 2 knowledge_book \"Destroyer\"\nEND");
	}

	@Test
	void mistakesGiveNothing() {
		// Counts 65 and 0 fall outside 1 to 64; the empty inv right before END shows that nothing
		// was given.
		check("/autoblock give Steve lamp; /autoblock give Nobody harvester; /autoblock give Steve harvester 65; /autoblock give Steve harvester 0; /autoblock give Steve; inv",
				"Unknown block lamp", "No player was found", "more than 64", "less than 1", "Unknown or incomplete", "inv\nEND");
	}

	@Test
	void completesBlockNames() {
		// The first line keeps its trailing space, so the word being completed is empty and every
		// name matches; the prefix d matches only destroyer.
		check("tab /autoblock give Steve ; tab /autoblock give Steve d", " \nharvester\nbuilder\ndestroyer\n", "d\ndestroyer\nEND");
	}

	@Test
	void onlyOperatorsMayRunIt() {
		// Without operator rights the autoblock literal fails its requirement, so the dispatcher
		// rejects the very first word.
		check("op off; /autoblock list; op on; /autoblock list", "list\nError: Unknown or incomplete command", "Available");
	}

	@Test
	void placesADropperFacingThePlayer() {
		check(PLACED + "look 0 1 0; inv", "SUCCESS", "dropper[facing=south] \"Harvester\"\n  Interaction [mod.autoblock.block, mod.autoblock.blockname.harvester]",
				"inv\n  slot 0: 1 knowledge_book");
	}

	@Test
	void placesOnlyWhereAllowed() {
		check("/autoblock give Steve harvester 2; set 0 0 0 chest; use 0 0 0 up; sneak on; use 0 0 0 up; use 0 0 0 up; inv; mode creative; use 0 1 0 east; inv",
				"PASS", "SUCCESS", "SUCCESS", "slot 0: 1 knowledge_book \"Harvester\"\n> mode", "slot 0: 1 knowledge_book");
	}

	@Test
	void breakingWithTheToolGivesTheBookBack() {
		check(PLACED + "put 0 1 0 stone; hold iron_pickaxe; break 0 1 0; look 0 1 0", "look 0 1 0\nair\n  item 1 knowledge_book \"Harvester\"\nEND");
	}

	@Test
	void plainBreaksLeaveTheMarkerToTheCleanUp() {
		// The first break is by hand and the second in creative mode. Each leaves its marker
		// standing on air, and the first also spills its 2 stored droppers. After nine ticks both
		// spots are bare.
		check(PLACED + "use 0 0 0 east; put 0 1 0 dropper 2; break 0 1 0; mode creative; hold iron_pickaxe; break 1 0 0; look 0 1 0; look 1 0 0; tick 9; look 0 1 0; look 1 0 0",
				"air\n  Interaction [mod.autoblock.block, mod.autoblock.blockname.harvester]\n  item 2 dropper\n", "look 1 0 0\nair\n  Interaction",
				"look 0 1 0\nair\n> look 1 0 0\nair\nEND");
	}

	@Test
	void harvests() {
		// Each crop stands at 0 1 1, in front of the south-facing dropper; the berry count is left
		// unchecked.
		check(PLACED + "set 0 1 1 wheat age=3; power 0 1 0; look 0 1 1; set 0 1 1 wheat age=7; power 0 1 0; set 0 1 1 tall_grass; power 0 1 0; "
				+ "set 0 1 1 sweet_berry_bush age=3; power 0 1 0; look 0 1 1; set 0 1 1 sugar_cane; set 0 2 1 sugar_cane; power 0 1 0; look 0 2 1; look 0 1 0",
				"wheat[age=3]", "sweet_berry_bush[age=1]", "look 0 2 1\nair", "slot 0: 1 wheat\n  slot 1: 2 short_grass\n  slot 2: ", " sweet_berries\n  slot 3: 1 sugar_cane\n");
	}

	@Test
	void buildsWithTheFirstBlockItem() {
		// The first power places 1 of the 2 stone at 0 1 1 and skips the wheat; after the second,
		// the other stone is still there.
		check("/autoblock give Steve builder; set 0 0 0 stone; use 0 0 0 up; put 0 1 0 wheat; put 0 1 0 stone 2; power 0 1 0; power 0 1 0; look 0 1 1; look 0 1 0",
				"look 0 1 1\nstone\n", "slot 0: 1 wheat\n  slot 1: 1 stone\n");
	}

	@Test
	void destroysWithTheFirstFastestToolIntoTheContainerBehind() {
		// The first power breaks 0 1 1 into the chest behind, taking it from 63 to 64 stone, and
		// wears only the first pickaxe; with the chest gone, the next stone lands as an item at 0
		// 2 -1.
		check("/autoblock give Steve destroyer; set 0 0 0 stone; use 0 0 0 up; set 0 1 1 stone; set 0 1 -1 chest; put 0 1 -1 stone 63; put 0 1 0 wheat; "
				+ "put 0 1 0 iron_pickaxe; put 0 1 0 iron_pickaxe; power 0 1 0; look 0 1 1; look 0 1 -1; look 0 1 0; set 0 1 -1 air; set 0 1 1 stone; power 0 1 0; look 0 2 -1",
				"look 0 1 1\nair\n", "chest\n  slot 0: 64 stone\n>", "slot 1: 1 iron_pickaxe damage 1\n  slot 2: 1 iron_pickaxe damage 0", "look 0 2 -1\nair\n  item 1 stone\nEND");
	}

	@Test
	void plainDropperDispenses() {
		check("set 0 0 0 dropper facing=east; put 0 0 0 stone 2; power 0 0 0; look 1 0 0; look 0 0 0", "look 1 0 0\nair\n  item 1 stone\n", "slot 0: 1 stone\nEND");
	}

	@Test
	void otherModsAddBlocks() {
		List<Entity> fired = new ArrayList<>();
		// Its first firing unregisters it, so the second one finds a marker with an unknown name.
		AutoBlockManager.registerBlock("tester", marker -> {
			fired.add(marker);
			AutoBlockManager.registeredAutoBlocks.removeIf(b -> b.getName().equals("tester"));
		});
		check("/autoblock give Steve tester; set 0 0 0 stone; use 0 0 0 up; put 0 1 0 stone; power 0 1 0; power 0 1 0; look 0 1 1; look 0 1 0",
				"Gave tester to Steve", "look 0 1 1\nair\n> look 0 1 0\ndropper[facing=south] \"Tester\"\n  slot 0: 1 stone");
		assertEquals(1, fired.size());
		assertEquals("simple-auto-blocks:x", SimpleAutoBlocks.id("x").toString());
	}
}
