/*
 * Collects into one registry set the bootstrap methods for every world-generation registry the mod
 * defines. These cover vanilla ones such as density functions, biomes, dimensions, noise and
 * structures, and the mod's own registries for custom noise routers, biome groups and city area
 * and region types. Data generation then writes each bootstrapped entry as a datapack JSON file.
 */
package es.torrivel.realmsofruneterra.datagen;

import es.torrivel.realmsofruneterra.datagen.timelines.ModTimelineDefinitions;
import es.torrivel.realmsofruneterra.registries.ModRegistries;
import es.torrivel.realmsofruneterra.worldgen.biomes.ModBiomes;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.noisesettings.ModNoiseSettings;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.ModCityAreaTypes;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.ModCityRegionTypes;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensions;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.ModDensityFunctions;
import es.torrivel.realmsofruneterra.worldgen.noise.noisefunctions.ModNoiseFunctions;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.ModCustomNoiseGenSettings;
import es.torrivel.realmsofruneterra.worldgen.structures.ModStructureSets;
import es.torrivel.realmsofruneterra.worldgen.structures.ModStructures;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public class ModWorldGenDatapackProvider extends DatapackBuiltinEntriesProvider {

    /**
     * A registry left out of this builder gets no generated files even if its bootstrap method
     * exists. Entries are produced only when data generation runs, not when the game starts.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            // We are adding here dp
            .add(Registries.DENSITY_FUNCTION, ModDensityFunctions::bootstrap)
            //We are also adding noise definitions
            .add(Registries.NOISE_SETTINGS, ModNoiseSettings::bootstrap)
            .add(Registries.BIOME, ModBiomes::bootstrap)
            .add(Registries.LEVEL_STEM, ModDimensions::bootstrapStem)
            .add(Registries.DIMENSION_TYPE, ModDimensions::bootstrapType)
            .add(Registries.NOISE, ModNoiseFunctions::bootstrap)
            .add(Registries.STRUCTURE, ModStructures::bootstrap)
            .add(Registries.STRUCTURE_SET, ModStructureSets::bootstrap)
            .add(ModRegistries.CUSTOM_NOISE_ROUTER_REGISTRY, ModCustomNoiseGenSettings::bootstrap)
            .add(ModRegistries.BIOME_GROUP_REGISTRY, ModBiomeGroups::bootstrap)
            .add(ModRegistries.CITY_AREA_TYPE_REGISTRY, ModCityAreaTypes::bootstrap)
            .add(ModRegistries.CITY_REGION_TYPE_REGISTRY, ModCityRegionTypes::bootstrap)
            .add(Registries.TIMELINE, ModTimelineDefinitions::bootstrap);

    public ModWorldGenDatapackProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The namespace set controls which entries are written: only ids under realmsofruneterra
        // are output, so vanilla entries seen through the lookup are not duplicated.
        super(output, registries, BUILDER, Set.of("realmsofruneterra"));
    }

}
