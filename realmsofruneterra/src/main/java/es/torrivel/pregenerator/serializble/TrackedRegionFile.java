/*
 * Extends the vanilla RegionFile so callers can check whether an instance has been closed: a flag
 * is set in the constructor and cleared in close. A static helper resolves the region folder for a
 * server level's dimension and creates the folder on demand. If creation fails, the helper logs
 * the error instead of throwing.
 */
package es.torrivel.pregenerator.serializble;

import es.torrivel.realmsofruneterra.Constants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.storage.RegionFile;
import net.minecraft.world.level.chunk.storage.RegionStorageInfo;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelResource;

public class TrackedRegionFile extends RegionFile
{
    /**
     * Stays true from construction until close is called; nothing sets it back to true.
     */
    boolean valid;

    public TrackedRegionFile(RegionStorageInfo regionStorageInfo, Path fileNameIn, Path folderIn) throws IOException {
        super(regionStorageInfo, fileNameIn, folderIn, false);
        this.valid = true;
    }

    @Override
    public void close() throws IOException {
        // The flag is cleared before the base close runs, so isValid returns false even if that
        // close throws.
        valid = false;
        super.close();
    }

    public boolean isValid() {
        return this.valid;
    }

    /*
     * Resolves the region folder for the level's dimension.
     * Makes sure that all directories in the path exist, creating them if needed.
     * */
    public static Path getRegionFileLocation(ServerLevel world) {
        // Takes the dimension's storage folder under the parent of the world's root path, then its
        // "region" subfolder.
        Path regionFolderLocation = DimensionType.getStorageFolder(world.dimension(), world.getServer().getWorldPath(LevelResource.ROOT).getParent()).resolve("region");

        // The path is returned whether or not creation succeeded, so callers can receive a folder
        // that does not exist.
        if (Files.notExists(regionFolderLocation)) {
            try {
                Files.createDirectories(regionFolderLocation);
            } catch (Exception e){
                Constants.MOD_LOGGER.error("Error accessing region file location: " + e.getMessage());
            }

        }

        return regionFolderLocation;
    }

}
