// Stand-in for Minecraft's net.minecraft.world.level.chunk.ChunkGeneratorStructureState, not the real one.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class ChunkGeneratorStructureState {
    private final RandomState randomState;
    private final BiomeSource biomeSource;
    private final long levelSeed;
    private final long concentricRingsSeed;
    private final Map<Structure, List<StructurePlacement>> placementsForStructure = new HashMap<>();
    private boolean hasGeneratedPositions;
    private final List<Holder<StructureSet>> possibleStructureSets;

    /** Keeps the structure sets with a structure allowed in one of the biome source's biomes. */
    public static ChunkGeneratorStructureState createForNormal(RandomState randomState, long seed, BiomeSource biomeSource, HolderLookup<StructureSet> structureSets) {
        Set<Holder<Biome>> biomes = biomeSource.possibleBiomes();
        List<Holder<StructureSet>> sets = structureSets.listElements()
                .filter(set -> set.value().structures().stream().anyMatch(e -> e.structure().value().biomes().stream().anyMatch(biomes::contains)))
                .collect(Collectors.toUnmodifiableList());
        return new ChunkGeneratorStructureState(randomState, biomeSource, seed, seed, sets);
    }

    protected ChunkGeneratorStructureState(RandomState randomState, BiomeSource biomeSource, long levelSeed, long concentricRingsSeed, List<Holder<StructureSet>> possibleStructureSets) {
        this.randomState = randomState;
        this.biomeSource = biomeSource;
        this.levelSeed = levelSeed;
        this.concentricRingsSeed = concentricRingsSeed;
        this.possibleStructureSets = possibleStructureSets;
    }

    public List<Holder<StructureSet>> possibleStructureSets() {
        return possibleStructureSets;
    }

    /**
     * Only the per-structure placement lists are built here, while Minecraft also works out the
     * chunk positions of concentric-ring placements at this step.
     */
    private void generatePositions() {
        Set<Holder<Biome>> biomes = biomeSource.possibleBiomes();
        for (Holder<StructureSet> set : possibleStructureSets) {
            for (StructureSet.StructureSelectionEntry entry : set.value().structures()) {
                Structure structure = entry.structure().value();
                if (structure.biomes().stream().anyMatch(biomes::contains))
                    placementsForStructure.computeIfAbsent(structure, k -> new ArrayList<>()).add(set.value().placement());
            }
        }
    }

    public synchronized void ensureStructuresGenerated() {
        if (!hasGeneratedPositions) {
            generatePositions();
            hasGeneratedPositions = true;
        }
    }

    public boolean hasStructureChunkInRange(Holder<StructureSet> set, int x, int z, int range) {
        StructurePlacement placement = set.value().placement();
        for (int i = x - range; i <= x + range; i++)
            for (int j = z - range; j <= z + range; j++)
                if (placement.isStructureChunk(this, i, j)) return true;
        return false;
    }

    public RandomState randomState() {
        return randomState;
    }

    public long getLevelSeed() {
        return levelSeed;
    }
}
