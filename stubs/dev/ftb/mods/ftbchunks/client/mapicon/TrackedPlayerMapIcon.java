// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.client.mapicon;

public class TrackedPlayerMapIcon {
}
