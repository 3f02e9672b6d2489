// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (the older name of Identifier), not the real one.
package net.minecraft.resources;

public class ResourceLocation extends Identifier {
    protected ResourceLocation(String namespace, String path) {
        super(namespace, path);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public static ResourceLocation tryParse(String id) {
        Identifier parsed = Identifier.tryParse(id);
        return parsed == null ? null : new ResourceLocation(parsed.getNamespace(), parsed.getPath());
    }
}
