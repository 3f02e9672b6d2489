/*
 * Defines a structure whose start in each chunk is worked out against a fixed reference corner and
 * then checked against permitted biome groups. The public constructor stores those groups and the
 * corner inside the StructureSettings through a duck interface, and the getters read them back the
 * same way. generate builds a generation context and attaches a predicate that tests biome group
 * membership. It then asks MegaStructurePlacement for the stub of this chunk and keeps the stub
 * only if the biome group at its position is permitted. The kept stub's pieces become a
 * StructureStart. The two codecs handle the header id, the heightmap and the optional padding and
 * liquid settings alongside the shared settings.
 */
package es.torrivel.realmsofruneterra.worldgen.structures.megastructure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import es.torrivel.nullutils.mixinducks.StructureGenerationContextDuck;
import es.torrivel.nullutils.mixinducks.StructureSettingsDuck;
import es.torrivel.realmsofruneterra.mixin.accessors.StructureGenerationContextAccessor;
import es.torrivel.realmsofruneterra.mixin.accessors.StructureSettingsAccessor;
import es.torrivel.realmsofruneterra.worldgen.biomes.biomesource.GlobalBiomeSourceSelector;
import es.torrivel.realmsofruneterra.worldgen.biomes.groups.BiomeGroup;
import es.torrivel.realmsofruneterra.worldgen.structures.megastructure.placement.MegaStructurePlacement;
import es.torrivel.realmsofruneterra.worldgen.structures.placements.ModStructureTypesDefinitions;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.jfr.JvmProfiler;
import net.minecraft.util.profiling.jfr.callback.ProfiledDuration;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.DimensionPadding;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MegaStructure extends Structure {

    // Containing biome groups
    public MegaStructure(
            StructureSettings settings,
            HolderSet<BiomeGroup> permittedBiomeGroups, // biomeGroups
            BlockPos megaStructureCornerStart, // startPos
            ResourceLocation megastructureHeader, // megastructureHeader
            Heightmap.Types projectStartToHeightmap, // heightmap
            DimensionPadding dimensionPadding,
            LiquidSettings liquidSettings) {
        // The settings object is changed in place. The cast through Object reaches the duck
        // interface mixed into StructureSettings, so the biome groups and the corner travel with
        // the settings and not with fields of this class.
        super(settings);

        StructureSettingsDuck settingsDuck = (StructureSettingsDuck) (Object) settings;
        settingsDuck.megaStructureSystem$setPermittedBiomeGroups(permittedBiomeGroups);
        settingsDuck.megaStructureSystem$setCornerReference(megaStructureCornerStart);

        this.megastructureHeader = megastructureHeader;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.dimensionPadding = dimensionPadding;
        this.liquidSettings = liquidSettings;
    }

    /**
     * MegaStructure without a biome group reference
     */
    private MegaStructure(
            StructureSettings settings,
            ResourceLocation megastructureHeader,
            Heightmap.Types projectStartToHeightmap,
            DimensionPadding dimensionPadding,
            LiquidSettings liquidSettings) {
        // Both codecs use this constructor. Unlike the public constructor, it writes no biome
        // groups or corner, so getPermittedBiomeGroups and getReferenceCorner return whatever the
        // decoded settings object already carries.
        super(settings);

        this.megastructureHeader = megastructureHeader;

        this.projectStartToHeightmap = projectStartToHeightmap;
        this.dimensionPadding = dimensionPadding;
        this.liquidSettings = liquidSettings;

    }

    @Override
    public StructureStart generate(Holder<Structure> structureHolder, ResourceKey<Level> levelKey,
            RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource,
            RandomState randomState, StructureTemplateManager templateManager,
            long seed, ChunkPos chunkPos, int references, LevelHeightAccessor heightAccessor,
            Predicate<Holder<Biome>> biomeFilter) {
        // This is for profiling and debugging

        ProfiledDuration profiledSection = JvmProfiler.INSTANCE.onStructureGenerate(chunkPos, levelKey,
                structureHolder);

        // Generate a context of the needed things
        GenerationContext genContext = new GenerationContext(
                registryAccess,
                chunkGenerator,
                biomeSource,
                randomState,
                templateManager,
                seed,
                chunkPos,
                heightAccessor,
                biomeFilter);

        // Before the search, the context gets a predicate that accepts a biome group holder only
        // if it is in this structure's permitted set. isValidBiomeGroup later reads this predicate
        // back from the same context.
        StructureGenerationContextDuck stageContext = (StructureGenerationContextDuck) (Object) genContext;
        Predicate<Holder<BiomeGroup>> biomeFilterGroup = this.getPermittedBiomeGroups()::contains;
        stageContext.megaStructureSystem$setBiomeGroupPredicate(biomeFilterGroup);

        // An empty result means either that this chunk has no stub or that the stub's position
        // lies outside the permitted biome groups.
        Optional<GenerationStub> structureStart = this.findValidGenerationPoint(genContext);
        if (structureStart.isPresent()) {
            StructurePiecesBuilder currentStructureParts = structureStart.get().getPiecesBuilder();
            // The result is a plain StructureStart built from the stub's pieces, not a
            // MegaStructureStart, so it carries no Y range.
            StructureStart finalStructureStart = new StructureStart(this, chunkPos, references,
                    currentStructureParts.build());

            // A start that is not valid falls through to the failure path below, just as when no
            // stub is found.
            if (finalStructureStart.isValid()) {
                // The profiler may hand back null when it is not recording, which is why each call
                // to finish is guarded.
                if (profiledSection != null) {
                    profiledSection.finish(true);
                }
                return finalStructureStart;
            }
        }
        // if you can't find a start location, finish.
        if (profiledSection != null) {
            profiledSection.finish(false);
        }
        return StructureStart.INVALID_START;

    }

    /**
     * Returns the generation stub of this megastructure for the chunk of the
     * given context.
     */
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // Everything the placement needs comes from this instance: the header id, the reference
        // corner read from the settings, the heightmap, and the padding and liquid settings. The
        // chunk is the one the context was built for.
        ChunkPos startChunk = context.chunkPos();
        return MegaStructurePlacement.addMegastructureCurrentChunk(
                context,
                this.megastructureHeader,
                this.getReferenceCorner(),
                startChunk,
                this.projectStartToHeightmap,
                this.dimensionPadding,
                this.liquidSettings);
    }

    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext genContext) {
        // A present stub survives only if isValidBiomeGroup accepts its position, and filter
        // leaves an empty Optional as it is.
        return findGenerationPoint(genContext).filter((generationStub) -> {
            return isValidBiomeGroup(generationStub, genContext);
        });
    }

    /**
     * Returns false when the context carries no biome group predicate or when the biome source of
     * the chunk generator is not a GlobalBiomeSourceSelector. Otherwise, the result depends on the
     * group that the selector reports at the stub's exact block position, Y included.
     */
    private static boolean isValidBiomeGroup(GenerationStub stub, GenerationContext context) {
        BlockPos blockpos = stub.position();
        StructureGenerationContextDuck stageContext = (StructureGenerationContextDuck) (Object) context;
        Predicate<Holder<BiomeGroup>> predicate = stageContext.megaStructureSystem$getBiomeGroupPredicate();
        // The biome source is taken from the chunk generator of the context through an accessor,
        // not from the biome source passed into generate.
        BiomeSource biomeSource = ((StructureGenerationContextAccessor) (Object) context).getChunkGenerator()
                .getBiomeSource();

        // this will fail if the biomesource isn't a globalbiomesourceselector
        return predicate != null && biomeSource instanceof GlobalBiomeSourceSelector globalBiomeSourceSelector
                ? predicate
                        .test(
                                globalBiomeSourceSelector
                                        .getBiomeGroupCode(
                                                blockpos.getX(),
                                                blockpos.getY(),
                                                blockpos.getZ()))
                : false;
    }

    /**
     * Reads the groups that the public constructor stored in the settings. The accessor reaches
     * the settings field of Structure, and the cast through Object reaches the duck methods.
     */
    public HolderSet<BiomeGroup> getPermittedBiomeGroups() {
        net.minecraft.world.level.levelgen.structure.Structure.StructureSettings grabbedSettings = ((StructureSettingsAccessor) this)
                .getSettings();
        StructureSettingsDuck settingsDuck = (StructureSettingsDuck) (Object) grabbedSettings;
        return settingsDuck.megaStructureSystem$getPermittedBiomeGroups();
    }

    /**
     * findGenerationPoint hands this reference corner to the placement, and it is read from the
     * settings in the same way as the biome groups.
     */
    public BlockPos getReferenceCorner() {
        net.minecraft.world.level.levelgen.structure.Structure.StructureSettings grabbedSettings = ((StructureSettingsAccessor) this)
                .getSettings();
        StructureSettingsDuck settingsDuck = (StructureSettingsDuck) (Object) grabbedSettings;
        return settingsDuck.megaStructureSystem$getCornerReference();
    }

    @Override
    public StructureType<?> type() {
        // The registered megastructure type is resolved only when this method is called, so the
        // registry entry must exist by then.
        return ModStructureTypesDefinitions.MEGASTRUCTURE_TYPE.get();
    }

    public ResourceLocation getMegastructureHeaderId() {
        return this.megastructureHeader;
    }

    /**
     * Both codecs use these defaults when dimension_padding or liquid_settings is absent, while
     * the header and heightmap fields are required.
     */
    public static final DimensionPadding DEFAULT_DIMENSION_PADDING = DimensionPadding.ZERO;
    public static final LiquidSettings DEFAULT_LIQUID_SETTINGS = LiquidSettings.APPLY_WATERLOGGING;

    /**
     * DIRECT_CODEC and MAP_CODEC decode the same five fields, with the same names and defaults,
     * into the codec constructor. A change to one field list must be mirrored in the other.
     */
    public static final Codec<MegaStructure> DIRECT_CODEC =
            RecordCodecBuilder
                    .create(
                            instance -> instance
                                    .group(
                                            settingsCodec(instance),
                                            ResourceLocation.CODEC
                                                    .fieldOf("megastructureHeader")
                                                    .forGetter(MegaStructure::getMegastructureHeaderId),
                                            Heightmap.Types.CODEC
                                                    .fieldOf("project_start_to_heightmap")
                                                    .forGetter((s) -> s.projectStartToHeightmap),
                                            DimensionPadding.CODEC
                                                    .optionalFieldOf("dimension_padding", DEFAULT_DIMENSION_PADDING)
                                                    .forGetter((s) -> s.dimensionPadding),
                                            LiquidSettings.CODEC
                                                    .optionalFieldOf("liquid_settings", DEFAULT_LIQUID_SETTINGS)
                                                    .forGetter((s) -> s.liquidSettings))
                                    .apply(instance, MegaStructure::new));
    public static final MapCodec<MegaStructure> MAP_CODEC = RecordCodecBuilder
            .mapCodec(
                    instance -> instance
                            .group(
                                    settingsCodec(instance),
                                    ResourceLocation.CODEC
                                            .fieldOf("megastructureHeader")
                                            .forGetter(MegaStructure::getMegastructureHeaderId),
                                    Heightmap.Types.CODEC
                                            .fieldOf("project_start_to_heightmap")
                                            .forGetter((s) -> s.projectStartToHeightmap),
                                    DimensionPadding.CODEC
                                            .optionalFieldOf("dimension_padding", DEFAULT_DIMENSION_PADDING)
                                            .forGetter((s) -> s.dimensionPadding),
                                    LiquidSettings.CODEC
                                            .optionalFieldOf("liquid_settings", DEFAULT_LIQUID_SETTINGS)
                                            .forGetter((s) -> s.liquidSettings))
                            .apply(instance, MegaStructure::new));

    private static final int MAX_MEGA_SIZE_TEST = 102400;
    /**
     * The identifier handed to the placement for each chunk; the codecs write it under the key
     * megastructureHeader.
     */
    private final ResourceLocation megastructureHeader;
    /**
     * The heightmap passed to the placement, decoded from project_start_to_heightmap.
     */
    private final Heightmap.Types projectStartToHeightmap;
    private final DimensionPadding dimensionPadding;
    private final LiquidSettings liquidSettings;

}
