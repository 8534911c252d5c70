// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0f;
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
