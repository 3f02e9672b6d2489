// Stand-in for Mojang's com.mojang.authlib.GameProfile, not the real one.
package com.mojang.authlib;

public class GameProfile {
}
