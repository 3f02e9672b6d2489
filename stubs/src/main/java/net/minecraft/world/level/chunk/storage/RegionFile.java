// Stand-in for Minecraft's net.minecraft.world.level.chunk.storage.RegionFile, not the real one.
// Region files are not written by the stand-in: it only makes sure the folder exists.
package net.minecraft.world.level.chunk.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class RegionFile implements AutoCloseable {
    public RegionFile(RegionStorageInfo info, Path path, Path externalFileDir, boolean sync) throws IOException {
        Files.createDirectories(externalFileDir);
    }

    /**
     * Empty here, while Minecraft's RegionFile closes the file channel it opened.
     */
    @Override
    public void close() throws IOException {
    }
}
