/*
 * Lets the player dial X and Z coordinates, each as a sign plus six digits, through arrow buttons.
 * When "Set Coordinates" is pressed, it combines them and scatters the result randomly by up to
 * 300 blocks. It then writes the target onto the held teleporter item's data component and sends
 * it to the server. The digit arrays and sign flags are fields edited by the button lambdas and
 * read by render every frame, so the digit values survive each call to init even though the
 * buttons are recreated.
 */
package es.torrivel.realmsofruneterra.client.guis.items.hexporter;

import es.torrivel.realmsofruneterra.items.ModItemTags;
import es.torrivel.realmsofruneterra.networking.packets.tpitemgui.C2STPCordSyncPacket;
import es.torrivel.realmsofruneterra.worldgen.datacomponents.ModDataComponentsDefinition;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public class HextechTeleporterScreen extends Screen {
    /**
     * This is the largest scatter radius; the inner and middle rings use a third and two thirds of
     * it, which are 100 and 200.
     */
    private static final int ACCURACY_RADIUS = 300;
    private final Button[] xUpButtons = new Button[6];
    private final Button[] xDownButtons = new Button[6];
    private Button xSignButton;
    /**
     * The digits run most significant first. Index 0 only takes 0 or 1 and the rest take 0–9, so
     * the magnitude stays between 0 and 199999.
     */
    private final int[] xDigits = new int[6];
    private boolean xIsNegative = false;
    private final Button[] zUpButtons = new Button[6];
    private final Button[] zDownButtons = new Button[6];
    private Button zSignButton;
    private final int[] zDigits = new int[6];
    private boolean zIsNegative = false;
    private Button teleportButton;
    private Button closeButton;

    public HextechTeleporterScreen() {
        super(Component.literal("Hextech Teleporter"));
    }

    @Override
    protected void init() {
        super.init();
        setupUI();
    }

    private void setupUI() {
        // Clearing first keeps a repeated init, such as after a resize, from stacking duplicate
        // buttons.
        clearWidgets();
        int buttonWidth = 20;
        int buttonHeight = 20;
        int baseY = this.height / 2 - 90;

        // X-Axis Editor
        int xBaseX = this.width / 2 - 80;
        // Both editors share the same left edge and differ only in Y: the X editor sits at baseY
        // and the Z editor 80 pixels below it.
        int zBaseX = this.width / 2 - 80;

        int xYOffset = baseY;
        xSignButton = Button.builder(Component.literal("+"), button -> toggleSign(true))
                .bounds(xBaseX - 40, xYOffset, buttonWidth, buttonHeight).build();
        addRenderableWidget(xSignButton);

        for (int i = 0; i < 6; i++) {
            int xOffset = xBaseX + i * (buttonWidth + 4);
            // A per-iteration copy is needed because the lambda can only capture an effectively
            // final variable, and i keeps changing.
            int digitIndex = i;
            xUpButtons[i] = Button.builder(Component.literal("▲"), button -> incrementDigit(xDigits, digitIndex))
                    .bounds(xOffset, xYOffset + 10, buttonWidth, buttonHeight).build();
            xDownButtons[i] = Button.builder(Component.literal("▼"), button -> decrementDigit(xDigits, digitIndex))
                    .bounds(xOffset, xYOffset + 40, buttonWidth, buttonHeight).build();
            addRenderableWidget(xUpButtons[i]);
            addRenderableWidget(xDownButtons[i]);
        }

        // Z-Axis Editor
        int zYOffset = baseY + 80;
        zSignButton = Button.builder(Component.literal("+"), button -> toggleSign(false))
                .bounds(zBaseX - 40, zYOffset, buttonWidth, buttonHeight).build();
        addRenderableWidget(zSignButton);

        for (int i = 0; i < 6; i++) {
            int zOffset = zBaseX + i * (buttonWidth + 4);
            int digitIndex = i;
            zUpButtons[i] = Button.builder(Component.literal("▲"), button -> incrementDigit(zDigits, digitIndex))
                    .bounds(zOffset, zYOffset + 10, buttonWidth, buttonHeight).build();
            zDownButtons[i] = Button.builder(Component.literal("▼"), button -> decrementDigit(zDigits, digitIndex))
                    .bounds(zOffset, zYOffset + 40, buttonWidth, buttonHeight).build();
            addRenderableWidget(zUpButtons[i]);
            addRenderableWidget(zDownButtons[i]);
        }

        // With a width of 400, this gives 145, so the two 100-wide buttons span 90–190 and
        // 200–300, leaving a 10-pixel gap between them.
        int buttonsXOffset = this.width / 2 - 55;
        teleportButton = Button.builder(Component.literal("Set Coordinates"), button -> teleportAction())
                .bounds(buttonsXOffset - 55, zYOffset + 100, 100, 20).build();
        addRenderableWidget(teleportButton);
        closeButton = Button.builder(Component.literal("Close"), button -> onClose())
                .bounds(buttonsXOffset + 55, zYOffset + 100, 100, 20).build();
        addRenderableWidget(closeButton);
    }

    /**
     * Each digit wraps around: the leading digit cycles 0, 1, 0, and the others go from 9 back to
     * 0.
     */
    private void incrementDigit(int[] digits, int index) {
        if (index == 0) {
            digits[index] = (digits[index] + 1) % 2;
        } else {
            digits[index] = (digits[index] + 1) % 10;
        }
    }

    /**
     * Adding 9 mod 10 steps down without going negative, so 0 becomes 9. The leading digit has
     * only two values, so stepping down is the same toggle as stepping up.
     */
    private void decrementDigit(int[] digits, int index) {
        if (index == 0) {
            digits[index] = (digits[index] + 1) % 2;
        } else {
            digits[index] = (digits[index] + 9) % 10;
        }
    }

    /**
     * Flips the chosen axis's flag and relabels its sign button to match.
     */
    private void toggleSign(boolean isX) {
        if (isX) {
            xIsNegative = !xIsNegative;
            xSignButton.setMessage(Component.literal(xIsNegative ? "-" : "+"));
        } else {
            zIsNegative = !zIsNegative;
            zSignButton.setMessage(Component.literal(zIsNegative ? "-" : "+"));
        }
    }

    /**
     * The action bar shows the exact dialed coordinates, but the item and the packet receive the
     * scattered target. Y is 0 in both, and the last packet argument is passed as -1.
     */
    private void teleportAction() {
        int x = combineDigits(xDigits, xIsNegative);
        int z = combineDigits(zDigits, zIsNegative);
        minecraft.player.displayClientMessage(Component.translatable("item.realmsofruneterra.hexporter_prototype.gui.coords.set", x,z),true);
        BlockPos target = loseTpAccuracy(new BlockPos(x,0,z));
        // The teleporter that opened the screen: in the main hand, else in the off hand
        ItemStack stack = minecraft.player.getItemInHand(InteractionHand.MAIN_HAND);
        if (!stack.is(ModItemTags.HEXTP_ITEM)) stack = minecraft.player.getItemInHand(InteractionHand.OFF_HAND);
        stack.set(ModDataComponentsDefinition.COORD_TELEPORT_RUNETERRA.get(),target);
        // The client-side stack is updated first, then the same X and Z go to the server.
        ClientPacketDistributor.sendToServer(new C2STPCordSyncPacket(target.getX(),0,target.getZ(), -1));
        onClose();
    }

    /**
     * Folds the digits left to right as decimal digits; for example, [1,2,3,0,4,5] with the sign
     * negative gives -123045.
     */
    private int combineDigits(int[] digits, boolean isNegative) {
        int value = 0;
        for (int digit : digits) {
            value = value * 10 + digit;
        }
        return isNegative ? -value : value;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks){
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // The fill is drawn after super.render, so this translucent layer (alpha 0x80) lies over
        // the widgets already drawn.
        guiGraphics.fill(0,0,this.width,this.height, 0x800A323C);

        // The readouts sit 15 pixels above the X editor row (height/2-90) and 10 pixels above the
        // Z editor row (height/2-10).
        renderCoordinates(guiGraphics, xDigits, xIsNegative, this.width / 2 - 25, this.height / 2 - 105);

        renderCoordinates(guiGraphics, zDigits, zIsNegative, this.width / 2 - 25, this.height / 2 - 20);
    }

    /**
     * Leading zeros are kept, so all six digits always show, for example "-000042".
     */
    private void renderCoordinates(GuiGraphics guiGraphics, int[] digits, boolean isNegative, int x, int y) {
        StringBuilder builder = new StringBuilder();
        if (isNegative) builder.append("-");
        for (int digit : digits) {
            builder.append(digit);
        }
        guiGraphics.drawString(font, builder.toString(), x, y, 0xFFFFFFFF);
    }

    /**
     * Picks a ring from a draw over 0–99: below 60 gives radius 100, 60–89 gives 200, and 90–99
     * gives 300. Then nextInt(2r)-r yields offsets from -r to r-1 on X and Z; for example, r=100
     * gives -100..99. Y is left unchanged.
     */
    private BlockPos loseTpAccuracy(BlockPos runeterraPosition) {
        int innerWeight = 60;   // Chance de 60%
        int middleWeight = 30;  // Chance de 30%
        int outerWeight = 10;   // Chance de 10%

        // The random numbers come from the client level's random source.
        ClientLevel level = minecraft.level;

        int totalWeight = innerWeight + middleWeight + outerWeight;
        int randomValue = level.getRandom().nextInt(totalWeight);
        int selectedRadius;

        // Aquí decidimos qué radio será usado según el random
        if (randomValue < innerWeight) {
            selectedRadius = ACCURACY_RADIUS / 3;
        } else if (randomValue < innerWeight + middleWeight) {
            selectedRadius = (ACCURACY_RADIUS / 3) * 2;
        } else {
            selectedRadius = ACCURACY_RADIUS;
        }

        // Generar X e Z aleatorios dentro del rango seleccionado
        int xOffset = level.getRandom().nextInt(selectedRadius*2) - selectedRadius;
        int zOffset = level.getRandom().nextInt(selectedRadius*2) - selectedRadius;

        return runeterraPosition.offset(xOffset,0,zOffset);
    }

    @Override
    public void onClose() {
        minecraft.player.closeContainer();
    }
}
