/*
 * A creative item that moves a player along a chain of dimensions: from any ordinary dimension to
 * the buffer void, from the buffer void to Runeterra, and from Runeterra back to a stored recall
 * point. The destinations live in data components on the stack. A plain right-click records the
 * current spot as the recall point, starts chunk pregeneration around the stored Runeterra
 * coordinates, or opens the recall screen, depending on the dimension. A crouching right-click
 * starts a 120-tick charge: onUseTick draws growing particles on each server tick and fires the
 * teleport on the last tick. Landing spots come from a column search that spirals out from a
 * center and looks downward for solid ground under two air blocks.
 */
package es.torrivel.realmsofruneterra.items.creative;

import es.torrivel.pregenerator.chunkprocessing.GenerationProcess;
import es.torrivel.pregenerator.tasks.TaskAlgorithm;
import es.torrivel.pregenerator.tasks.generation.BasicShapeChunkTask;
import es.torrivel.realmsofruneterra.Constants;
import es.torrivel.realmsofruneterra.client.guis.ClientScreens;
import es.torrivel.realmsofruneterra.particles.particleoptions.ColorParticleOptions;
import es.torrivel.realmsofruneterra.sounds.ModSoundDefinitions;
import es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponentsDefinition;
import es.torrivel.realmsofruneterra.worldgen.dimensions.ModDimensionsDefinitions;
import es.torrivel.realmsofruneterra.worldgen.dimensions.teleporters.BufferTeleporter;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class ProtoHexPorter extends Item {

    /**
     * Also the use duration, so at 20 ticks per second the teleport fires six seconds into the
     * hold.
     */
    private static final int TOTAL_USE_TICKS = 120;  // Total ticks to reach the peak of the charge
    private static final int startColor = 0xADD8E650; // Starting color
    private static final int endColor = 0x0000FFFF;   // Ending color
    private static final int SEARCH_RADIUS = 16;      // Blocks around the target searched for a landing spot

    public ProtoHexPorter(Properties properties) {
        // Every new stack starts with a recall point of (0, 64, 0) in the overworld and the
        // scanned flag off. stacksTo(1) ties each stack's stored coordinates to a single item.
        // COORD_TELEPORT_RUNETERRA gets no default here, so the readers of that component must
        // handle its absence.
        super(properties.component(ModDataComponentsDefinition.COORD_TELEPORT_RECALL.get(),
                        new BlockPos(0, 64, 0))
                .component(ModDataComponentsDefinition.DIM_TELEPORT_RECALL.get(),
                            "minecraft:overworld")
                .component(ModDataComponentsDefinition.SCANNED_ITEM.get(), false)
                .stacksTo(1)
        );

    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,  List<Component> tooltip, TooltipFlag flag) {
        Boolean isScanned = stack.get(ModDataComponentsDefinition.SCANNED_ITEM.get());
        // A scanned stack shows the tooltip_unkwn key and an unscanned one the plain tooltip key,
        // both in italic light purple.
        Component message = Component.translatable(isScanned ? "item.realmsofruneterra.hexporter_prototype.tooltip_unkwn" : "item.realmsofruneterra.hexporter_prototype.tooltip").
                withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC);
        tooltip.add(message);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {

        // Crouching takes the charge path instead. startUsingItem begins the hold whose ticks
        // arrive in onUseTick, and none of the dimension branches below run.
        if(player.isCrouching()){
           player.startUsingItem(hand);
           return InteractionResult.PASS;
        }

        BlockPos currentPos = player.blockPosition();
        String currentDim = level.dimension().location().toString();
        ItemStack stack = player.getItemInHand(hand);

        // Without crouching, the branch depends on the current dimension. The screens open only on
        // the client, and pregeneration runs only on the server, where the player cast is valid.
        if (level.dimension() == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY) {
            if (level.isClientSide) {
                ClientScreens.openHexTpRecallScreen(stack.get(
                        ModDataComponentsDefinition.DIM_TELEPORT_RECALL.get()),
                        stack.get(ModDataComponentsDefinition.COORD_TELEPORT_RECALL.get()));
            }
        } else if (level.dimension() == ModDimensionsDefinitions.BUFFER_VOID_LEVEL_KEY) {
            // Pregenerate the Runeterra area around the stored coordinates
            if (!level.isClientSide) {
                initiatePregeneration((ServerPlayer) player, hand);
            }
        } else {
            // Outside Runeterra and the buffer void, the current block position and dimension id
            // become the recall point. They are written on both sides before the teleporter screen
            // opens, and teleportToRecall reads them back later.
            stack.set(ModDataComponentsDefinition.COORD_TELEPORT_RECALL.get(), currentPos);
            stack.set(ModDataComponentsDefinition.DIM_TELEPORT_RECALL.get(), currentDim);
            if(level.isClientSide){
                ClientScreens.openHexTpTeleporterScreen();
            }
        }
        // PASS is returned on every path, including the crouching one.
        return InteractionResult.PASS;
    }


    /**
     * Runs only from onUseTick once the charge is full, and only on the server. Runeterra leads
     * back to the recall point, the buffer void leads to Runeterra, and any other dimension leads
     * to the buffer void.
     */
    private void teleportBasedOnDimension(Level level, Player player){
        if (!level.isClientSide && player instanceof ServerPlayer) {
            ServerPlayer sPlayer = (ServerPlayer) player;
            if (level.dimension() == ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY) {
                teleportToRecall(sPlayer);
            } else if (level.dimension() == ModDimensionsDefinitions.BUFFER_VOID_LEVEL_KEY) {
                teleportToRuneterra(sPlayer);
            } else {
                teleportToBufferDimension(sPlayer, level);
            }
        }
        // This comes after the teleport because the teleport helpers find the stack through
        // getUsedItemHand, which stays set only while the use is active. Ending the use also stops
        // further onUseTick calls for this hold.
        player.releaseUsingItem();
    }



    /**
     * Adds nothing to Item's behaviour. Letting go early just ends the hold, because only
     * onUseTick can fire a teleport.
     */
    @Override
    public boolean releaseUsing(ItemStack itemStack, Level level, LivingEntity entity, int ticksLeft){

        return super.releaseUsing(itemStack, level, entity, ticksLeft);
    }

    /**
     * Reads the stored Runeterra block position and queues generation of the surrounding chunks in
     * the Runeterra level up to FULL status, ahead of a later teleportToRuneterra.
     */
    private void initiatePregeneration(ServerPlayer player, InteractionHand hand){
        BlockPos runeterraCoords = player.getItemInHand(hand).get(ModDataComponentsDefinition.COORD_TELEPORT_RUNETERRA.get());
        if (runeterraCoords == null) {
            player.displayClientMessage(Component.literal("No Runeterra coordinates set!"), true);
            return;
        }
        // ChunkPos divides block x and z by 16, rounding down. For example, block (100, 70, -1)
        // lies in chunk (6, -1).
        ChunkPos chunkCenter = new ChunkPos(runeterraCoords);
        ServerLevel level = player.getServer().getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
        BasicShapeChunkTask task = new BasicShapeChunkTask(player, level, chunkCenter, TaskAlgorithm.GENERATION_SQUARE, 5, 5);
        GenerationProcess process = task.createProcess(level);
        // The same player is handed to onPregenerationComplete, so the completion message reaches
        // whoever started the run.
        process.startTaskProcessing(task.getBounds().getChunkList(), ChunkStatus.FULL, this::onPregenerationComplete, player);

        player.displayClientMessage(Component.literal("Pregeneration started, please wait..."), true);
    }

    private void onPregenerationComplete(ServerPlayer player){
        player.displayClientMessage(Component.literal("Pregeneration completed succesfully"), true);

    }


    @Override
    public int getUseDuration(ItemStack itemStack, LivingEntity entity){
        // ticksLeft in onUseTick counts down from this value.
        return TOTAL_USE_TICKS;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack itemStack, int ticksLeft){
        // Turns the countdown into a 1-based count. The first tick has ticksLeft 120 and gives 1,
        // and ticksLeft 1 gives 120.
        int elapsedTicks = getUseDuration(itemStack, entity) - ticksLeft + 1;

        if (elapsedTicks == 1) {
            // Played once per hold, on its first tick, with no side check.
            entity.playSound(ModSoundDefinitions.HEXTP_SOUND1.get(), 1.0F, 1.0F); // Play sound at the start
        }

        // While crouching, charge the teleport on the server and fire it once fully charged
        if (entity instanceof Player player && player.isCrouching() && !level.isClientSide) {
            System.out.println(elapsedTicks);

            // Ticks 1 to 119 only draw the charging effect. The tick where elapsedTicks reaches
            // 120 triggers the teleport, which then ends the use.
            if (elapsedTicks < TOTAL_USE_TICKS) {
                startTeleportCountdown(level, player, itemStack);
            } else {
                teleportBasedOnDimension(level, player);
            }
        }
    }




    private void startTeleportCountdown(Level level, Player player, ItemStack itemStack){
        ServerLevel serverLevel = (ServerLevel) level;

        // This reduces to ticksUsing / 120, the share of the charge done: 30 ticks give 0.25 and
        // 60 give 0.5.
        float progress = (float) (1.0 - (TOTAL_USE_TICKS - player.getTicksUsingItem()) / (float) TOTAL_USE_TICKS);

        // The level and the player belong to the server thread: the particles are sent on it
        serverLevel.getServer().execute(() -> {

            RandomSource source = level.getRandom();
            float heightAdjustment = progress * 1.5F;
            int currentColor = interpolateColor(startColor, endColor, progress);
            // The ring shrinks as the charge grows: 0.6 at progress 0 and zero at 0.4. Past that,
            // the negative radius puts each point on the opposite side, so at progress 1 the ring
            // spans 0.9 again.
            double radius = 0.6 - heightAdjustment;
            double maxMotion = 0.2 + (heightAdjustment * 0.1);

            // Each tick spreads 20 points at random angles around the ring, and each point sends
            // (int)(1 + progress × 10) particles; progress 0.5 gives 6.
            for (int i = 0; i < 20; i++) {
                double angle = Math.toRadians(source.nextDouble() * 360);
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;
                double motionX = (source.nextDouble() - 0.5) * maxMotion;
                // Vertical motion is never negative, so the particles drift upward, while the x
                // and z motion is centred on zero.
                double motionY = (source.nextDouble()) * maxMotion;
                double motionZ = (source.nextDouble() - 0.5) * maxMotion;
                ColorParticleOptions particleOptions = new ColorParticleOptions(currentColor);
                serverLevel.sendParticles(particleOptions, player.getX() + xOffset, player.getY() + 0.2 + (source.nextDouble() * player.getBbHeight()), player.getZ() + zOffset, (int) (1.0F + progress * 10), motionX, motionY, motionZ, 0.0D);

                // Past half charge each point also gets a shriek particle, and past 0.95 a sonic
                // boom, so the effects build up toward the end of the hold.
                if (progress > 0.5) {
                    ShriekParticleOption secondaryOptions = new ShriekParticleOption(1);
                    serverLevel.sendParticles(secondaryOptions, player.getX() + xOffset, player.getY(), player.getZ() + zOffset, 1, 0.0D, 0.0D, 0.0D, 10D);
                }
                if (progress >0.95) {
                    serverLevel.sendParticles(ParticleTypes.SONIC_BOOM, player.getX() + xOffset, player.getY(), player.getZ() + zOffset, 1, 0.0D, 1.0D, 0.0D, 1.0D);
                }
            }
        });
    }

    /**
     * Blends two packed ARGB ints one 8-bit channel at a time, each channel moving in a straight
     * line from its start value to its end value.
     */
    private int interpolateColor(int startColor, int endColor, float progress) {
        progress = Math.max(0, Math.min(progress, 1)); // Clamp between 0 and 1

        // The & 0xFF mask matters here. A color with its top bit set is a negative int, and >>
        // copies that sign bit into the high bits.
        int startA = (startColor >> 24) & 0xFF;
        int startR = (startColor >> 16) & 0xFF;
        int startG = (startColor >> 8) & 0xFF;
        int startB = startColor & 0xFF;

        int endA = (endColor >> 24) & 0xFF;
        int endR = (endColor >> 16) & 0xFF;
        int endG = (endColor >> 8) & 0xFF;
        int endB = endColor & 0xFF;

        // For example, a channel going from 200 to 0 at progress 0.25 gives 200 + (-200 × 0.25) =
        // 150. The cast truncates toward zero.
        int a = (int)(startA + (endA - startA) * progress);
        int r = (int)(startR + (endR - startR) * progress);
        int g = (int)(startG + (endG - startG) * progress);
        int b = (int)(startB + (endB - startB) * progress);

        a = Math.max(0, Math.min(255, a)); // Clamp to valid byte range
        r = Math.max(0, Math.min(255, r));
        g = Math.max(0, Math.min(255, g));
        b = Math.max(0, Math.min(255, b));

        // Packs the channels back in the same ARGB order they were read.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Reads the recall point that use() stored on the stack in the hand doing the charge. Any
     * exception from parsing the dimension id, looking up the level or teleporting is logged and
     * reported to the player instead of thrown.
     */
    private void teleportToRecall(ServerPlayer player){
        BlockPos recallPosition = player.getItemInHand(player.getUsedItemHand()).get(ModDataComponentsDefinition.COORD_TELEPORT_RECALL.get());
        String recallDimension = player.getItemInHand(player.getUsedItemHand()).get(ModDataComponentsDefinition.DIM_TELEPORT_RECALL.get());
        try {
            ResourceLocation dimensionId = ResourceLocation.tryParse(recallDimension);
            ResourceKey<Level> levelKey = ResourceKey.create(Registries.DIMENSION, dimensionId);
            ServerLevel dimLevel = player.getServer().getLevel(levelKey);
            BufferTeleporter teleporter = new BufferTeleporter(recallPosition);
            teleporter.teleportEntity(dimLevel, player, player.getYRot());
        }catch (Exception e){
            Constants.MOD_LOGGER.error("ERROR DIMENSION UNLOADED ON HEXPORTER", e);
            player.sendSystemMessage(Component.literal("Target dimension not found!"));
        }
    }

    private void teleportToRuneterra(ServerPlayer player){
        BlockPos runeterraPosition = player.getItemInHand(player.getUsedItemHand()).get(ModDataComponentsDefinition.COORD_TELEPORT_RUNETERRA.get());
        try{
            ServerLevel level = player.getServer().getLevel(ModDimensionsDefinitions.RUNETERRA_LEVEL_KEY);
            // Shifting right 4 bits is floor division by 16, so x = -1 gives chunk -1. getChunk
            // makes the chunk available before its blocks are searched.
            level.getChunk(runeterraPosition.getX() >> 4, runeterraPosition.getZ() >> 4);
            BlockPos withHeight = findSafeGroundPositionRuneterra(level, runeterraPosition);
            if (withHeight == null) {
                player.sendSystemMessage(Component.literal("H3X3RR0R"));
                return;
            }
            // The landing spot found is written back to the stack, so the next trip and the next
            // pregeneration start from the corrected height.
            player.getItemInHand(player.getUsedItemHand()).set(ModDataComponentsDefinition.COORD_TELEPORT_RUNETERRA.get(), withHeight);
            BufferTeleporter teleporter = new BufferTeleporter(withHeight);
            teleporter.teleportEntity(level, player, player.getYRot());
        }catch (Exception e){
            Constants.MOD_LOGGER.error("ERROR DIMENSION UNLOADED ON HEXPORTER", e);
            player.sendSystemMessage(Component.literal("H3X3RR0R"));
        }


    }

    /**
     * Sends the player into the buffer void near its origin, at the first safe spot the search
     * finds.
     */
    private void teleportToBufferDimension(ServerPlayer player, Level world) {
        ServerLevel targetLevel = world.getServer().getLevel(ModDimensionsDefinitions.BUFFER_VOID_LEVEL_KEY);
        if (targetLevel == null) {
            player.sendSystemMessage(Component.literal("Target dimension not found!"));
            return;
        }

        int maxHeight = targetLevel.getMaxY();
        System.out.println(maxHeight);

        // Find a safe position from the center of the loaded terrain
        BlockPos searchCenter = new BlockPos(0, 127, 0);
        // The search starts at y 127 above the origin and only scans downward from there, so any
        // ground above that height is not found.
        BlockPos safePosition = findSafeGroundPosition(targetLevel, searchCenter);
        if (safePosition == null) {
            player.sendSystemMessage(Component.literal("H3X3RR0R"));
            return;
        }

        // Set position in the target dimension
        player.teleportTo(targetLevel, safePosition.getX()+ 0.5, safePosition.getY(), safePosition.getZ() + 0.5, Set.of(), player.getYRot(), player.getXRot(), true);

    }

    /**
     * Tries the center column at radius 0, then widens the spiral one step at a time up to
     * SEARCH_RADIUS. Each column inside the world border is scanned from the center's Y down to
     * the level minimum, and the first safe spot is returned. Null means nothing was found within
     * that radius.
     */
    private BlockPos findSafeGroundPosition(ServerLevel level, BlockPos center) {
        int radius = 0;
        int maxHeight = level.getMaxY();
        int minHeight = level.getMinY();
        BlockPos.MutableBlockPos mutablePos = center.mutable();

        WorldBorder worldBorder = level.getWorldBorder();
        // Expand search in a spiral
        while (radius <= SEARCH_RADIUS) {
            for (BlockPos pos : BlockPos.spiralAround(center, radius, Direction.EAST, Direction.SOUTH)) {
                if (worldBorder.isWithinBounds(pos)) {
                    // Check for ground level safety
                    for (int y = pos.getY(); y >= minHeight; --y) {
                        mutablePos.set(pos.getX(), y, pos.getZ());
                        if (isSafeLandingSpot(level, mutablePos)) {
                            // immutable() is needed because mutablePos is reused for every probe.
                            return mutablePos.immutable();
                        }
                    }
                }
            }
            radius++;
        }
        return null;
    }

    /**
     * Same search as findSafeGroundPosition, except each column is scanned from the top of the
     * level. It therefore returns the highest safe surface, and only the x and z of center matter.
     */
    private BlockPos findSafeGroundPositionRuneterra(ServerLevel level, BlockPos center) {
        int radius = 0;
        int maxHeight = level.getMaxY();
        int minHeight = level.getMinY();
        BlockPos.MutableBlockPos mutablePos = center.mutable();
        WorldBorder worldBorder = level.getWorldBorder();

        // Replacing center after mutablePos was made has no effect on the probes, because set()
        // overwrites all three coordinates.
        center = new BlockPos(center.getX(), maxHeight, center.getZ());
        // Expand search in a spiral
        while (radius <= SEARCH_RADIUS) {
            for (BlockPos pos : BlockPos.spiralAround(center, radius, Direction.EAST, Direction.SOUTH)) {
                if (worldBorder.isWithinBounds(pos)) {
                    // Check for ground level safety
                    for (int y = pos.getY(); y >= minHeight; --y) {
                        mutablePos.set(pos.getX(), y, pos.getZ());
                        if (isSafeLandingSpot(level, mutablePos)) {
                            return mutablePos.immutable();
                        }
                    }
                }
            }
            radius++;
        }
        return null;
    }

    /**
     * A spot is safe when the block below is solid, the feet and head blocks are both air, and the
     * feet sit more than 5 blocks under getMaxY. With getMaxY at 255, y 249 is accepted and y 250
     * is not.
     */
    private boolean isSafeLandingSpot(ServerLevel level, BlockPos.MutableBlockPos pos) {
        BlockState groundBlock = level.getBlockState(pos.below());
        BlockState feetSpace = level.getBlockState(pos);
        BlockState headSpace = level.getBlockState(pos.above());

        boolean belowRoof = pos.getY() < level.getMaxY() - 5;

        return belowRoof && groundBlock.isSolid() && feetSpace.isAir() && headSpace.isAir();
    }

}
