/*
 * Attaches a permitted biome group set and a corner reference position to structure settings
 * objects; the static helpers cast a settings instance to this interface to read or write them.
 */
package es.torrivel.nullutils.mixinducks;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.structure.Structure;

public interface StructureSettingsDuck {
    HolderSet<BiomeGroup> megaStructureSystem$getPermittedBiomeGroups();

    void megaStructureSystem$setPermittedBiomeGroups(HolderSet<BiomeGroup> permittedBiomeGroups);

    /**
     * The cast through Object lets a settings type that does not declare this interface compile
     * here; an instance not implementing it at runtime throws ClassCastException.
     */
    static HolderSet<BiomeGroup> getPermittedBiomeGroups(Structure.StructureSettings data) {
        return ((StructureSettingsDuck) (Object) data).megaStructureSystem$getPermittedBiomeGroups();
    }

    BlockPos megaStructureSystem$getCornerReference();

    void megaStructureSystem$setCornerReference(BlockPos cornerReference);

    static BlockPos getCornerReference(Structure.StructureSettings data) {
        return ((StructureSettingsDuck) (Object) data).megaStructureSystem$getCornerReference();
    }

    /**
     * Writes both values into the given settings in place and returns that same instance, so the
     * call can be chained inline.
     */
    static Structure.StructureSettings applyCustomData(Structure.StructureSettings data, HolderSet<BiomeGroup> biomeGroupHolderSet, BlockPos cornerReference) {
        StructureSettingsDuck duck = (StructureSettingsDuck) (Object) data;
        duck.megaStructureSystem$setPermittedBiomeGroups(biomeGroupHolderSet);
        duck.megaStructureSystem$setCornerReference(cornerReference);
        return data;
    }
}
