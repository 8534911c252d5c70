// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public record PlayerInfo(GameProfile getProfile) {
}
