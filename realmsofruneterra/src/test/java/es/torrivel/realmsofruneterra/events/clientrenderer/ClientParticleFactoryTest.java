/*
 * Loads the mods, has the client particle engine build a particle from ColorParticleOptions, and
 * reads its colour fields and sprite by reflection. This checks that the registered factory
 * unpacks the options' colour and picks the sprite from the particle's description.
 */
package es.torrivel.realmsofruneterra.events.clientrenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.torrivel.realmsofruneterra.particles.particleoptions.ColorParticleOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.neoforged.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

class ClientParticleFactoryTest {
    @Test
    void theTeleportParticleTakesTheRgbaColourOfItsOptionsAndASpriteOfItsDescription() throws Exception {
        ModLoader.load();
        // 0x3366CC80 packs one byte per channel from high to low: red 0x33, green 0x66, blue 0xCC,
        // alpha 0x80. The particle sits at y 64 with zero velocity.
        Particle particle = Minecraft.getInstance().particleEngine.createParticle(new ColorParticleOptions(0x3366CC80), 0, 64, 0, 0, 0, 0);
        List<Object> rgba = new ArrayList<>();
        for (String name : List.of("rCol", "gCol", "bCol", "alpha")) {
            Field colour = Particle.class.getDeclaredField(name);   // only drawing shows it
            colour.setAccessible(true);
            rgba.add(colour.get(particle));
        }
        // Expected floats are each byte over 255, e.g. 0x80 / 255F ≈ 0.502; boxed Float equality
        // is exact, so the factory must yield these exact values, in the order rCol, gCol, bCol,
        // alpha.
        assertEquals(List.of(0x33 / 255F, 0x66 / 255F, 0xCC / 255F, 0x80 / 255F), rgba);
        Field sprite = TextureSheetParticle.class.getDeclaredField("sprite"); // particles/hextp_particles.json lists it
        sprite.setAccessible(true);
        // The sprite is compared through its string form.
        assertEquals("realmsofruneterra:hextp_particles", String.valueOf(sprite.get(particle)));
    }
}
