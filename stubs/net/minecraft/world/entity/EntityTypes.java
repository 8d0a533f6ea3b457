// Stand-in for Minecraft.
package net.minecraft.world.entity;

public class EntityTypes {
	public static final EntityType<Interaction> INTERACTION = new EntityType<>(Interaction.class);
}
