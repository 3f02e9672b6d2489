/*
 * Registers an operator-only /runeterratp command. Its handler looks up the Runeterra level and
 * the caller's chunk position, and returns 1 for success. Any exception, such as the one thrown
 * when the source has no player, is printed to standard output, and the command returns 0.
 */
package es.torrivel.realmsofruneterra.commands.customCmds;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public class RuneterraTP {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("runeterratp")
                        .requires(source -> source.hasPermission(2))
                        .executes(RuneterraTP::execute));
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        try{
            ServerPlayer player = context.getSource().getPlayer();
            // Access the Runeterra dimension level
            player.level().getServer().getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
            BlockPos pos = player.blockPosition();
            ChunkPos startPos = new ChunkPos(pos);
            int radius = 5;

            return 1;

        }catch (Exception e){
            System.out.println("ERROR: " + e);
        }
        return 0;
    }
}
