// Stand-in for Mojang's Brigadier's com.mojang.brigadier.context.CommandContext, not the real one.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
