// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.util;

public final class Mth {
    public static double lerp(double delta, double start, double end) { return start + delta * (end - start); }
}
