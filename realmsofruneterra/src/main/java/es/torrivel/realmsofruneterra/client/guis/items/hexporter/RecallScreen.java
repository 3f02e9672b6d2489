/*
 * Shows the translated title, the target's X and Z, and the dimension name, all centered on the
 * screen. init adds no widgets and recallAction only closes the screen. The screen does not pause
 * the game.
 */
package es.torrivel.realmsofruneterra.client.guis.items.hexporter;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class RecallScreen extends Screen {
    private final String targetDimension;
    private final BlockPos targetPosition;

    public RecallScreen(String targetDimension, BlockPos targetPosition) {
        super(Component.translatable("item.realmsofruneterra.hexporter_prototype.gui.recall.title"));
        this.targetDimension = targetDimension;
        this.targetPosition = targetPosition;
    }

    /**
     * Left empty, so the screen has no buttons and only draws text.
     */
    @Override
    protected void init() {
    }

    private void recallAction() {
        onClose();
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);

        // Renderizar información del target
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 40, 0xFFFFFFFF);
        // The position's Y is not shown; the coordinate and dimension lines sit 20 and 10 pixels
        // above the vertical center.
        guiGraphics.drawCenteredString(this.font, Component.literal("Coords: " + targetPosition.getX() + ", " + targetPosition.getZ()).getString(), this.width / 2, this.height / 2 - 20, 0xFFAAAAAA);
        guiGraphics.drawCenteredString(this.font, Component.literal("Dimension: " + targetDimension).getString(), this.width / 2, this.height / 2 - 10, 0xFFAAAAAA);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
