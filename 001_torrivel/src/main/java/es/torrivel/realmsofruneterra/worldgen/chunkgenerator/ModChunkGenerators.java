package es.torrivel.realmsofruneterra.worldgen.chunkgenerator;

import com.mojang.serialization.MapCodec;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.BufferChunkGenerator;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.generators.RuneterraChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModChunkGenerators {
        public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
                DeferredRegister.create(Registries.CHUNK_GENERATOR, "realmsofruneterra");
        public static final RegistryObject<MapCodec<RuneterraChunkGenerator>> RUNETERRA_CONTINENT_GENERATOR =
                CHUNK_GENERATORS.register("runeterra_generator", () -> RuneterraChunkGenerator.CODEC);
        public static final RegistryObject<MapCodec<BufferChunkGenerator>> VOID_GENERATOR = 
                CHUNK_GENERATORS.register("void_generator", () -> BufferChunkGenerator.CODEC);

        public static void register(IEventBus eventBus) {
            CHUNK_GENERATORS.register(eventBus);
        }
}
