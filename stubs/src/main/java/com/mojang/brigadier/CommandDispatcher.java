// Stand-in for Mojang's Brigadier's com.mojang.brigadier.CommandDispatcher, not the real one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Literal commands by name; a line's first word picks the command, which must be usable by the source. */
public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> commands = new ConcurrentHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        commands.put(node.getLiteral(), node);
        return node;
    }

    /** The node at the end of a path of literals, or null. */
    public LiteralCommandNode<S> findNode(Collection<String> path) {
        return path.size() == 1 ? commands.get(path.iterator().next()) : null;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split("\\s+");
        LiteralCommandNode<S> node = commands.get(words[0]);
        if (node == null || !node.canUse(source)) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        // Any second word fails here; Brigadier would parse it against the node's children.
        if (words.length > 1) throw new CommandSyntaxException("Incorrect argument for command: " + input);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
