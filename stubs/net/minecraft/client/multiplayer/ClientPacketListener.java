// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();
    public PlayerInfo getPlayerInfo(UUID id) { return playerInfoMap.get(id); }
    public void addPlayerInfo(PlayerInfo info) { playerInfoMap.put(info.getProfile().getId(), info); }
}
