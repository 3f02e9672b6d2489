// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeSpecialEffects, not the real one.
package net.minecraft.world.level.biome;

/** How a biome looks: its water colour (nothing is drawn here, but a biome must name it). */
public record BiomeSpecialEffects(int waterColor) {
    public static class Builder {
        private Integer waterColor;

        public Builder waterColor(int waterColor) {
            this.waterColor = waterColor;
            return this;
        }

        public BiomeSpecialEffects build() {
            if (waterColor == null) throw new IllegalStateException("A biome's special effects need a water colour");
            return new BiomeSpecialEffects(waterColor);
        }
    }
}
