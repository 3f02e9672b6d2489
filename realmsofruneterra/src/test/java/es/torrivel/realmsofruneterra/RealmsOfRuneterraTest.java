/*
 * Checks that starting a server has loaded the mod. Its items, generators, structure and piece
 * types and other entries exist in the mod's namespace, its biome-group registry is present and
 * its two commands are registered, also in a freshly built command set. A last check confirms that
 * a mixin accessor interface has been applied to a vanilla inner class.
 */
package es.torrivel.realmsofruneterra;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;

import es.torrivel.realmsofruneterra.mixin.accessors.ClimateRtreeNodeAccessor;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class RealmsOfRuneterraTest {
    /**
     * Builds an identifier in the mod's namespace, taken from Constants.MOD_ID.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(Constants.MOD_ID, path);
    }

    @Test
    void loadingRegistersTheModAndServerStartRegistersItsCommands() {
        // The registry checks run after the server has started, so entries added while loading are
        // in place.
        MinecraftServer server = Main.startServer(Path.of("target/world"));

        assertTrue(BuiltInRegistries.ITEM.containsKey(id("hexporter_prototype")));
        assertTrue(BuiltInRegistries.ITEM.containsKey(id("raw_piltite_chunk")));
        assertTrue(BuiltInRegistries.CHUNK_GENERATOR.containsKey(id("runeterra_generator")));
        assertTrue(BuiltInRegistries.CHUNK_GENERATOR.containsKey(id("void_generator")));
        assertTrue(BuiltInRegistries.DENSITY_FUNCTION_TYPE.containsKey(id("final_density_with_gradient_heightmap_type")));
        assertTrue(BuiltInRegistries.STRUCTURE_TYPE.containsKey(id("megastructure_type")));
        assertTrue(BuiltInRegistries.STRUCTURE_PLACEMENT.containsKey(id("runeterra_single_placement_type")));
        assertTrue(BuiltInRegistries.STRUCTURE_PIECE.containsKey(id("test_chunk_pieces")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(id("hextp_runeterracoords")));
        assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(id("hextp_teleport_sound")));
        assertTrue(BuiltInRegistries.PARTICLE_TYPE.containsKey(id("hextp_particles")));
        // lookupOrThrow throws when the server's registry access has no such registry, which fails
        // the test before assertNotNull runs.
        assertNotNull(server.registryAccess().lookupOrThrow(es.torrivel.realmsofruneterra.registries.ModRegistries.BIOME_GROUP_REGISTRY));
        // findNode walks the dispatcher tree by literal names; a one-element path asks for a
        // top-level command.
        assertNotNull(server.getCommands().getDispatcher().findNode(List.of("checkheight")));
        assertNotNull(server.getCommands().getDispatcher().findNode(List.of("pregentest")));
    }

    @Test
    void aCommandSetBuiltAgainOnReloadKeepsTheModsCommands() {
        Main.startServer(Path.of("target/world"));
        // A new Commands instance stands for the set built again on reload; the mod's commands
        // must be added to it too, not only to the server's first set.
        CommandDispatcher<CommandSourceStack> reloaded = new Commands().getDispatcher();

        assertNotNull(reloaded.findNode(List.of("checkheight")));
        assertNotNull(reloaded.findNode(List.of("pregentest")));
    }

    @Test
    void theMixinConfigAppliesTheClimateNodeAccessor() throws ClassNotFoundException {
        // Class.forName loads Climate.RTree.Node by its binary name; once the mixin is applied,
        // that class implements the accessor interface.
        assertTrue(ClimateRtreeNodeAccessor.class.isAssignableFrom(Class.forName("net.minecraft.world.level.biome.Climate$RTree$Node")));
    }
}
