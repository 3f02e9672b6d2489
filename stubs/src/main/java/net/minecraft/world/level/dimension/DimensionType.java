// Stand-in for Minecraft's net.minecraft.world.level.dimension.DimensionType, not the real one.
package net.minecraft.world.level.dimension;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.timeline.Timeline;

/**
 * Unlike Minecraft's DimensionType, whose constructor throws on bad values, this stub record
 * accepts any values. Minecraft throws when height is under 16 or not a multiple of 16, when
 * logical_height exceeds height, when min_y is not a multiple of 16, or when min_y plus height
 * passes the build limit.
 */
@SuppressWarnings("unchecked")
public record DimensionType(boolean hasFixedTime, boolean hasSkyLight, boolean hasCeiling, double coordinateScale, int minY, int height,
                            int logicalHeight, TagKey<Block> infiniburn, float ambientLight, MonsterSettings monsterSettings, Skybox skybox,
                            CardinalLightType cardinalLightType, EnvironmentAttributeMap attributes, HolderSet<Timeline> timelines) {
    public static final Codec<DimensionType> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.combine(List.<App<RecordCodecBuilder.Mu<DimensionType>, ?>>of(
            Codec.BOOL.optionalFieldOf("has_fixed_time", false).forGetter(DimensionType::hasFixedTime),
            Codec.BOOL.fieldOf("has_skylight").forGetter(DimensionType::hasSkyLight),
            Codec.BOOL.fieldOf("has_ceiling").forGetter(DimensionType::hasCeiling),
            Codec.DOUBLE.fieldOf("coordinate_scale").forGetter(DimensionType::coordinateScale),
            Codec.INT.fieldOf("min_y").forGetter(DimensionType::minY),
            Codec.INT.fieldOf("height").forGetter(DimensionType::height),
            Codec.INT.fieldOf("logical_height").forGetter(DimensionType::logicalHeight),
            TagKey.hashedCodec(Registries.BLOCK).fieldOf("infiniburn").forGetter(DimensionType::infiniburn),
            Codec.FLOAT.fieldOf("ambient_light").forGetter(DimensionType::ambientLight),
            MonsterSettings.CODEC.forGetter(DimensionType::monsterSettings),
            lowerCase(Skybox.class).optionalFieldOf("skybox", Skybox.OVERWORLD).forGetter(DimensionType::skybox),
            lowerCase(CardinalLightType.class).optionalFieldOf("cardinal_light", CardinalLightType.DEFAULT).forGetter(DimensionType::cardinalLightType),
            EnvironmentAttributeMap.CODEC.optionalFieldOf("attributes", EnvironmentAttributeMap.EMPTY).forGetter(DimensionType::attributes),
            RegistryCodecs.homogeneousList(Registries.TIMELINE).optionalFieldOf("timelines", HolderSet.empty()).forGetter(DimensionType::timelines)),
            a -> new DimensionType((boolean) a[0], (boolean) a[1], (boolean) a[2], (double) a[3], (int) a[4], (int) a[5], (int) a[6], (TagKey<Block>) a[7],
                    (float) a[8], (MonsterSettings) a[9], (Skybox) a[10], (CardinalLightType) a[11], (EnvironmentAttributeMap) a[12], (HolderSet<Timeline>) a[13])));
    public static final Codec<Holder<DimensionType>> CODEC = RegistryFileCodec.create(Registries.DIMENSION_TYPE, DIRECT_CODEC);
    public static final int MIN_Y = -2032;

    /** The save folder of a dimension: the world folder for the overworld, {@code dimensions/<namespace>/<path>} otherwise. */
    public static Path getStorageFolder(ResourceKey<Level> dimension, Path worldFolder) {
        if (dimension == Level.OVERWORLD) return worldFolder;
        return worldFolder.resolve("dimensions").resolve(dimension.identifier().getNamespace()).resolve(dimension.identifier().getPath());
    }

    private static <E extends Enum<E>> Codec<E> lowerCase(Class<E> type) {
        // An unknown name makes Enum.valueOf throw IllegalArgumentException, where Minecraft's
        // enum codecs return a decode error instead.
        return Codec.STRING.xmap(s -> Enum.valueOf(type, s.toUpperCase(Locale.ROOT)), e -> e.name().toLowerCase(Locale.ROOT));
    }

    public record MonsterSettings(IntProvider monsterSpawnLightTest, int monsterSpawnBlockLightLimit) {
        static final MapCodec<MonsterSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                IntProvider.CODEC.fieldOf("monster_spawn_light_level").forGetter(MonsterSettings::monsterSpawnLightTest),
                Codec.INT.fieldOf("monster_spawn_block_light_limit").forGetter(MonsterSettings::monsterSpawnBlockLightLimit)).apply(i, MonsterSettings::new));
    }

    public enum Skybox {
        NONE, OVERWORLD, END
    }

    public enum CardinalLightType {
        DEFAULT, NETHER
    }
}
