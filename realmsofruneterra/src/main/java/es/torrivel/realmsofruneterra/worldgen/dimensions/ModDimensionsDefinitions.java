/*
 * Declares the resource keys and identifiers for the two mod dimensions, Runeterra and the buffer
 * void. For each one there is a level stem key, a level key, a dimension type key and a dimension
 * effects identifier. The stem key, level key and effects identifier share one path, while the
 * dimension type uses its own path ending in _type.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class ModDimensionsDefinitions {
    public static final ResourceKey<LevelStem> RUNETERRA_KEY = ResourceKey.create(Registries.LEVEL_STEM, Identifier.fromNamespaceAndPath("realmsofruneterra","runeterra_dimension"));
    /**
     * This level key uses the same id as the stem key above, but a different registry. It is the
     * key a running level of this dimension is looked up by, while the stem key names the
     * generator and type used in data generation.
     */
    public static final ResourceKey<Level> RUNETERRA_LEVEL_KEY = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("realmsofruneterra","runeterra_dimension"));
    public static final ResourceKey<DimensionType> RUNETERRA_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.fromNamespaceAndPath("realmsofruneterra","runeterra_dimension_type"));
    /**
     * This is a bare identifier, not a ResourceKey, so it is not tied to any registry.
     */
    public static final Identifier RUNETERRA_DIMENSION_EFFECTS = Identifier.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension");

    public static final ResourceKey<LevelStem> BUFFER_VOID_KEY = ResourceKey.create(Registries.LEVEL_STEM, Identifier.fromNamespaceAndPath("realmsofruneterra","buffer_void_dimension"));
    /**
     * Like the Runeterra pair above, this level key shares its id with the buffer void stem key.
     */
    public static final ResourceKey<Level> BUFFER_VOID_LEVEL_KEY = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("realmsofruneterra","buffer_void_dimension"));
    public static final ResourceKey<DimensionType> BUFFER_VOID_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.fromNamespaceAndPath("realmsofruneterra","buffer_void_dimension_type"));
    public static final Identifier BUFFER_VOID_DIMENSION_EFFECTS = Identifier.fromNamespaceAndPath("realmsofruneterra", "buffer_void_dimension");
}
