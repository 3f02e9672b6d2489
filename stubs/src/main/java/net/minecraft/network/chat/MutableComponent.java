// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent, not the real one.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

/** A literal text, or a translation key with its arguments (args null for a literal). */
public class MutableComponent implements Component {
    final String text;
    final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        return text;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Style is ignored here, unlike Minecraft, whose equality also compares style and
        // siblings.
        return o instanceof MutableComponent c && text.equals(c.text) && Arrays.equals(args, c.args);
    }

    @Override
    public int hashCode() {
        return text.hashCode() * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return args == null ? "literal{" + text + "}" : "translation{key='" + text + "', args=" + Arrays.toString(args) + "}";
    }
}
