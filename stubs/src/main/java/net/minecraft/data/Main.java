// Stand-in for Minecraft's net.minecraft.data.Main, not the real one.
// The host's data run: loads the mod, fires GatherDataEvent.Client with a generator that writes under the folder
// given as "--output <folder>" (default "generated"), and runs the providers the mod added.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.registries.VanillaRegistries;
import net.neoforged.fml.loading.ModLoader;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class Main {
    public static void main(String[] args) throws IOException {
        int output = List.of(args).indexOf("--output");
        DataGenerator generator = run(Path.of(output >= 0 ? args[output + 1] : "generated"));
        System.out.println("Wrote " + generator.written.size() + " files");
        System.exit(0); // the mod's scheduled executors (map slice eviction) would keep the JVM alive
    }

    /** Runs the mods' data providers into the folder; the generator keeps what they wrote. */
    public static DataGenerator run(Path output) throws IOException {
        ModLoader.load();
        DataGenerator generator = new DataGenerator(output, true);
        ModLoader.post(new GatherDataEvent.Client(generator, CompletableFuture.completedFuture(VanillaRegistries.createLookup())));
        generator.run();
        return generator;
    }
}
