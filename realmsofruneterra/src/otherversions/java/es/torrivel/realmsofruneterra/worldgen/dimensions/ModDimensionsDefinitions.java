/*
 * Declares the resource keys and effect locations for the two mod dimensions, all in the
 * realmsofruneterra namespace. Each dimension has a LevelStem key and a Level key that share one
 * path. That shared path is how the level created at runtime from a stem is found under the
 * matching Level key. Dimension type keys use a separate path ending in _type, and each effects
 * location reuses its dimension's path.
 */
package es.torrivel.realmsofruneterra.worldgen.dimensions;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

/**
 * ModDimensions registers its types and stems under these keys and passes the effects locations
 * into the DimensionType records, so renaming a path changes the ids written by data generation.
 */
public class ModDimensionsDefinitions {
    ////  Runeterra
    /// LevelStem
    public static final ResourceKey<LevelStem> RUNETERRA_KEY = ResourceKey.create(Registries.LEVEL_STEM,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension")
    );
    /// Runeterra Level
    public static final ResourceKey<Level> RUNETERRA_LEVEL_KEY = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension")
    );

    /// Runeterra Dimension Type
    public static final ResourceKey<DimensionType> RUNETERRA_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "runeterra_dimension_type")
    );
    /// Dimension Effects
    public static final ResourceLocation RUNETERRA_DIMENSION_EFFECTS = ResourceLocation.fromNamespaceAndPath(
            "realmsofruneterra", "runeterra_dimension"
    );

    ////  Buffer Region/Void Region
    /// LevelStem
    public static final ResourceKey<LevelStem> BUFFER_VOID_KEY = ResourceKey.create(Registries.LEVEL_STEM,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "buffer_void_dimension")
    );
    /// Buffer Void Level
    public static final ResourceKey<Level> BUFFER_VOID_LEVEL_KEY = ResourceKey.create(Registries.DIMENSION,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "buffer_void_dimension")
    );

    /// Void Dimension Type
    public static final ResourceKey<DimensionType> BUFFER_VOID_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE,
            ResourceLocation.fromNamespaceAndPath("realmsofruneterra", "buffer_void_dimension_type")
    );
    /// Dimension Effects
    public static final ResourceLocation BUFFER_VOID_DIMENSION_EFFECTS = ResourceLocation.fromNamespaceAndPath(
            "realmsofruneterra", "buffer_void_dimension"
    );
}
