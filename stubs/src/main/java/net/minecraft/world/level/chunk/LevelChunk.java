// Stand-in for Minecraft's LevelChunk (the real one is not served here): its position and block entities.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public record LevelChunk(ChunkPos m_7697_, Map<BlockPos, BlockEntity> m_62954_) {
}
