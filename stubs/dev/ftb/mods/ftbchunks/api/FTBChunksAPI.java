// Stand-in for FTB Chunks: only what this mod calls.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftbchunks.api.client.FTBChunksClientAPI;

public final class FTBChunksAPI {
    private static FTBChunksClientAPI clientApi;
    public static FTBChunksClientAPI clientApi() { return clientApi; }
    public static void setClientApi(FTBChunksClientAPI api) { clientApi = api; }
}
