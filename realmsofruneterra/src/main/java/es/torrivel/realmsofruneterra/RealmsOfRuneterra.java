package es.torrivel.realmsofruneterra;

import com.mojang.brigadier.CommandDispatcher;

import es.torrivel.realmsofruneterra.blocks.ModBlockEntities;
import es.torrivel.realmsofruneterra.blocks.ModBlocks;
import es.torrivel.realmsofruneterra.commands.ModCommands;
import es.torrivel.realmsofruneterra.items.CreativeModTabs;
import es.torrivel.realmsofruneterra.items.ModItems;
import es.torrivel.realmsofruneterra.particles.ModParticleTypes;
import es.torrivel.realmsofruneterra.sound.ModSounds;
import es.torrivel.realmsofruneterra.worldgen.ModTicketTypes;
import es.torrivel.realmsofruneterra.worldgen.carvers.ModCarvers;
import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.ModChunkGenerators;
import es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponents;
import es.torrivel.realmsofruneterra.worldgen.densityfunctions.ModDensityFunctionTypes;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.structurepieces.types.ModStructurePiecesTypes;
import es.torrivel.realmsofruneterra.worldgen.structures.placement.ModStructureTypes;
import es.torrivel.realmsofruneterra.worldgen.structures.placement.placementrules.ModStructurePlacementTypes;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(Constants.MOD_ID)
public class RealmsOfRuneterra {



    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public RealmsOfRuneterra(IEventBus modEventBus) {
        Constants.MOD_LOGGER.info("Hello NeoForge world!");


        // Use NeoForge to bootstrap the Common mod.
        CommonClass.init();


        // Register the commonSetup method for modloading
        modEventBus.addListener(this::preInit);
        modEventBus.addListener(this::onClientSetup);

        // Register the Deferred Register to the mod event bus so blocks get registered
        ModBlocks.register(modEventBus);
        // Register the Deferred Register to the mod event bus so blocks get registered
        ModBlockEntities.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ModItems.register(modEventBus);

        // Register the item to a creative tab
        CreativeModTabs.register(modEventBus);

        // Each register call only attaches a deferred register to the mod bus; its entries are
        // created later, when the bus fires registration. So every one must be attached here in
        // the constructor.
        ModCarvers.register(modEventBus);

        ModChunkGenerators.register(modEventBus);
        ModDensityFunctionTypes.register(modEventBus); //antes de structures
        ModStructurePiecesTypes.register(modEventBus); //antes de structure types
        ModStructurePlacementTypes.register(modEventBus);
        ModStructureTypes.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticleTypes.register(modEventBus);
        ModTicketTypes.register(modEventBus);


        // Puts this instance on the game event bus so the @SubscribeEvent methods for server start
        // and command registration are called. The mod bus gets only the two setup listeners added
        // above.
        NeoForge.EVENT_BUS.register(this);

        // Register your DeferredRegister instances.
        ModDataComponents.register(modEventBus);
    }

    /**
     * Common setup listener on the mod bus; it currently does nothing.
     */
    public void preInit(final FMLCommonSetupEvent event) {
    }


    /**
     * Client setup listener on the mod bus; it currently does nothing.
     */
    public void onClientSetup(FMLClientSetupEvent event) {
        // Do something when the client is setting up
    }


    /**
     * Reached through the game-bus registration in the constructor; it only logs a banner.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        Constants.MOD_LOGGER.info("---- REALMS OF RUNETERRA-------.");
        Constants.MOD_LOGGER.info("Welcome... To the summoners rift!");
        Constants.MOD_LOGGER.info("--------------------------------");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        Constants.MOD_LOGGER.debug("[RoR - MAIN] Registering commands (server)");
        // Registro de nuevos comandos
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // Commands go into the dispatcher carried by this event, so they are added again each time
        // the event fires.
        ModCommands.registerCommands(dispatcher);
        Constants.MOD_LOGGER.debug("[RoR - MAIN] Registering commands OK (server) ");
    }

}
