package es.torrivel.realmsofruneterra.worldgen.citygeneratorold;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Base for city pieces: a fixed bounding box plus an optional biome restriction.
 */
public abstract class CityPiece {
    private final BoundingBox boundingBox;
    private final Holder<Biome> biome;

    public CityPiece(BoundingBox boundingBox, Holder<Biome> biome) {
        this.boundingBox = boundingBox;
        this.biome = biome;
    }

    // Sobrescribir este método para definir la lógica de colocación
    public abstract void place(WorldGenLevel world, ChunkGenerator generator, RandomSource random, BoundingBox bounds);

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * A null biome lets the piece fit anywhere. Otherwise the current biome's key must match the
     * stored holder, so a non-null currentBiome is required.
     */
    public boolean isBiomeAllowed(Holder<Biome> currentBiome) {
        return biome == null || this.biome.is(currentBiome.unwrapKey().orElse(null));
    }

    /**
     * These are inner classes, not static ones, so creating one needs an existing CityPiece to
     * enclose it.
     */
    public class CityStreetPiece extends CityPiece {
            
            public CityStreetPiece(BoundingBox boundingBox, Holder<Biome> biome) {
                super(boundingBox, biome);
            }
        
            @Override
            public void place(WorldGenLevel world, ChunkGenerator generator, RandomSource random, BoundingBox bounds) {
                // Lógica para colocar la pieza de calle dentro de los límites del bloque
            }
    }
    public class CityBuildingPiece extends CityPiece {
    
        public CityBuildingPiece(BoundingBox boundingBox, Holder<Biome> biome) {
            super(boundingBox, biome);
        }
    
        @Override
        public void place(WorldGenLevel world, ChunkGenerator generator, RandomSource random, BoundingBox bounds) {
            // Lógica para colocar la pieza de edificio dentro de los límites del bloque
        }
    }
}
