// Stand-in for Minecraft's net.minecraft.data.PackOutput, not the real one.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    /** Files of one kind in the data pack: {@code data/<namespace>/<kind>/<path>.json}. */
    public PathProvider createPathProvider(Target target, String kind) {
        return new PathProvider(outputFolder.resolve(target.directory), kind);
    }

    public PathProvider createRegistryElementsPathProvider(ResourceKey<? extends Registry<?>> registryKey) {
        return createPathProvider(Target.DATA_PACK, Registries.elementsDirPath(registryKey));
    }

    /**
     * Only the data-pack target exists in this stub; Minecraft's PackOutput.Target also has
     * resource-pack and reports targets.
     */
    public enum Target {
        DATA_PACK("data");

        final String directory;

        Target(String directory) {
            this.directory = directory;
        }
    }

    public record PathProvider(Path root, String kind) {
        public Path json(Identifier id) {
            return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
        }
    }
}
