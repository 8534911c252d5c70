// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();
    /**
     * Stores nothing; Minecraft keeps the team by name.
     */
    public PlayerTeam addPlayerTeam(String name) { return new PlayerTeam(); }

    public boolean addPlayerToTeam(String player, PlayerTeam team) {
        teamsByPlayer.put(player, team);
        return true;
    }

    public PlayerTeam getPlayersTeam(String player) { return teamsByPlayer.get(player); }
}
