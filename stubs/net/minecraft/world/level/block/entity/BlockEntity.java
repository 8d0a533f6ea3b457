// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public class BlockEntity {
	public Component customName;

	public void applyComponents(DataComponentMap components, DataComponentPatch patch) {
		// Ignores the patch; Minecraft also applies the patch's changes.
		customName = components.get(DataComponents.CUSTOM_NAME);
	}
}
