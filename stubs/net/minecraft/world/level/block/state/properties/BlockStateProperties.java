// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

import java.util.function.Function;

import net.minecraft.core.Direction;

public class BlockStateProperties {
	public static final Property<Direction> FACING = new Property<>("facing", Direction.NORTH, text -> Direction.valueOf(text.toUpperCase()));
	public static final Property<Integer> AGE_3 = new Property<>("age", 0, Integer::valueOf);
	public static final Property<Integer> AGE_7 = new Property<>("age", 0, Integer::valueOf);

	/** A state property: its name, first value, and how a typed value reads. */
	public record Property<T>(String name, T fallback, Function<String, T> parse) {}
}
