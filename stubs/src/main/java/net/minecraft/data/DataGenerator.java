// Stand-in for Minecraft's net.minecraft.data.DataGenerator, not the real one.
// Runs its providers in order; the files they write are kept in memory and written under the output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataGenerator {
    private final PackOutput packOutput;
    private final boolean write;
    private final List<DataProvider> providers = new ArrayList<>();
    /** The files written so far, by path relative to the output folder. */
    public final Map<Path, byte[]> written = new LinkedHashMap<>();

    /** {@code write}: whether the files go to disk too. */
    public DataGenerator(Path outputFolder, boolean write) {
        this.packOutput = new PackOutput(outputFolder);
        this.write = write;
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public List<DataProvider> getProviders() {
        return providers;
    }

    public void run(DataProvider provider) {
        provider.run((path, data) -> {
            written.put(packOutput.getOutputFolder().relativize(path), data);
            if (write) {
                Files.createDirectories(path.getParent());
                Files.write(path, data);
            }
        }).join();
    }

    public void run() throws IOException {
        for (DataProvider provider : providers) run(provider);
    }
}
