/*
 * Places two street connector blocks in the overworld. One block entity is filled with road data
 * and the other keeps its defaults. Both are saved, loaded again and compared getter by getter. A
 * final check makes sure the update packet for clients carries the same tag as the entity's
 * custom-only save.
 */
package es.torrivel.realmsofruneterra.blocks.blockentities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class StreetConnectorBlockEntityTest {
    /**
     * Collects every value the block entity exposes into one list, so a single equality covers
     * them all. List.of rejects nulls, so road id and edge, which can be unset, go through
     * String.valueOf.
     */
    private static List<Object> data(StreetConnectorBlockEntity be) {
        return List.of(String.valueOf(be.getRoadId()), be.getWidth(), be.getTargetY(), be.getHeadingX(), be.getHeadingZ(), String.valueOf(be.getEdge()),
                be.getPlanVersion(), be.isConsumed(), be.getTParam(), be.hasTarget(), be.getTargetX(), be.getTargetZ());
    }

    @Test
    void placedConnectorKeepsItsRoadDataThroughSaveAndLoadAndSendsThemInItsUpdatePacket() {
        ServerLevel level = Main.startServer(Path.of("target/world")).overworld();
        BlockState state = ModBlockDefintions.STREET_CONNECTOR.get().defaultBlockState();
        BlockPos pos = new BlockPos(40, 70, -24);
        // Flag 3 notifies neighbours and sends the change to clients; the block entity read below
        // comes with the placed block.
        level.setBlock(pos, state, 3);
        level.setBlock(pos.above(), state, 3);
        StreetConnectorBlockEntity road = (StreetConnectorBlockEntity) level.getBlockEntity(pos);
        road.setRoadId(ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "road_7"));
        road.setWidth(5);
        road.setTargetY(83);
        // A heading of (0.6, -0.8) has length 1.
        road.setHeading(0.6f, -0.8f);
        road.setEdge(Direction.EAST);
        road.setPlanVersion(3);
        road.markConsumed();
        road.setTParam(0.25f);
        road.setDestination(new BlockPos(120, 64, -300));
        // the second one keeps its defaults: no road id, no edge, no destination
        for (StreetConnectorBlockEntity placed : List.of(road, (StreetConnectorBlockEntity) level.getBlockEntity(pos.above()))) {
            // saveWithFullMetadata writes the id and position with the data; loadStatic needs the
            // id to create the right block entity type.
            BlockEntity loaded = BlockEntity.loadStatic(placed.getBlockPos(), state, placed.saveWithFullMetadata(level.registryAccess()), level.registryAccess());
            assertEquals(data(placed), data((StreetConnectorBlockEntity) loaded));
        }
        // The update packet's tag must equal the custom data alone, without id or position.
        assertEquals(road.saveCustomOnly(level.registryAccess()), road.getUpdatePacket().getTag());
    }
}
