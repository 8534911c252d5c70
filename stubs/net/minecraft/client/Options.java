// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client;

public class Options {
    public float getBackgroundOpacity(float opacity) { return opacity; }
}
