// Stand-in for Minecraft's net.minecraft.data.CachedOutput, not the real one.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

@FunctionalInterface
public interface CachedOutput {
    /**
     * Takes no hash here; the game's version gets one and skips files whose content is unchanged.
     */
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
