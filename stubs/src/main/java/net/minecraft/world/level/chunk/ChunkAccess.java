// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkAccess, not the real one.
package net.minecraft.world.level.chunk;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blending.BlendingData;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/** A chunk's column of sections, from the level's min Y to its max Y. */
public abstract class ChunkAccess implements LevelHeightAccessor, BiomeManager.NoiseBiomeSource {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    protected final LevelChunkSection[] sections;
    private final Map<Structure, StructureStart> structureStarts = new HashMap<>();
    private final Map<Structure, LongSet> structuresRefences = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private volatile boolean unsaved;

    /**
     * The upgrade data, inhabited time and blending data are ignored here, while Minecraft's chunk
     * keeps them and returns them from its getters.
     */
    public ChunkAccess(ChunkPos chunkPos, UpgradeData upgradeData, LevelHeightAccessor levelHeightAccessor, PalettedContainerFactory containerFactory,
                       long inhabitedTime, @Nullable LevelChunkSection[] sections, @Nullable BlendingData blendingData) {
        this.chunkPos = chunkPos;
        this.levelHeightAccessor = levelHeightAccessor;
        this.sections = new LevelChunkSection[levelHeightAccessor.getSectionsCount()];
        for (int i = 0; i < this.sections.length; i++)
            this.sections[i] = sections != null && i < sections.length && sections[i] != null ? sections[i] : new LevelChunkSection(containerFactory);
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    @Override
    public int getMinY() {
        return levelHeightAccessor.getMinY();
    }

    @Override
    public int getHeight() {
        return levelHeightAccessor.getHeight();
    }

    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos.getY())) return Blocks.AIR.defaultBlockState();
        return sections[getSectionIndex(pos.getY())].getBlockState(pos.getX(), pos.getY(), pos.getZ());
    }

    /** Sets a block (a new block of another kind gets its block entity); returns the state it replaced, or null outside the chunk's heights. */
    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.getY())) return null;
        unsaved = true;
        BlockState old = sections[getSectionIndex(pos.getY())].setBlockState(pos.getX(), pos.getY(), pos.getZ(), state);
        if (old.getBlock() != state.getBlock() && (old.getBlock() instanceof EntityBlock || state.getBlock() instanceof EntityBlock)) {
            synchronized (blockEntities) {
                blockEntities.remove(pos);
                BlockEntity blockEntity = state.getBlock() instanceof EntityBlock block ? block.newBlockEntity(pos.immutable(), state) : null;
                if (blockEntity != null) {
                    if (levelHeightAccessor instanceof Level level) blockEntity.setLevel(level);
                    blockEntities.put(pos.immutable(), blockEntity);
                }
            }
        }
        return old;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        synchronized (blockEntities) {
            return blockEntities.get(pos);
        }
    }

    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        return setBlockState(pos, state, 3);
    }

    public void markUnsaved() {
        unsaved = true;
    }

    /** Clears the unsaved flag; true if it was set. */
    public boolean tryMarkSaved() {
        boolean was = unsaved;
        unsaved = false;
        return was;
    }

    @Nullable
    public StructureStart getStartForStructure(Structure structure) {
        synchronized (structureStarts) {
            return structureStarts.get(structure);
        }
    }

    public void setStartForStructure(Structure structure, StructureStart start) {
        synchronized (structureStarts) {
            structureStarts.put(structure, start);
        }
        unsaved = true;
    }

    public Map<Structure, StructureStart> getAllStarts() {
        synchronized (structureStarts) {
            return Map.copyOf(structureStarts);
        }
    }

    public void addReferenceForStructure(Structure structure, long chunkPos) {
        synchronized (structuresRefences) {
            structuresRefences.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(chunkPos);
        }
        unsaved = true;
    }

    /** The chunks (packed positions) holding starts of each structure that reaches into this chunk. */
    public Map<Structure, LongSet> getAllReferences() {
        synchronized (structuresRefences) {
            return Map.copyOf(structuresRefences);
        }
    }

    /** The Y of the highest block that counts for the heightmap in the column (local x, z), or min Y - 1. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = getMaxY(); y >= getMinY(); y--) {
            if (type.isOpaque().test(getBlockState(pos.set(x & 15, y, z & 15)))) return y;
        }
        return getMinY() - 1;
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        int minQuart = getMinY() >> 2;
        int y = Math.max(minQuart, Math.min(minQuart + (getHeight() >> 2) - 1, quartY));
        return sections[getSectionIndex(y << 2)].getNoiseBiome(quartX, y, quartZ);
    }

    public void fillBiomesFromNoise(BiomeResolver resolver, Climate.Sampler sampler) {
        for (int i = 0; i < sections.length; i++)
            sections[i].fillBiomesFromNoise(resolver, sampler, chunkPos.x << 2, getMinSectionY() + i << 2, chunkPos.z << 2);
    }
}
