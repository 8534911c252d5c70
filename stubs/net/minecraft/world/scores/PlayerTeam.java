// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.world.scores;

public class PlayerTeam {
    public boolean isAlliedTo(PlayerTeam team) { return team != null && this == team; }
}
