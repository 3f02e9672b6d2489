// Stand-in for Minecraft's net.minecraft.client.resources.SplashManager, not the real one.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;

public class SplashManager {
    private static final Identifier SPLASHES_LOCATION = Identifier.withDefaultNamespace("texts/splashes.txt");
    private static final RandomSource RANDOM = RandomSource.create();
    private final List<String> splashes = new ArrayList<>();

    public List<String> prepare(ResourceManager manager, ProfilerFiller profiler) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.getResource(SPLASHES_LOCATION).orElseThrow().open()))) {
            return reader.lines().map(String::trim).filter(line -> !line.isEmpty()).toList();
        } catch (Exception e) {
            return List.of();
        }
    }

    public void apply(List<String> prepared, ResourceManager manager, ProfilerFiller profiler) {
        splashes.clear();
        splashes.addAll(prepared);
    }

    public SplashRenderer getSplash() {
        // Always a random line, or null when none loaded; the real manager gives fixed splashes on
        // certain dates and now and then one built from the player's name.
        return splashes.isEmpty() ? null : new SplashRenderer(splashes.get(RANDOM.nextInt(splashes.size())));
    }
}
