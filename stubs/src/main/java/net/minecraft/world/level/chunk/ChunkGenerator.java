// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkGenerator, not the real one.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** Makes a level's chunks: structure starts and references, biomes, terrain, and the structures' blocks. */
public abstract class ChunkGenerator {
    private static final Codec<MapCodec<? extends ChunkGenerator>> TYPE = Identifier.CODEC.xmap(BuiltInRegistries.CHUNK_GENERATOR::getValue, BuiltInRegistries.CHUNK_GENERATOR::getKey);
    public static final Codec<ChunkGenerator> CODEC = TYPE.dispatch("type", ChunkGenerator::codec, Function.identity());
    protected final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    protected abstract MapCodec<? extends ChunkGenerator> codec();

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    public ChunkGeneratorStructureState createState(HolderLookup<StructureSet> structureSets, RandomState randomState, long seed) {
        return ChunkGeneratorStructureState.createForNormal(randomState, seed, biomeSource, structureSets);
    }

    /** Starts, in this chunk, the structures whose placement picks it (the first of a set's structures that generates). */
    public void createStructures(RegistryAccess registryAccess, ChunkGeneratorStructureState state, StructureManager structureManager, ChunkAccess chunk,
                                 StructureTemplateManager templates, ResourceKey<Level> level) {
        ChunkPos pos = chunk.getPos();
        for (Holder<StructureSet> set : state.possibleStructureSets()) {
            if (!set.value().placement().isStructureChunk(state, pos.x, pos.z)) continue;
            // Entries are tried in list order and their weights are ignored, while Minecraft picks
            // among several entries at random by weight.
            for (StructureSet.StructureSelectionEntry entry : set.value().structures()) {
                Structure structure = entry.structure().value();
                StructureStart start = structure.generate(entry.structure(), level, registryAccess, this, biomeSource, state.randomState(), templates,
                        state.getLevelSeed(), pos, 0, chunk, structure.biomes()::contains);
                if (start.isValid()) {
                    chunk.setStartForStructure(structure, start);
                    break;
                }
            }
        }
    }

    /** Records in this chunk the starts, up to 8 chunks away, whose box reaches into it. */
    public void createReferences(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        int minX = pos.getMinBlockX();
        int minZ = pos.getMinBlockZ();
        for (int x = pos.x - 8; x <= pos.x + 8; x++) {
            for (int z = pos.z - 8; z <= pos.z + 8; z++) {
                for (StructureStart start : level.getChunk(x, z).getAllStarts().values()) {
                    if (start.isValid() && start.getBoundingBox().intersects(minX, minZ, minX + 15, minZ + 15))
                        chunk.addReferenceForStructure(start.getStructure(), ChunkPos.asLong(x, z));
                }
            }
        }
    }

    /**
     * The blender is ignored and biomes are filled on the calling thread, so the future is already
     * complete; Minecraft resolves biomes through the blender on a background executor.
     */
    public CompletableFuture<ChunkAccess> createBiomes(RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk) {
        chunk.fillBiomesFromNoise(biomeSource, randomState.sampler());
        return CompletableFuture.completedFuture(chunk);
    }

    public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk);

    /** Surface rules are kept as data only: the stand-in leaves the terrain's top as filled. */
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
    }

    /** The mod registers no carvers; the stand-in runs none. */
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {
    }

    /** Places the pieces of the structures that reach into this chunk (features are left out). */
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos pos = chunk.getPos();
        BoundingBox box = new BoundingBox(pos.getMinBlockX(), chunk.getMinY(), pos.getMinBlockZ(), pos.getMaxBlockX(), chunk.getMaxY(), pos.getMaxBlockZ());
        // This seed is not Minecraft's decoration or feature seed, so randomized structure pieces
        // need not match the game's.
        RandomSource random = RandomSource.create(level.getSeed() ^ pos.toLong());
        for (Map.Entry<Structure, LongSet> references : chunk.getAllReferences().entrySet()) {
            for (long from : references.getValue().toLongArray()) {
                ChunkPos origin = new ChunkPos(from);
                StructureStart start = level.getChunk(origin.x, origin.z).getStartForStructure(references.getKey());
                if (start != null && start.isValid()) start.placeInChunk(level, structureManager, this, random, box, pos);
            }
        }
    }

    public abstract int getGenDepth();

    public abstract int getMinY();

    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public int getFirstFreeHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return getBaseHeight(x, z, type, level, randomState);
    }
}
