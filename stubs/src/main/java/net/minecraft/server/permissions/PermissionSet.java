// Stand-in for Minecraft's net.minecraft.server.permissions.PermissionSet, not the real one.
package net.minecraft.server.permissions;

@FunctionalInterface
public interface PermissionSet {
    PermissionSet ALL_PERMISSIONS = permission -> true;

    boolean hasPermission(Permission permission);
}
