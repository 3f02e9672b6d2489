/*
 * Defines a structure type whose pieces are laid out chunk by chunk relative to one fixed corner
 * block, with placement handed to MegaStructurePlacement. The biome-group filter and the corner
 * are not fields of this class. They are written onto the StructureSettings through a mixin duck
 * and read back through an accessor and the same duck. During generate, a predicate over the
 * permitted groups is attached to the generation context, and findGenerationPoint produces the
 * stub. isValidBiomeGroup then reads the predicate back and rejects any stub whose position lies
 * outside those groups.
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
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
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
	/**
	 * Both codecs use this constructor. Unlike the public one, it writes no biome groups or corner
	 * onto the settings, so a decoded instance only has what the decoded settings already carry.
	 */
	private MegaStructure(StructureSettings pSettings, Identifier megastructureHeader, Heightmap.Types projectStartToHeightmap, DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
		super(pSettings);
        this.megastructureHeader = megastructureHeader;
        this.projectStartToHeightmap = projectStartToHeightmap;
		this.dimensionPadding = dimensionPadding;
		this.liquidSettings = liquidSettings;
	}
    /**
     * Writes the groups and corner onto the given settings object itself, so two structures
     * sharing one settings object would both see the values of whichever was built last.
     */
    public MegaStructure(final StructureSettings settings, final HolderSet<BiomeGroup> permittedBiomeGroups,
			 final BlockPos megaStructureCornerStart,
			 Identifier megastructureHeader, Heightmap.Types projectStartToHeightmap, DimensionPadding dimensionPadding, LiquidSettings liquidSettings) {
		super(settings);
		// Permitted biome groups and the corner reference are stored on the settings through the mixin duck
		StructureSettingsDuck duck = (StructureSettingsDuck) (Object)settings;
		duck.megaStructureSystem$setPermittedBiomeGroups(permittedBiomeGroups);
		duck.megaStructureSystem$setCornerReference(megaStructureCornerStart);
        this.megastructureHeader = megastructureHeader;
        this.projectStartToHeightmap = projectStartToHeightmap;
		this.dimensionPadding = dimensionPadding;
		this.liquidSettings = liquidSettings;
	}

	public static final DimensionPadding DEFAULT_DIMENSION_PADDING = DimensionPadding.ZERO;
	public static final LiquidSettings DEFAULT_LIQUID_SETTINGS = LiquidSettings.APPLY_WATERLOGGING;

	/**
	 * megastructureHeader and project_start_to_heightmap are required. dimension_padding and
	 * liquid_settings fall back to zero padding and waterlogging when absent. The biome groups and
	 * corner are not among these fields.
	 */
	public static final Codec<MegaStructure> DIRECT_CODEC = RecordCodecBuilder.create(
			instance -> instance.group(
					settingsCodec(instance),
					Identifier.CODEC.fieldOf("megastructureHeader").forGetter(MegaStructure::getMegastructureHeaderId),
					Heightmap.Types.CODEC
							.fieldOf("project_start_to_heightmap")
							.forGetter(megaStructure -> megaStructure.projectStartToHeightmap),
					DimensionPadding.CODEC
							.optionalFieldOf("dimension_padding", DEFAULT_DIMENSION_PADDING)
							.forGetter(megaStructure -> megaStructure.dimensionPadding),
					LiquidSettings.CODEC
							.optionalFieldOf("liquid_settings", DEFAULT_LIQUID_SETTINGS)
							.forGetter(megaStructure -> megaStructure.liquidSettings)
			).apply(instance, MegaStructure::new)
	);
	/**
	 * Has the same fields and defaults as DIRECT_CODEC, in map codec form, so the two must be
	 * changed together.
	 */
	public static final MapCodec<MegaStructure> MAP_CODEC = RecordCodecBuilder.mapCodec(
			instance -> instance.group(
					settingsCodec(instance),
					Identifier.CODEC.fieldOf("megastructureHeader").forGetter(MegaStructure::getMegastructureHeaderId),
					Heightmap.Types.CODEC
							.fieldOf("project_start_to_heightmap")
							.forGetter(megaStructure -> megaStructure.projectStartToHeightmap),
					DimensionPadding.CODEC
							.optionalFieldOf("dimension_padding", DEFAULT_DIMENSION_PADDING)
							.forGetter(megaStructure -> megaStructure.dimensionPadding),
					LiquidSettings.CODEC
							.optionalFieldOf("liquid_settings", DEFAULT_LIQUID_SETTINGS)
							.forGetter(megaStructure -> megaStructure.liquidSettings)
			).apply(instance, MegaStructure::new)
	);

	private static final int MAX_MEGA_SIZE_TEST = 100 * 1024;
	private final Identifier megastructureHeader;
	private final Heightmap.Types projectStartToHeightmap;
	private final DimensionPadding dimensionPadding;
	private final LiquidSettings liquidSettings;


	/**
	 * Finishes the profiler duration with true only when a valid start is returned, and with false
	 * on every other path. The duration may be null, hence the checks before each finish.
	 */
	@Override
	public StructureStart generate(
			final Holder<Structure> structure,
			final ResourceKey<Level> level,
			final RegistryAccess registryAccess,
			final ChunkGenerator chunkGenerator,
			final BiomeSource biomeSource,
			final RandomState randomState,
			final StructureTemplateManager structureTemplateManager,
			final long seed,
			final ChunkPos chunkPos,
			final int references,
			final LevelHeightAccessor heightAccessor,
			final Predicate<Holder<Biome>> biomeCheck
	) 
    {
		final ProfiledDuration profiledDuration = JvmProfiler.INSTANCE.onStructureGenerate(chunkPos, level, structure);

		
        final GenerationContext generationContext = new GenerationContext(registryAccess, chunkGenerator, biomeSource, randomState, structureTemplateManager, seed, chunkPos, heightAccessor, biomeCheck);
		// The predicate must be set before findValidGenerationPoint, because isValidBiomeGroup
		// reads it back from this context and rejects every stub when it is null. The method
		// reference evaluates getPermittedBiomeGroups right here, so a null group set throws at
		// this point.
		StructureGenerationContextDuck duckContext = (StructureGenerationContextDuck) (Object)generationContext;
		Predicate<Holder<BiomeGroup>> predicate = getPermittedBiomeGroups()::contains;
		duckContext.megaStructureSystem$setBiomeGroupPredicate(predicate);
        // A stub that passes placement and the biome-group check can still build an invalid start,
        // and in that case INVALID_START is returned.
        final Optional<GenerationStub> optional = this.findValidGenerationPoint(generationContext);
        if (optional.isPresent()) {
            final StructurePiecesBuilder piecesBuilder = optional.get().getPiecesBuilder();
            final StructureStart structureStart = new StructureStart(this, chunkPos, references,  piecesBuilder.build());
            if (structureStart.isValid()) {
                if (profiledDuration != null) {
                    profiledDuration.finish(true);
                }
                return structureStart;
            }
        }
		
        if (profiledDuration != null) {
            profiledDuration.finish(false);
        }
        return StructureStart.INVALID_START;

	}

    /**
     * Places nothing itself. MegaStructurePlacement receives the header, the reference corner and
     * the current chunk, and returns the stub for this chunk, if any.
     */
    @Override
    public Optional<GenerationStub> findGenerationPoint(final GenerationContext context) {
        final ChunkPos chunkPos = context.chunkPos();
        return MegaStructurePlacement.addMegastructureCurrentChunk(context, this.megastructureHeader, this.getReferenceCorner(), chunkPos, this.projectStartToHeightmap, this.dimensionPadding, this.liquidSettings);
    }

    /**
     * Keeps the stub only if its position lies in a permitted biome group.
     */
    public Optional<GenerationStub> findValidGenerationPoint(final GenerationContext context){
        return this.findGenerationPoint(context).filter(generationStub -> {
			return MegaStructure.isValidBiomeGroup(generationStub, context);
        });
    }

	/**
	 * Samples the group at the stub's block position through the chunk generator's biome source,
	 * not the biomeSource argument of generate. Returns false, dropping the structure, when no
	 * predicate is set or when that source is not a GlobalBiomeSourceSelector.
	 */
	private static boolean isValidBiomeGroup(GenerationStub stub, GenerationContext context){
		BlockPos blockPos = stub.position();
		StructureGenerationContextDuck duckContext = (StructureGenerationContextDuck)(Object)context;
		final Predicate<Holder<BiomeGroup>> predicate = duckContext.megaStructureSystem$getBiomeGroupPredicate();
		BiomeSource biomeSource = ((StructureGenerationContextAccessor)(Object)context).getChunkGenerator().getBiomeSource();
		if(predicate != null && biomeSource instanceof GlobalBiomeSourceSelector globalBiomeSourceSelector){
		    return predicate.test(globalBiomeSourceSelector.getBiomeGroupCode(blockPos.getX(), blockPos.getY(), blockPos.getZ()));
		}
        return false;
	}

	/**
	 * Reaches the protected settings through the accessor mixin, then reads the value that the
	 * public constructor stored through the duck. For codec-built instances, it returns whatever
	 * those settings hold.
	 */
	public HolderSet<BiomeGroup> getPermittedBiomeGroups(){
		final StructureSettings grabbedSettings = ((StructureSettingsAccessor)(Object)this).getSettings();
		return ((StructureSettingsDuck)(Object)grabbedSettings).megaStructureSystem$getPermittedBiomeGroups();
	}

	/**
	 * Follows the same route as getPermittedBiomeGroups; this corner is the reference passed to
	 * MegaStructurePlacement for every chunk.
	 */
	public BlockPos getReferenceCorner(){
		final StructureSettings grabbedSettings = ((StructureSettingsAccessor)(Object)this).getSettings();
		return ((StructureSettingsDuck)(Object)grabbedSettings).megaStructureSystem$getCornerReference();
	}

    /**
     * Resolves the registered type supplier on each call, so the type registration must already be
     * done.
     */
    @Override
    public StructureType<?> type() {
        return ModStructureTypesDefinitions.MEGASTRUCTURE_TYPE.get();
    }

    public Identifier getMegastructureHeaderId() {
        return megastructureHeader;
    }

}
