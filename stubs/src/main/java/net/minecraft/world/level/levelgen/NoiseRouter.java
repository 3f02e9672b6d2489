// Stand-in for Minecraft's net.minecraft.world.level.levelgen.NoiseRouter, not the real one.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;

public record NoiseRouter(DensityFunction barrierNoise, DensityFunction fluidLevelFloodednessNoise, DensityFunction fluidLevelSpreadNoise,
                          DensityFunction lavaNoise, DensityFunction temperature, DensityFunction vegetation, DensityFunction continents,
                          DensityFunction erosion, DensityFunction depth, DensityFunction ridges, DensityFunction initialDensityWithoutJaggedness,
                          DensityFunction finalDensity, DensityFunction veinToggle, DensityFunction veinRidged, DensityFunction veinGap) {
    private static final List<String> KEYS = List.of("barrier", "fluid_level_floodedness", "fluid_level_spread", "lava", "temperature",
            "vegetation", "continents", "erosion", "depth", "ridges", "initial_density_without_jaggedness", "final_density", "vein_toggle",
            "vein_ridged", "vein_gap");
    /** Fifteen fields, one more than a record codec builder takes: written field by field. */
    public static final Codec<NoiseRouter> CODEC = Codec.of(router -> {
        JsonObject obj = new JsonObject();
        DensityFunction[] fields = router.fields();
        for (int k = 0; k < fields.length; k++) obj.add(KEYS.get(k), DensityFunction.HOLDER_HELPER_CODEC.write(fields[k]).getOrThrow());
        return DataResult.success(obj);
    }, json -> {
        DensityFunction[] f = new DensityFunction[KEYS.size()];
        // A field that fails to read throws from getOrThrow, and the encoder above writes only
        // JSON objects. The game's codec instead returns such failures as decoding errors, for any
        // format.
        for (int k = 0; k < f.length; k++) f[k] = DensityFunction.HOLDER_HELPER_CODEC.read(json.getAsJsonObject().get(KEYS.get(k))).getOrThrow();
        return DataResult.success(new NoiseRouter(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13], f[14]));
    });

    private DensityFunction[] fields() {
        return new DensityFunction[]{barrierNoise, fluidLevelFloodednessNoise, fluidLevelSpreadNoise, lavaNoise, temperature, vegetation,
                continents, erosion, depth, ridges, initialDensityWithoutJaggedness, finalDensity, veinToggle, veinRidged, veinGap};
    }

}
