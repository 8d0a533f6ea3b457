/*
 * Pairs an auto block's name with the action it runs on an entity; both are fixed at construction
 * and read through getters.
 */
package com.github.cylavik.simpleautoblocks;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

public class AutoBlock {
	
	private final String name;
	private final Consumer<Entity> action;
	
	public AutoBlock(String name, Consumer<Entity> action) {
		this.name = name;
		this.action = action;
	}
	
	public Consumer<Entity> getAction() {
		return action;
	}
	
	public String getName() {
		return name;
	}
}
