// Stand-in for Minecraft's net.minecraft.network.chat.Component, not the real one.
package net.minecraft.network.chat;

public interface Component {
    /** The plain text: a literal's text, a translatable's key (no language is loaded). */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
