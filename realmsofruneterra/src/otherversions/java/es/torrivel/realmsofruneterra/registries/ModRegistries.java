/*
 * Holds the keys of two datapack registries, one for custom noise generator settings and one for
 * biome groups, which the registration event and the deferred registers refer to.
 */
package es.torrivel.realmsofruneterra.registries;

import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.noise.noisegeneratorsettings.CustomNoiseGenSettings;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ModRegistries {
    /**
     * withDefaultNamespace places both registry ids under the "minecraft" namespace.
     */
    public static final ResourceKey<Registry<CustomNoiseGenSettings>> CUSTOM_NOISE_ROUTER_REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("worldgen/custom_noise_routers"));
    public static final ResourceKey<Registry<BiomeGroup>> BIOME_GROUP_REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("worldgen/biome_groups"));

}
