// Stand-in for Minecraft's net.minecraft.core.ClientAsset, not the real one.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

/** A texture of the client's resources. */
public class ClientAsset {
    private final Identifier id;

    public ClientAsset(Identifier id) {
        this.id = id;
    }

    public Identifier id() {
        return id;
    }

    public static class ResourceTexture extends ClientAsset {
        public ResourceTexture(Identifier id) {
            super(id);
        }

        /** The texture file the client loads: the id's path under textures/, as a PNG. */
        public Identifier texturePath() {
            return Identifier.fromNamespaceAndPath(id().getNamespace(), "textures/" + id().getPath() + ".png");
        }
    }
}
