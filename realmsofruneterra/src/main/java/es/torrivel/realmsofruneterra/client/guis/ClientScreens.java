/*
 * Opens the two teleporter screens on the client by replacing Minecraft's current screen. The
 * recall variant passes a dimension name and a position on for display.
 */
package es.torrivel.realmsofruneterra.client.guis;

import es.torrivel.realmsofruneterra.client.guis.items.hexporter.HextechTeleporterScreen;
import es.torrivel.realmsofruneterra.client.guis.items.hexporter.RecallScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

public class ClientScreens {
    public static void  openHexTpRecallScreen (String targetDimension, BlockPos targetPosition) {
        Minecraft.getInstance().setScreen(new RecallScreen(targetDimension, targetPosition));
    }

    public static void openHexTpTeleporterScreen(){
        Minecraft.getInstance().setScreen(new HextechTeleporterScreen());
    }
}
