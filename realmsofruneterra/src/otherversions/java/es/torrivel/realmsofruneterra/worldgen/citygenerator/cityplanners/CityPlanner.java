/*
 * Defines a city structure that carries core and border biome keys plus a string id, readable and
 * writable through CODEC. Both generateCityFeatures and findGenerationPoint run the same three
 * protected hooks in a fixed order: landmarks, then streets, then buildings. Subclasses shape a
 * city only by overriding them. In this class every hook is empty.
 */
package es.torrivel.realmsofruneterra.worldgen.citygenerator.cityplanners;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess.RuneterraProtoChunk;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.CityStart;
import es.torrivel.realmsofruneterra.worldgen.citygenerator.structures.ModStructureTypes;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class CityPlanner extends Structure {
    private final List<ResourceKey<Biome>> coreBiomes; // Core biomes defining the city
    private final List<ResourceKey<Biome>> borderBiomes; // Optional: Border biomes for smoother transitions

    private final String id;

    /**
     * Decoding reads the shared structure settings, then the coreBiomes, borderBiomes and id
     * fields, and passes them to the constructor in that order. Every field is required, so data
     * that leaves out borderBiomes fails to decode, even if that list would be empty.
     */
    public static final MapCodec<CityPlanner> CODEC = RecordCodecBuilder.mapCodec((instance) ->
            instance.group(
                    settingsCodec(instance),
                    ResourceKey.codec(Registries.BIOME).listOf().fieldOf("coreBiomes").forGetter(CityPlanner::getCoreBiomes),
                    ResourceKey.codec(Registries.BIOME).listOf().fieldOf("borderBiomes").forGetter(CityPlanner::getBorderBiomes),
                    Codec.STRING.fieldOf("id").forGetter(CityPlanner::getId)
            ).apply(instance, CityPlanner::new)
    );

    /**
     * Keeps the given lists as they are with no copy, so later changes made by the caller show
     * through.
     */
    public CityPlanner(StructureSettings config, List<ResourceKey<Biome>> coreBiomes, List<ResourceKey<Biome>> borderBiomes, String id) {
        super(config);
        this.coreBiomes = coreBiomes;
        this.borderBiomes = borderBiomes;
        this.id = id;
    }

    public String getId() { return id; }

    public List<ResourceKey<Biome>> getCoreBiomes() {
        return coreBiomes;
    }

    public List<ResourceKey<Biome>> getBorderBiomes() {
        return borderBiomes;
    }

    /**
     * Initializes the city start for this planner.
     */
    public CityStart initializeCityStart(LevelAccessor levelAccessor, ChunkPos chunkPos, List<ResourceKey<Biome>> coreBiomes, List<ResourceKey<Biome>> borderBiomes) {
        // The start gets the lists passed in, not this planner's own fields, so the caller decides
        // which biomes the city uses.
        return new CityStart(this, chunkPos, coreBiomes, borderBiomes);
    }

    /**
     * Each call builds a fresh pieces builder for the chunk and runs the three hooks on it in
     * order.
     */
    public void generateCityFeatures(RuneterraProtoChunk chunk, long cityId) {
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        addCityLandmarks(builder, chunk.getPos());
        addCityStreets(builder, chunk.getPos());
        addNonLandmarkBuildings(builder, chunk.getPos());
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext generationContext) {
        ChunkPos chunkPos = generationContext.chunkPos();

        // The game runs this consumer later, when it builds the pieces. It captures chunkPos, so
        // each hook sees the chunk the stub was made for.
        Consumer<StructurePiecesBuilder> consumer = (builder) -> {
            this.addCityLandmarks(builder, chunkPos);
            this.addCityStreets(builder, chunkPos);
            this.addNonLandmarkBuildings(builder, chunkPos);
        };

        // Never empty, so this method does no biome or height check. The stub sits at the chunk's
        // minimum block corner, at y 0.
        return Optional.of(new GenerationStub(chunkPos.getWorldPosition(), consumer));
    }

    @Override
    public StructureType<?> type() {
        // Ties instances to the registered structure type, which the game uses to find the codec
        // when saving or loading.
        return ModStructureTypes.CITY_PLANNER_TYPE.get();
    }

    /**
     * Hook for planning landmarks; does nothing by default.
     */
    protected void addCityLandmarks(StructurePiecesBuilder builder, ChunkPos chunkPos) {
    }

    /**
     * Hook for planning streets; does nothing by default.
     */
    protected void addCityStreets(StructurePiecesBuilder builder, ChunkPos chunkPos) {
    }

    /**
     * Hook for planning non-landmark buildings; does nothing by default.
     */
    protected void addNonLandmarkBuildings(StructurePiecesBuilder builder, ChunkPos chunkPos) {
    }

}
