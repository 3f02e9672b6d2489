// Stand-in for Minecraft's net.minecraft.server.permissions.Permissions, not the real one.
package net.minecraft.server.permissions;

public class Permissions {
    public static final Permission COMMANDS_GAMEMASTER = new Permission.HasCommandLevel(PermissionLevel.GAMEMASTERS);
}
