// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.client;

public class FTBChunksClient {
}
