package es.torrivel.realmsofruneterra.worldgen.biomes.carvers;

import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModCarvers {
    public static final DeferredRegister<WorldCarver<?>> CARVERS =
            DeferredRegister.create(ForgeRegistries.Keys.WORLD_CARVERS, "realmsofruneterra");

    public static void register(IEventBus eventBus){
        CARVERS.register(eventBus);
        }
}
