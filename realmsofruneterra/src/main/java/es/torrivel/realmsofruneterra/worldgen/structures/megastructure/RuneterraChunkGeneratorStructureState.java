/*
 * Builds a structure state whose candidate structure sets are the vanilla biome-filtered list plus
 * every set holding a MegaStructure allowed in a biome group the biome source can produce. After
 * the vanilla position pass, a one-time extra pass registers those MegaStructure placements. For
 * sets placed by SingleSpawnPlacement, it also starts an asynchronous build of the chunk list
 * covering the placement's bounding box. getSingleSpawnChunkPositionsFor triggers both passes and
 * then waits for that list.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import com.google.common.base.Stopwatch;

import es.torrivel.nullutils.AxisAlignedChunkArea;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.mixin.accessors.ChunkGeneratorStructureStateAccessor;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.placementrules.SingleSpawnPlacement;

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

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.SectionPos;
import net.minecraft.util.Util;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class RuneterraChunkGeneratorStructureState extends ChunkGeneratorStructureState {

	/**
	 * Set after the single-spawn pass runs, so repeated ensureStructuresGenerated calls neither
	 * append placements again nor replace the stored futures.
	 */
	private boolean hasGeneratedPositions;
	private final GlobalBiomeSourceSelector biomeSourceSelector;
	// structure sets with single spawn placement
    private final Map<SingleSpawnPlacement, CompletableFuture<List<ChunkPos>>> singlePos = new Object2ObjectArrayMap<>();
	
	protected RuneterraChunkGeneratorStructureState(RandomState randomState, BiomeSource biomeSource, long levelSeed,
			long concentricRingsSeed, List<Holder<StructureSet>> possibleStructureSets) {
		super(randomState, biomeSource, levelSeed, concentricRingsSeed, possibleStructureSets);
		// Throws ClassCastException unless the biome source is a GlobalBiomeSourceSelector, and
		// the biome-group checks depend on this view.
		biomeSourceSelector = (GlobalBiomeSourceSelector) biomeSource;
	}
	
    public static RuneterraChunkGeneratorStructureState createForRuneterra(
    		RandomState randomState,
    		long seed,
    		BiomeSource biomeSource,
    		HolderLookup<StructureSet> structureSetLookup) {
    	
		// Reuses vanilla filtering to get the sets whose structures fit the source's biomes; only
		// the list is kept from the temporary state.
		List<Holder<StructureSet>> filteredStructureSetsForBiomesVanilla =
				ChunkGeneratorStructureState.createForNormal(randomState, seed, biomeSource, structureSetLookup).possibleStructureSets();
		
		
		var biomeSourceSelector = (GlobalBiomeSourceSelector) biomeSource;
		// Scans every registered set and keeps those with a MegaStructure permitted in a biome
		// group this source can yield.
		List<Holder<StructureSet>> filteredStructureSetsForBiomeGroups =
			structureSetLookup.listElements()
			.filter(structureSetEntry -> hasBiomeGroupsForStructureSet(structureSetEntry.value(), biomeSourceSelector))
			.collect(Collectors.toUnmodifiableList());
    	
		// The two lists are joined as they are, so a set kept by both filters appears twice.
		List<Holder<StructureSet>> modifiableFilteredStructureSets = new ArrayList<>(filteredStructureSetsForBiomesVanilla);
		modifiableFilteredStructureSets.addAll(filteredStructureSetsForBiomeGroups);
		
		List<Holder<StructureSet>> filteredStructureSets =
				Collections.unmodifiableList(modifiableFilteredStructureSets);
		
        return new RuneterraChunkGeneratorStructureState(randomState, biomeSource, seed, seed, filteredStructureSets);
    }

    private static boolean hasBiomeGroupsForStructureSet(StructureSet structureSet, GlobalBiomeSourceSelector biomeSourceSelector){
    	// Only MegaStructure entries contribute groups, so a set without any MegaStructure yields
    	// false.
    	Stream<Holder<BiomeGroup>> stream = structureSet.structures().stream().flatMap(structureSelectionEntry -> {
    		Structure structure = structureSelectionEntry.structure().value();
    		if(structure instanceof MegaStructure megaStructure) {
    			return megaStructure.getPermittedBiomeGroups().stream();
    		}
    		return Stream.empty();
    	});
    	return stream.anyMatch(biomeSourceSelector.getPossibleBiomeGroups()::contains);
    }
    
	@Override
	public void ensureStructuresGenerated() {
		// The vanilla pass runs on every call, and only the extra pass is guarded by the flag.
		super.ensureStructuresGenerated();
		if(!hasGeneratedPositions) {
			generateSingleSpawnPositions();
			hasGeneratedPositions = true;
		}
	}
	
	
	/**
	 * Same as {@link ChunkGeneratorStructureState#generatePositions()}, but only for single spawn positions
	 */
    public void generateSingleSpawnPositions() {
    	
    	Set<Holder<BiomeGroup>> possibleBiomeGroups = biomeSourceSelector.getPossibleBiomeGroups();
    	// Walks the whole candidate list, and sets with no matching MegaStructure are skipped.
    	possibleStructureSets().forEach(
        		structureSetHolder -> {
            		StructureSet structureSet = structureSetHolder.value();
            		
            		boolean hasCoincidingStructureAndBiomeGroups = false;
            		for (StructureSet.StructureSelectionEntry selectionEntry : structureSet.structures()) {
            			Structure structure = selectionEntry.structure().value();
            			if(structure instanceof MegaStructure megaStructure) {
            				// Each matching MegaStructure gets this set's placement appended to
            				// the inherited per-structure placement map, reached through the
            				// accessor.
            				if(megaStructure.getPermittedBiomeGroups()
            						.stream().anyMatch(possibleBiomeGroups::contains)) {
            					
            					((ChunkGeneratorStructureStateAccessor)this).getPlacementsForStructure().computeIfAbsent(megaStructure,
            							key -> new ArrayList<>()).add(structureSet.placement());
            					
            					hasCoincidingStructureAndBiomeGroups = true;
            				}
            			}
    				}
            		if(hasCoincidingStructureAndBiomeGroups) {
            			StructurePlacement structurePlacement = structureSet.placement();
            			if (structurePlacement instanceof SingleSpawnPlacement singleSpawnPlacement) {
            				// Keyed by placement instance, so if two sets share an equal
            				// placement, the later future replaces the earlier one.
            				this.singlePos
            				.put(singleSpawnPlacement,
            						this.generateSingleSpawnChunkPositions(structureSetHolder,
            								singleSpawnPlacement));
            			}
        			}
            	}
            );
    }

	
    private CompletableFuture<List<ChunkPos>> generateSingleSpawnChunkPositions
    (Holder<StructureSet> structureSetHolder, SingleSpawnPlacement singleSpawnPlacement){
    	// Started before scheduling, so the logged time runs until every chunk task has finished.
    	Stopwatch stopwatch = Stopwatch.createStarted(Util.TICKER);
    	AxisAlignedChunkArea boundingBox = singleSpawnPlacement.getBoundingBox();
    	
    	List<CompletableFuture<ChunkPos>> chunkFutures = new ArrayList<CompletableFuture<ChunkPos>>();
		
    	// Block bounds become chunk coordinates by floor division by 16, inclusive at both ends:
    	// minX -20 and maxX 31 give chunk x -2 to 1, four columns.
    	for (int x=SectionPos.blockToSectionCoord(boundingBox.minX);
    			x<=SectionPos.blockToSectionCoord(boundingBox.maxX);
    			x++) {
    		for (int z=SectionPos.blockToSectionCoord(boundingBox.minZ);
        			z<=SectionPos.blockToSectionCoord(boundingBox.maxZ);
        			z++) {
    			final int finalX = x;
    			final int finalZ = z;
    			// Queues one background task per chunk, so a 4 by 3 chunk box gives 12 tasks.
    			CompletableFuture<ChunkPos> chunkFuture = 
    					CompletableFuture.supplyAsync(
    							() -> {
    								return new ChunkPos(finalX, finalZ);
    								}, 
    							Util.backgroundExecutor().forName("structureSinglets"));
    			chunkFutures.add(chunkFuture);
    		}
    		
    	}
        // Util.sequence keeps creation order, x outer and z inner, and fails if any task fails.
        return Util.sequence(chunkFutures).thenApply(
        		chunkList -> {
            // Whole milliseconds over 1000 give seconds, so 1500 ms logs as 1.5.
            double timeElapsed = (double)stopwatch.stop().elapsed(TimeUnit.MILLISECONDS) / 1000.0;
            Constants.MOD_LOGGER.debug("Calculation for {} took {}s", structureSetHolder, timeElapsed);
            return chunkList;
        });
    }
    
    public List<ChunkPos> getSingleSpawnChunkPositionsFor(SingleSpawnPlacement singleSpawnPlacement){
        this.ensureStructuresGenerated();
        CompletableFuture<List<ChunkPos>> positionsFuture = this.singlePos.get(singleSpawnPlacement);
        // Returns null when no future is stored for the placement; otherwise join blocks until the
        // list is ready and wraps a task failure in a CompletionException.
        return positionsFuture != null ? positionsFuture.join() : null;
    }
	
	
	
}
