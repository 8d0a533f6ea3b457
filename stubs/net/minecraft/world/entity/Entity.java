// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
	protected final UUID uuid = UUID.randomUUID();
	private final Level level;
	private final Set<String> tags = new TreeSet<>();
	private double x, y, z;
	protected float width = 0.25f, height = 0.25f;
	private boolean removed;
	public Direction facing = Direction.NORTH;
	public boolean sneaking;

	public Entity(Level level) { this.level = level; }

	public Level level() { return level; }
	public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
	public Set<String> entityTags() { return tags; }
	public boolean isAlive() { return !removed; }
	public void discard() { remove(RemovalReason.DISCARDED); }
	/**
	 * The reason is ignored here.
	 */
	public void remove(RemovalReason reason) { removed = true; }
	public Direction getDirection() { return facing; }
	public boolean isShiftKeyDown() { return sneaking; }
	/**
	 * Gives the Java class name, unlike Minecraft's entity type name.
	 */
	public Component getName() { return Component.literal(getClass().getSimpleName()); }

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public enum RemovalReason { DISCARDED }
}
