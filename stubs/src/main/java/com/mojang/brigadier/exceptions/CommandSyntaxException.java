// Stand-in for Mojang's Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException, not the real one.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Takes a plain message here; Brigadier's takes an exception type and a Message.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
