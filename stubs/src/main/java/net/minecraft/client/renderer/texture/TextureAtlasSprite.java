// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlasSprite, not the real one. It keeps only the texture's name; nothing is drawn.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlasSprite {
    private final Identifier name;

    public TextureAtlasSprite(Identifier name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
