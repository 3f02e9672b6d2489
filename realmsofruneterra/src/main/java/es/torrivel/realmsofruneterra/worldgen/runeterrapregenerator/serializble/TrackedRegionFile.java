/*
 * Extends a region file so that callers can tell whether it has been closed. It also locates a
 * level's region folder on disk and creates that folder when it is missing.
 */
package es.torrivel.realmsofruneterra.worldgen.runeterrapregenerator.serializble;

import es.torrivel.realmsofruneterra.Constants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraft.world.level.chunk.storage.RegionStorageInfo;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;

public class TrackedRegionFile extends RegionFile {
    /**
     * Starts true and becomes false once close runs.
     */
    boolean valid = true;

    public TrackedRegionFile(RegionStorageInfo info, Path fileNameIn, Path folderIn) throws IOException {
        // The false argument turns off RegionFile's sync flag.
        super(info, fileNameIn, folderIn, false);
    }

    @Override
    public void close() throws IOException {
        // The file is marked invalid before the parent close, so it reads as closed even if that
        // close throws.
        valid = false;
        super.close();
    }
    public boolean isValid() {
        return valid;
    }

    public static Path getRegionFileLocation(ServerLevel level) {
        // Resolves the dimension's storage folder from the parent of the world root path, then
        // appends the region directory.
        Path regionFolder = DimensionType.getStorageFolder(level.dimension(),
                level.getServer().getWorldPath(LevelResource.ROOT).getParent()).resolve("region");
        // Returns at once when the folder exists. A failure to create it is only logged, and the
        // path is returned anyway.
        if (!Files.notExists(regionFolder)) return regionFolder;
        try {
            Files.createDirectories(regionFolder);
        } catch (Exception e) {
            Constants.MOD_LOGGER.error("Error accessing region file location: " + e.getMessage());
        }
        return regionFolder;
    }
}
