// Stand-in for Minecraft's Level (the real one is not served here): block states, block entities, entities and
// players, in a square of loaded chunks around the origin with a small build height.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dev.architectury.event.events.common.EntityEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("the_nether"));
    private static final int CHUNK_RADIUS = 4;

    public final List<Entity> entities = new ArrayList<>();
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    /** getMinBuildHeight */
    public int m_141937_() {
        return 0;
    }

    /** getMaxBuildHeight */
    public int m_151558_() {
        return 16;
    }

    /** hasChunk */
    public boolean m_7232_(int x, int z) {
        return Math.abs(x) <= CHUNK_RADIUS && Math.abs(z) <= CHUNK_RADIUS;
    }

    /** getChunk */
    public LevelChunk m_6325_(int x, int z) {
        return chunks.computeIfAbsent(new ChunkPos(x, z), pos -> new LevelChunk(pos, new HashMap<>()));
    }

    /** isLoaded */
    public boolean m_46749_(BlockPos pos) {
        return pos.y() >= m_141937_() && pos.y() < m_151558_() && m_7232_(pos.x() >> 4, pos.z() >> 4);
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored: no neighbour updates, client sync or block entity changes follow, as
        // they do in the game.
        if (!m_46749_(pos)) return false;
        blocks.put(pos, state);
        return true;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        m_6325_(blockEntity.pos.x() >> 4, blockEntity.pos.z() >> 4).m_62954_().put(blockEntity.pos, blockEntity);
    }

    /** addFreshEntity: Forge's join event reaches Architectury's EntityEvent.ADD, which may refuse the entity. */
    public boolean addFreshEntity(Entity entity) {
        if (EntityEvent.ADD.invoker().add(entity, this).interruptsFurtherEvaluation()) return false;
        entities.add(entity);
        return true;
    }

    /** players */
    public List<Player> m_6907_() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /** getAllEntities */
    public Iterable<Entity> m_8583_() {
        return entities;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        // Tests only each entity's position point, where the game checks its bounding box against
        // the area.
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> area.contains(e.x, e.y, e.z)).toList();
    }

    /** enabledFeatures */
    public Set<String> m_246046_() {
        return Set.of("minecraft:vanilla");
    }

    /** registryAccess: no registry access is modelled here. */
    public Object m_9598_() {
        return null;
    }
}
