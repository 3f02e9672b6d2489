/*
 * Registers an operator-only /checkheight command. For the calling player's block position, it
 * reports the value computed by the mod's height-map gradient density function and a base height:
 * the shared heightmap memoizer's height at that x and z minus a constant. The command needs a
 * player as its source; other callers get a failure message. The density function receives only
 * the player's x, y and z through an anonymous context.
 */
package es.torrivel.realmsofruneterra.commands.customCmds;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import es.torrivel.nullutils.memoizers.SharedHeightmapMemoizer;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;
import es.torrivel.realmsofruneterra.worldgen.noise.densityfunctions.densityfunctions.FinalDensityOnHeightMapGradient;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.DensityFunction;

public class CheckHeightCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("checkheight")
                        .requires(source -> source.hasPermission(2))
                        .executes(CheckHeightCommand::execute));
    }

    public static int execute(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        // Console or command-block sources have no player. Returning 0 tells Brigadier the command
        // failed, while 1 below reports success.
        if (player == null) {
            context.getSource().sendFailure(Component.literal("A player is required to run this command"));
            return 0;
        }
        // Access the Runeterra dimension level
        ServerLevel level = player.level().getServer().getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        level.getChunkSource();
        BlockPos pos = player.blockPosition();
        int x = pos.getX(),y = pos.getY(),z = pos.getZ();
        // Example: if the memoized height at (x, z) is 100 and the subtractor constant is 20, base
        // is 80.
        int base = SharedHeightmapMemoizer.getInstance().getHeight(x,z)-Constants.densitySubstractor;

        // A new density function instance is made on each run, and the context implements only the
        // three block coordinate methods.
        double currentcompute = new FinalDensityOnHeightMapGradient().compute(new DensityFunction.FunctionContext() {
            @Override
            public int blockX() {
                return x;
            }

            @Override
            public int blockY() {
                return y;
            }

            @Override
            public int blockZ() {
                return z;
            }
        });

        player.sendSystemMessage(Component.literal(x + "," + z + ". Computed: " + currentcompute + ", base " + base));

        return 1;
    }

}
