// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Interaction extends Entity {
	public Interaction(EntityType<Interaction> type, Level level) { super(level); }

	public void setWidth(float width) { this.width = width; }
	public void setHeight(float height) { this.height = height; }
}
