// Stand-in for Minecraft's net.minecraft.world.level.levelgen.structure.placement.StructurePlacement, not the real one.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public abstract class StructurePlacement {
    public static final Codec<StructurePlacement> CODEC = BuiltInRegistries.STRUCTURE_PLACEMENT.byNameCodec()
            .dispatch("type", StructurePlacement::type, StructurePlacementType::codec);
    private final Vec3i locateOffset;
    private final FrequencyReductionMethod frequencyReductionMethod;
    private final float frequency;
    private final int salt;
    private final Optional<ExclusionZone> exclusionZone;

    protected static <S extends StructurePlacement> Products.P5<RecordCodecBuilder.Mu<S>, Vec3i, FrequencyReductionMethod, Float, Integer, Optional<ExclusionZone>> placementCodec(
            RecordCodecBuilder.Instance<S> instance) {
        // Frequency and salt take any value here; Minecraft limits frequency to 0 through 1 and
        // salt to non-negative ints.
        return instance.group(
                Vec3i.CODEC.optionalFieldOf("locate_offset", Vec3i.ZERO).forGetter(StructurePlacement::locateOffset),
                FrequencyReductionMethod.CODEC.optionalFieldOf("frequency_reduction_method", FrequencyReductionMethod.DEFAULT).forGetter(StructurePlacement::frequencyReductionMethod),
                Codec.FLOAT.optionalFieldOf("frequency", 1.0F).forGetter(StructurePlacement::frequency),
                Codec.INT.fieldOf("salt").forGetter(StructurePlacement::salt),
                ExclusionZone.CODEC.optionalFieldOf("exclusion_zone").forGetter(StructurePlacement::exclusionZone));
    }

    protected StructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency, int salt, Optional<ExclusionZone> exclusionZone) {
        this.locateOffset = locateOffset;
        this.frequencyReductionMethod = frequencyReductionMethod;
        this.frequency = frequency;
        this.salt = salt;
        this.exclusionZone = exclusionZone;
    }

    protected Vec3i locateOffset() { return locateOffset; }
    protected FrequencyReductionMethod frequencyReductionMethod() { return frequencyReductionMethod; }
    protected float frequency() { return frequency; }
    protected int salt() { return salt; }
    protected Optional<ExclusionZone> exclusionZone() { return exclusionZone; }

    public boolean isStructureChunk(ChunkGeneratorStructureState structureState, int x, int z) {
        return isPlacementChunk(structureState, x, z)
                && (frequency >= 1.0F || frequencyReductionMethod.shouldGenerate(structureState.getLevelSeed(), salt, x, z, frequency))
                && (exclusionZone.isEmpty() || !exclusionZone.get().isPlacementForbidden(structureState, x, z));
    }

    protected abstract boolean isPlacementChunk(ChunkGeneratorStructureState structureState, int x, int z);

    public abstract StructurePlacementType<?> type();

    public enum FrequencyReductionMethod {
        DEFAULT, LEGACY_TYPE_1, LEGACY_TYPE_2, LEGACY_TYPE_3;

        public static final Codec<FrequencyReductionMethod> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), m -> m.name().toLowerCase(Locale.ROOT));

        /** The large-feature-with-salt roll (the same LCG as java.util.Random). */
        public boolean shouldGenerate(long seed, int salt, int x, int z, float frequency) {
            // Every method gets this default salted roll here; in Minecraft the three legacy
            // methods roll differently (chunk coordinates shifted by 4, a fixed salt, or a double
            // from the large-feature seed).
            return new Random(x * 341873128712L + z * 132897987541L + seed + salt).nextFloat() < frequency;
        }
    }

    public record ExclusionZone(Holder<StructureSet> otherSet, int chunkCount) {
        /**
         * The chunk count takes any int here; Minecraft limits it to 1 through 16.
         */
        public static final Codec<ExclusionZone> CODEC = RecordCodecBuilder.create(i -> i.group(
                RegistryFileCodec.create(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC).fieldOf("other_set").forGetter(ExclusionZone::otherSet),
                Codec.INT.fieldOf("chunk_count").forGetter(ExclusionZone::chunkCount)
        ).apply(i, ExclusionZone::new));

        boolean isPlacementForbidden(ChunkGeneratorStructureState structureState, int x, int z) {
            return structureState.hasStructureChunkInRange(otherSet, x, z, chunkCount);
        }
    }
}
