package es.torrivel.realmsofruneterra.worldgen.chunkgenerator.surface;

import es.torrivel.realmsofruneterra.blocks.ModBlockDefintions;

import net.minecraft.world.level.levelgen.SurfaceRules;

public class BufferDimSurfaceRules {

    // Hardened runic mineral on the floor of the buffer, plain ancient mineral below it
    public static SurfaceRules.RuleSource runicDefault() {
        // The last, unconditional state covers every block the rules reach that is not on the
        // floor.
        return SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.state(ModBlockDefintions.ANCIENT_RUNIC_HARDENED_MINERAL.get().defaultBlockState())),
                SurfaceRules.state(ModBlockDefintions.ANCIENT_MINERAL.get().defaultBlockState())
        );
    }
}
