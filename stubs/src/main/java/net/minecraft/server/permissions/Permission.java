// Stand-in for Minecraft's net.minecraft.server.permissions.Permission, not the real one.
package net.minecraft.server.permissions;

public interface Permission {
    record HasCommandLevel(PermissionLevel level) implements Permission {
    }
}
