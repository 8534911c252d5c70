// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.api.client.icon;

public enum MapType {
    MINIMAP, LARGE_MAP;
    public boolean isMinimap() { return this == MINIMAP; }
}
