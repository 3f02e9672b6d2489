// Stand-in for Minecraft's net.minecraft.server.permissions.PermissionLevel, not the real one.
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS
}
