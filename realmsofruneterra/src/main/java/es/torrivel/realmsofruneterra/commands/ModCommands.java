/*
 * Registers the mod's custom Brigadier commands on a server dispatcher by delegating to each
 * command class.
 */
package es.torrivel.realmsofruneterra.commands;

import com.mojang.brigadier.CommandDispatcher;

import es.torrivel.realmsofruneterra.commands.customCmds.CheckHeightCommand;
import es.torrivel.realmsofruneterra.commands.customCmds.PregenTest;

import net.minecraft.commands.CommandSourceStack;

public class ModCommands {

    /**
     * Each command adds its own root literal, so the call order here does not matter.
     */
    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher){
        PregenTest.register(dispatcher);
        CheckHeightCommand.register(dispatcher);
    }
}
