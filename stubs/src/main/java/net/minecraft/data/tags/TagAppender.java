// Stand-in for Minecraft's net.minecraft.data.tags.TagAppender, not the real one: collects a tag's entries.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.List;

public class TagAppender<E, T> {
    final List<E> entries = new ArrayList<>();

    public TagAppender<E, T> add(E element) {
        entries.add(element);
        return this;
    }
}
