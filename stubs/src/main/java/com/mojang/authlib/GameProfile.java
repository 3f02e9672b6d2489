// Stand-in for Mojang's com.mojang.authlib.GameProfile, not the real one.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
