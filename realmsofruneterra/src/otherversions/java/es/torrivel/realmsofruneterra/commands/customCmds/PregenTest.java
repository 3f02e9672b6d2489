/*
 * Registers an operator-only /pregentest command that starts chunk pre-generation around the
 * calling player. It builds a square generation task centred on the player's chunk and asks the
 * task for a generation process in the Runeterra level. It then starts processing the task's chunk
 * list up to full chunk status. Any exception during setup is logged and reported to the caller,
 * and the command then returns 0.
 */
package es.torrivel.realmsofruneterra.commands.customCmds;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import es.torrivel.pregenerator.chunkprocessing.GenerationProcess;
import es.torrivel.pregenerator.tasks.TaskAlgorithm;
import es.torrivel.pregenerator.tasks.generation.BasicShapeChunkTask;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class PregenTest {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("pregentest")
                        .requires(source -> source.hasPermission(2))
                        .executes(PregenTest::execute));
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        try{
        ServerPlayer player = context.getSource().getPlayer();
        // Access the Runeterra dimension level
        ServerLevel level = player.level().getServer().getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        BlockPos pos = player.blockPosition();
        ChunkPos centerChunk = new ChunkPos(pos);

        BasicShapeChunkTask task = new BasicShapeChunkTask(player,level, centerChunk, TaskAlgorithm.GENERATION_SQUARE,5,5);
        GenerationProcess process = task.createProcess(level);
        process.startTaskProcessing(task.getBounds().getChunkList(), ChunkStatus.FULL,(serverPlayer)->{},null);
        // Processing starts before this message is sent, so the player sees it only if starting
        // did not throw.
        player.sendSystemMessage(Component.literal("STarting generation. Please check the logs"));

            return 1;

        }catch (Exception e){
            Constants.MOD_LOGGER.error("Could not start the pregeneration test", e);
            context.getSource().sendFailure(Component.literal("ERROR: " + e));
        }
        return 0;
        }
}
