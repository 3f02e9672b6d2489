// Stand-in for Minecraft's net.minecraft.client.Options, not the real one.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class Options {
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>("options.renderDistance", 12);
    /** What save() last wrote (the real one writes options.txt). */
    private final Map<String, Object> saved = new HashMap<>();

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    public void save() {
        saved.put("renderDistance", renderDistance.get());
    }
}
