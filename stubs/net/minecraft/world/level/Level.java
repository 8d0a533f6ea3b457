// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
	private final MinecraftServer server;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Random random = new Random();

	public Level(MinecraftServer server) { this.server = server; }

	public boolean isClientSide() { return false; }
	public MinecraftServer getServer() { return server; }
	public Random getRandom() { return random; }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	/** A new block gets a new block entity; the contents of the old one drop. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (!getBlockState(pos).is(state.getBlock())) {
			if (blockEntities.remove(pos) instanceof Container container)
				Containers.dropContents(this, pos, container);
			if (state.hasBlockEntity())
				blockEntities.put(pos, state.getBlock().newBlockEntity());
		}
		// Flags are ignored and true is always returned; Minecraft returns false when the state is
		// unchanged.
		blocks.put(pos, state);
		return true;
	}

	public boolean destroyBlock(BlockPos pos, boolean drop) {
		BlockState state = getBlockState(pos);
		if (state.isAir())
			return false;
		if (drop)
			for (ItemStack stack : state.getDrops(null))
				Block.popResource(this, pos, stack);
		return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}

	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntities(new EntityType<>(type), entity -> entity.getBoundingBox().intersects(box));
	}

	public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
		return entities.stream().filter(entity -> entity.isAlive() && type.type().isInstance(entity))
				.map(type.type()::cast).filter(filter).toList();
	}

	/**
	 * Sounds and level events do nothing here.
	 */
	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public void levelEvent(int type, BlockPos pos, int data) {}
}
