// Stand-in for Minecraft's net.minecraft.world.level.levelgen.NoiseSettings, not the real one.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record NoiseSettings(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
    /**
     * Any integers are accepted, without the game's checks that min_y and height are multiples of
     * 16.
     */
    public static final Codec<NoiseSettings> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("min_y").forGetter(NoiseSettings::minY),
            Codec.INT.fieldOf("height").forGetter(NoiseSettings::height),
            Codec.INT.fieldOf("size_horizontal").forGetter(NoiseSettings::noiseSizeHorizontal),
            Codec.INT.fieldOf("size_vertical").forGetter(NoiseSettings::noiseSizeVertical)).apply(i, NoiseSettings::new));
}
