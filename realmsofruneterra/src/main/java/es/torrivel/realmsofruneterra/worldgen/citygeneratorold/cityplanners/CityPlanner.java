/*
 * Defines a world-generation structure decoded from data with three extra fields: a list of core
 * biome keys, a list of border biome keys and a string id. When asked for a generation point, it
 * returns a stub anchored at the chunk's origin. The stub's piece callback runs three protected
 * hooks in a fixed order: landmarks, then streets, then the remaining buildings. City-specific
 * subclasses supply pieces by overriding those hooks, and generateCityFeatures runs the same
 * sequence against a fresh builder for a proto chunk.
 */
package es.torrivel.realmsofruneterra.worldgen.citygeneratorold.cityplanners;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.realmsofruneterra.worldgen.chunkgenerator.chunkaccess.RuneterraProtoChunk;
import es.torrivel.realmsofruneterra.worldgen.citygeneratorold.CityStart;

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

/**
 * The biome lists and id are kept only for the codec getters and for callers. findGenerationPoint
 * does not read them.
 */
public class CityPlanner extends Structure {
    private final List<ResourceKey<Biome>> coreBiomes;
    private final List<ResourceKey<Biome>> borderBiomes;
    private final String id;

    /**
     * The field order here must match the constructor's parameters, because apply passes the
     * decoded values positionally: settings, coreBiomes, borderBiomes, id. Each forGetter reads
     * the value back when encoding. All three extra keys are required fields, so data missing any
     * of them fails to decode.
     */
    public static final MapCodec<CityPlanner> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    settingsCodec(instance),
                    ResourceKey.codec(Registries.BIOME).listOf().fieldOf("coreBiomes").forGetter(CityPlanner::getCoreBiomes),
                    ResourceKey.codec(Registries.BIOME).listOf().fieldOf("borderBiomes").forGetter(CityPlanner::getBorderBiomes),
                    Codec.STRING.fieldOf("id").forGetter(CityPlanner::getId)
            ).apply(instance, CityPlanner::new)
    );

    /**
     * Stores the given lists by reference, so changes made to them by the caller stay visible
     * through the getters.
     */
    public CityPlanner(StructureSettings settings,
                       List<ResourceKey<Biome>> coreBiomes,
                       List<ResourceKey<Biome>> borderBiomes,
                       String id) {
        super(settings);
        this.coreBiomes = coreBiomes;
        this.borderBiomes = borderBiomes;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<ResourceKey<Biome>> getCoreBiomes() {
        return coreBiomes;
    }

    public List<ResourceKey<Biome>> getBorderBiomes() {
        return borderBiomes;
    }

    /**
     * Builds the start from the core and border lists passed in, not from this planner's own
     * fields, and hands over this planner as the owner. The level argument is not passed on.
     */
    public CityStart initializeCityStart(LevelAccessor level, ChunkPos chunkPos,
                                         List<ResourceKey<Biome>> core,
                                         List<ResourceKey<Biome>> border) {
        return new CityStart(this, chunkPos, core, border);
    }

    /**
     * Adds pieces in the same order as the generation stub does, using a builder local to this
     * call. Nothing here reads or stores cityId.
     */
    public void generateCityFeatures(RuneterraProtoChunk chunk, long cityId) {
        StructurePiecesBuilder builder = new StructurePiecesBuilder();

        // Generate city landmark
        addCityLandmarks(builder, chunk.getPos());

        // Generate city streets
        addCityStreets(builder, chunk.getPos());

        // Add other random buildings
        addNonLandmarkBuildings(builder, chunk.getPos());
    }

    /**
     * Returns a present stub for every chunk it is asked about, so whether a city appears depends
     * on the structure's placement settings. getWorldPosition gives the chunk's minimum block
     * corner at y 0, for example chunk (2, -1) maps to block (32, 0, -16).
     */
    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        ChunkPos chunkPos = context.chunkPos();

        // The hooks run later, when the game collects pieces, and they capture only chunkPos. A
        // subclass's overrides are therefore what run here.
        Consumer<StructurePiecesBuilder> consumer = structurePiecesBuilder -> {
            addCityLandmarks(structurePiecesBuilder, chunkPos);
            addCityStreets(structurePiecesBuilder, chunkPos);
            addNonLandmarkBuildings(structurePiecesBuilder, chunkPos);
        };

        return Optional.of(new GenerationStub(chunkPos.getWorldPosition(), consumer));
    }

    @Override
    public StructureType<?> type() {
        return StructureType.BURIED_TREASURE;
    }

    /**
     * Called first, so landmark pieces enter the builder before streets and other buildings.
     * Subclasses that override it receive the same chunk position as the other two hooks.
     */
    protected void addCityLandmarks(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Add landmarks here
    }

    /**
     * Second in the sequence, after landmarks have been added to the same builder.
     */
    protected void addCityStreets(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Add streets here
    }

    /**
     * Last in the sequence, so it runs after landmark and street pieces are already in the
     * builder.
     */
    protected void addNonLandmarkBuildings(StructurePiecesBuilder builder, ChunkPos chunkPos) {
        // Add other buildings here
    }
}
