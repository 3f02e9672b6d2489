/*
 * Publishes the codecs of two chunk generators and one biome source under the realmsofruneterra
 * namespace through two deferred registers. Each holder stores only a supplier, so the codec is
 * fetched when the registry event runs. Dimension data can then name these types by their
 * registered ids. register has to receive the mod event bus to attach both registers.
 */
package es.torrivel.realmsofruneterra.worldgen.chunkgenerator;

import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.BufferChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.RuneterraChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModChunkGenerators {
        public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
                DeferredRegister.create(Registries.CHUNK_GENERATOR, "realmsofruneterra");
        public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<RuneterraChunkGenerator>> RUNETERRA_CONTINENT_GENERATOR =
                CHUNK_GENERATORS.register("runeterra_generator", () -> RuneterraChunkGenerator.CODEC);
        /**
         * The id void_generator maps to the BufferChunkGenerator codec, so data files must use
         * this id and not the class name.
         */
        public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<BufferChunkGenerator>> VOID_GENERATOR = 
                CHUNK_GENERATORS.register("void_generator", () -> BufferChunkGenerator.CODEC);
        public static final DeferredRegister<MapCodec<? extends BiomeSource>> BIOME_SOURCES =
                DeferredRegister.create(Registries.BIOME_SOURCE, "realmsofruneterra");
        public static final DeferredHolder<MapCodec<? extends BiomeSource>, MapCodec<GlobalBiomeSourceSelector>> GLOBAL_BIOME_SOURCE =
                BIOME_SOURCES.register("global_biome_source", () -> GlobalBiomeSourceSelector.CODEC);

        /**
         * Skipping either call leaves that register's holders unbound.
         */
        public static void register(IEventBus eventBus) {
            CHUNK_GENERATORS.register(eventBus);
            BIOME_SOURCES.register(eventBus);
        }
}
