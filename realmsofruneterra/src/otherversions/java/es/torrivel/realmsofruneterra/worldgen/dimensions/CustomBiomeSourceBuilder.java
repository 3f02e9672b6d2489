/*
 * Fills a caller-supplied map from string keys to biome group holders, with one method per region
 * family. Each entry looks up a fixed biome group key through the HolderGetter and unwraps the
 * Optional with get(). A group missing from the registry therefore throws NoSuchElementException
 * instead of leaving a gap. Entries are written with put, so an existing key is replaced;
 * ModDimensions calls these methods after adding its own "default" entry.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.ModBiomeGroups;
import es.torrivel.realmsofruneterra.worldgen.biomes.initialziers.CustomBiomesInitializer;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;

public class CustomBiomeSourceBuilder extends CustomBiomesInitializer {
    /**
     * Adds four Piltover groups. All keys are distinct from each other and from "default", so none
     * of them overwrites another.
     */
    public static void addPiltoverBiomeGroups(Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroupList, HolderGetter<BiomeGroup> biomeGroupHolderGetter) {
        // Piltover regions
        biomeGroupList.put("0xC89B3C", biomeGroupHolderGetter.get(ModBiomeGroups.NORTH_PILT).get());
        biomeGroupList.put("0xBD9441", biomeGroupHolderGetter.get(ModBiomeGroups.NORTH_PILT_OUTSK).get());
        biomeGroupList.put("0xBC8F40", biomeGroupHolderGetter.get(ModBiomeGroups.NORTH_PILT_UPPER).get());
        biomeGroupList.put("0xB58E4C", biomeGroupHolderGetter.get(ModBiomeGroups.PILT_HIGHLANDS).get());
    }

    /**
     * Adds nine ocean groups under keys numbered 0x000000 through 0x000008. These keys do not
     * collide with the Piltover keys, so calling both methods on one map keeps all thirteen
     * entries.
     */
    public static void addOceanBiomeGroups(Object2ObjectOpenHashMap<String, Holder<BiomeGroup>> biomeGroupList, HolderGetter<BiomeGroup> biomeGroupHolderGetter) {
        // Oceans
        biomeGroupList.put("0x000000", biomeGroupHolderGetter.get(ModBiomeGroups.DEFAULT_OCEANS).get());
        biomeGroupList.put("0x000001", biomeGroupHolderGetter.get(ModBiomeGroups.FULL_SHALLOW_OCEANS).get());
        biomeGroupList.put("0x000002", biomeGroupHolderGetter.get(ModBiomeGroups.FULL_DEEP_OCEANS).get());
        biomeGroupList.put("0x000003", biomeGroupHolderGetter.get(ModBiomeGroups.TEMPERATE_SHALLOW_OCEANS).get());
        biomeGroupList.put("0x000004", biomeGroupHolderGetter.get(ModBiomeGroups.TEMPERATE_DEEP_OCEANS).get());
        biomeGroupList.put("0x000005", biomeGroupHolderGetter.get(ModBiomeGroups.FRELJORD_POLAR_SHALLOW_OCEANS).get());
        biomeGroupList.put("0x000006", biomeGroupHolderGetter.get(ModBiomeGroups.FRELJORD_POLAR_DEEP_OCEANS).get());
        biomeGroupList.put("0x000007", biomeGroupHolderGetter.get(ModBiomeGroups.NE_SHURIMA_SHALLOW_OCEANS).get());
        biomeGroupList.put("0x000008", biomeGroupHolderGetter.get(ModBiomeGroups.NE_SHURIMA_DEEP_OCEANS).get());
    }
}
