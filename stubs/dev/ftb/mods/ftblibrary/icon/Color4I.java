// Stand-in for FTB Library: only what this mod calls.
package dev.ftb.mods.ftblibrary.icon;

public record Color4I(int rgb) {
    public static Color4I rgb(int rgb) { return new Color4I(rgb & 0xFFFFFF); }

    @Override
    public String toString() { return String.format("#%06X", rgb); }
}
