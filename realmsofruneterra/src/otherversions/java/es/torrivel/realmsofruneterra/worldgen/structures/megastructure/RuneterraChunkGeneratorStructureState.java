package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import com.google.common.base.Stopwatch;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.mixin.accessors.ChunkGeneratorStructureStateAccessor;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.MegaStructureSingleSpawnPlacement;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

/**
 * Structure state for the Runeterra generator. Structure sets are admitted by biome group as well
 * as by biome. Chunk positions for single-spawn placements are computed in the background after
 * the vanilla placement pass.
 */
public class RuneterraChunkGeneratorStructureState extends ChunkGeneratorStructureState {

    private boolean hasGeneratedPositions;

    private final GlobalBiomeSourceSelector biomeSourceSelector;
    private final Map<MegaStructureSingleSpawnPlacement, CompletableFuture<List<ChunkPos>>> singlePos = new Object2ObjectArrayMap<>();

    protected RuneterraChunkGeneratorStructureState(RandomState randomState, BiomeSource biomeSource, long levelSeed, long concentricRingsSeed,
                                                    List<Holder<StructureSet>> possibleStructureSets) {
        super(randomState, biomeSource, levelSeed, concentricRingsSeed, possibleStructureSets);
        // Throws ClassCastException unless the biome source is a GlobalBiomeSourceSelector.
        this.biomeSourceSelector = (GlobalBiomeSourceSelector) biomeSource;
    }

    public static RuneterraChunkGeneratorStructureState createForRuneterra(
            RandomState randomState,
            long seed,
            BiomeSource biomeSource,
            HolderLookup<StructureSet> structureSetLookup) {

        //Get filtered structure sets for vanilla biomes
        List<Holder<StructureSet>> filteredStructureSetsForBiomesVanilla = createForNormal(
                randomState,
                seed,
                biomeSource,
                structureSetLookup)
                .possibleStructureSets();


        //Get filtered structure sets for biome groups
        GlobalBiomeSourceSelector biomeSourceSelector = (GlobalBiomeSourceSelector) biomeSource;
        // The two lists are concatenated without removing duplicates, so a set passing both this
        // filter and the vanilla one is listed twice.
        List<Holder<StructureSet>> filteredStructureSetsForBiomeGroups = structureSetLookup.listElements()
                .filter(holder -> hasBiomeGroupsForStructureSet(holder.value(), biomeSourceSelector))
                .collect(Collectors.toUnmodifiableList());

        //Get a mutable copy of the list
        List<Holder<StructureSet>> modifiableFilteredStructureSets = new ArrayList<>(filteredStructureSetsForBiomesVanilla);
        //Add the structure sets for the biome groups
        modifiableFilteredStructureSets.addAll(filteredStructureSetsForBiomeGroups);
        //Convert it to immutable
        List<Holder<StructureSet>> filteredStructureSets = Collections.unmodifiableList(modifiableFilteredStructureSets);




        // The same seed serves as level seed and concentric-rings seed.
        return new RuneterraChunkGeneratorStructureState(
                randomState,
                biomeSource,
                seed,
                seed,
                filteredStructureSets);
    }

    /**
     * True when any megastructure in the set permits a biome group the selector can produce. Other
     * structure entries add nothing, so a set without megastructures is false.
     */
    private static boolean hasBiomeGroupsForStructureSet(StructureSet structureSet, GlobalBiomeSourceSelector biomeSourceSelector) {
        //Map the structureSelectionEntry to PermittedBiomeGroups where that entry is a megastructure

        Stream<Holder<BiomeGroup>> stream = structureSet.structures().stream()
                .flatMap( structureSelectionEntry -> {
                    Object structureValue = structureSelectionEntry.structure().value();
                    if (structureValue instanceof MegaStructure megaStructure) {
                        return megaStructure.getPermittedBiomeGroups().stream();
                    } else {
                        return Stream.empty();
                    }
                });
        return stream.anyMatch(biomeSourceSelector.getPossibleBiomeGroups()::contains);
    }


    /**
     * Vanilla's pass runs first. The single-spawn pass then runs once per state object, guarded by
     * the flag, and is also reached from getSingleSpawnChunkPositionsFor.
     */
    @Override
    public void ensureStructuresGenerated() {
        super.ensureStructuresGenerated();
        if (!this.hasGeneratedPositions) {
            generateSingleSpawnPositions();
            this.hasGeneratedPositions = true;
        }
    }
    //TODO: only generate singlespawns for the relevant biome groups

    public void generateSingleSpawnPositions() {
        //Get all the possible biome groups
        Set<Holder<BiomeGroup>> possibleBiomeGroups = this.biomeSourceSelector.getPossibleBiomeGroups();
        // Sets are walked in the order of possibleStructureSets; a megastructure in several sets
        // collects one placement per set.
        this.possibleStructureSets().forEach((structureSetHolder) -> {
            StructureSet structureSet = structureSetHolder.value();

            boolean hasMegaStructure = false;


            //For every structure in the structure set
            for (StructureSet.StructureSelectionEntry selectionEntry : structureSet.structures()) {
                //Skip if it's not a megastructure
                if (!(selectionEntry.structure().value() instanceof MegaStructure)) continue;
                //Add the structure set to megastructure so it can access the possible placements
                MegaStructure structure = (MegaStructure) selectionEntry.structure().value();

                //Only register the placement if any of its permitted biome groups can generate
                if (structure.getPermittedBiomeGroups().stream().anyMatch(possibleBiomeGroups::contains)) {
                    ((ChunkGeneratorStructureStateAccessor)this).getPlacementsForStructure().computeIfAbsent(structure, (key) -> {
                        return new ArrayList<>();
                    }).add(structureSet.placement());
                    hasMegaStructure = true;
                }
            }

            if (hasMegaStructure) {
                //Now we have a megastructure, so we can generate a single spawn position
                StructurePlacement structurePlacement = structureSet.placement();
                // Only single-spawn placements get precomputed positions. A second set with an
                // equal placement replaces the earlier entry.
                if (structurePlacement instanceof MegaStructureSingleSpawnPlacement singleSpawnPlacementRule) {
                    //Put it in the map of single spawn placements
                    this.singlePos.put(singleSpawnPlacementRule, this.generateSingleSpawnChunkPositions(structureSetHolder, singleSpawnPlacementRule));
                }
            }
        });
    }

    /**
     * Starts one background task per chunk in the placement's bounding box, both ends inclusive
     * after block-to-chunk conversion. Example: minX 0 and maxX 47 give chunks 0 to 2, so three
     * columns. The number of tasks grows with width times depth.
     */
    private CompletableFuture<List<ChunkPos>> generateSingleSpawnChunkPositions(Holder<StructureSet> structureSet, MegaStructureSingleSpawnPlacement singleSpawnPlacementRule) {
        Stopwatch stopwatch = Stopwatch.createStarted(Util.TICKER);
        //Get the bounding box to get the size of the area to search
        AxisAlignedChunkArea boundingBox = singleSpawnPlacementRule.getBoundingBox();
        List<CompletableFuture<ChunkPos>> completableFutures = new ArrayList<>();
        //For every chunk in the area, create a completable future to check if it's the correct pos
        //Loop using bounding box
        for(int chunkX = SectionPos.blockToSectionCoord(boundingBox.minX); chunkX <= SectionPos.blockToSectionCoord(boundingBox.maxX); ++chunkX) {
            for(int chunkZ = SectionPos.blockToSectionCoord(boundingBox.minZ); chunkZ <= SectionPos.blockToSectionCoord(boundingBox.maxZ); ++chunkZ) {
                // Copies are needed because the lambda can only capture effectively final locals.
                int finalChunkX = chunkX;
                int finalChunkZ = chunkZ;
                CompletableFuture<ChunkPos> completableFuture = CompletableFuture.supplyAsync(() -> {
                    //TODO Add single spawn placement logic
                    return new ChunkPos(finalChunkX, finalChunkZ);
                }, Util.backgroundExecutor().forName("structureSinglets"));
                completableFutures.add(completableFuture);
            }
        }
        //Returns the sequential join, which is an accumulation of a lot of combined futures
        return Util.sequence(completableFutures).thenApply((chunkList) -> {
            // Measured from when the tasks were queued until the last one finished; 1500 ms logs
            // as 1.5.
            double timeElapsed = (double)stopwatch.stop().elapsed(TimeUnit.MILLISECONDS) / 1000.0D;
            Constants.MOD_LOGGER.debug("Calculation for {} took {}s", structureSet, timeElapsed);
            return chunkList;
        });
    }

    /**
     * Returns null when the placement has no entry, for example a placement that is not
     * single-spawn or one no permitted biome group reaches. Blocks the caller until every chunk
     * task of that placement is done.
     */
    public List<ChunkPos> getSingleSpawnChunkPositionsFor(MegaStructureSingleSpawnPlacement placement) {
        this.ensureStructuresGenerated();
        //Join blocks until completion and throws if the future completed exceptionally
        CompletableFuture<List<ChunkPos>> completableFuture = this.singlePos.get(placement);
        return completableFuture != null ? completableFuture.join() : null;
    }
}
