// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends Entity {
	private final String name;
	private final Inventory inventory = new Inventory();
	public final Menu inventoryMenu = new Menu();
	public GameType gameMode = GameType.SURVIVAL;

	public Player(Level level, String name) {
		super(level);
		this.name = name;
	}

	/** The off hand is always empty here. */
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.selected) : ItemStack.EMPTY;
	}

	public GameType gameMode() { return gameMode; }
	public boolean isCreative() { return gameMode.isCreative(); }
	public Inventory getInventory() { return inventory; }
	@Override
	public Component getName() { return Component.literal(name); }

	/** The inventory screen: the server has no client to update. */
	public static class Menu {
		public void broadcastChanges() {}
	}
}
