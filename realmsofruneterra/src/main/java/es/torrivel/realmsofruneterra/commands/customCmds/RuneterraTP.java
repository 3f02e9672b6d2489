/*
 * Defines a gamemaster-only command whose handler resolves the Runeterra level and the chunk that
 * contains the calling player's position.
 */
package es.torrivel.realmsofruneterra.commands.customCmds;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.level.ChunkPos;

public class RuneterraTP {

    /**
     * Registers the literal behind the same gamemaster permission check that the other custom
     * commands use.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher){
        dispatcher.register(
                Commands.literal("runeterratp")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .executes(RuneterraTP::execute)
        );
    }




    /**
     * Returns 1 on normal completion. Any exception, including the one from a null player when the
     * command is run from the console, is printed to standard output and returns 0 with no chat
     * feedback.
     */
    private static int execute(CommandContext<CommandSourceStack> contextCommand) {

        try {

            ServerPlayer player = contextCommand.getSource().getPlayer();
            player.level().getServer().getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
            BlockPos playerPos = player.blockPosition();
            new ChunkPos(playerPos);

            return 1;
        } catch (Exception e) {
            System.out.println("ERROR: "+e);
            return 0;
        }


    }


}
