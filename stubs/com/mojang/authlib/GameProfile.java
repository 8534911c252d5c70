// Stand-in for Minecraft 1.21.1: only what this mod calls.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {
}
