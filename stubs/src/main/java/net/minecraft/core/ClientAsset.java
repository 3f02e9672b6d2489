// Stand-in for Minecraft's net.minecraft.core.ClientAsset, not the real one.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

/** A texture of the client's resources. */
public interface ClientAsset {
    Identifier id();

    record ResourceTexture(Identifier id) implements ClientAsset {
        /** The texture file the client loads: the id's path under textures/, as a PNG. */
        public Identifier texturePath() {
            return Identifier.fromNamespaceAndPath(id().getNamespace(), "textures/" + id().getPath() + ".png");
        }
    }
}
