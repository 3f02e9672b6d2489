/*
 * Spawns a small translucent textured particle tinted by a packed color. The nested Provider
 * unpacks the int from ColorParticleOptions into four channels and builds the particle with the
 * spawn position and speeds. It then picks the sprite and applies the alpha, since the constructor
 * takes only red, green and blue.
 */
package es.torrivel.realmsofruneterra.particles;

import es.torrivel.realmsofruneterra.particles.particleoptions.ColorParticleOptions;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

public class HexportParticle extends TextureSheetParticle {
    protected HexportParticle(ClientLevel clientLevel, double pX, double pY, double pZ, SpriteSet spriteSet, double pXSpeed, double pYSpeed, double pZSpeed, float pRed, float pGreen, float pBlue) {
        super(clientLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);

        this.friction = 0.8F;
        // Overwrites the velocity set by the superclass constructor, so the particle starts with
        // exactly the requested speeds. Friction 0.8 then scales that velocity each tick until the
        // particle expires after 20 ticks.
        this.xd = pXSpeed;
        this.yd = pYSpeed;
        this.zd = pZSpeed;
        this.quadSize = 0.05F;
        this.lifetime = 20;
        this.setSpriteFromAge(spriteSet);

        this.rCol = pRed;
        this.gCol = pGreen;
        this.bCol = pBlue;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }
    public static class Provider implements ParticleProvider<ColorParticleOptions> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        // The color is packed as RGBA, one byte per channel
        @Override
        public Particle createParticle(ColorParticleOptions particleType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            int color = particleType.getColor();
            // Masking after each shift keeps every channel in 0–255 even when the int is negative
            // and the shift copies the sign; e.g. 0xFF8000FF gives red 1.0, green 128/255 ≈ 0.50,
            // blue 0, alpha 1.0.
            float red = ((color >> 24) & 0xFF) / 255.0F;
            float green = ((color >> 16) & 0xFF) / 255.0F;
            float blue = ((color >> 8) & 0xFF) / 255.0F;
            float alpha = (color & 0xFF) / 255.0F;
            HexportParticle particle = new HexportParticle(pLevel, pX, pY, pZ, this.spriteSet, pXSpeed, pYSpeed, pZSpeed, red, green, blue);
            // Runs after the constructor, so this randomly picked sprite replaces the one chosen
            // by age.
            particle.pickSprite(this.spriteSet);
            particle.setAlpha(alpha);
            return particle;
        }
    }

}
