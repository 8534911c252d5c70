// Stand-in for Minecraft 1.21.1: only what this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;

    protected Player(Level level, GameProfile gameProfile) {
        // Height stays 1.8, unlike Minecraft, where crouching or swimming lowers it.
        super(level, 1.8f);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
    }

    public PlayerTeam getTeam() { return level().getScoreboard().getPlayersTeam(gameProfile.getName()); }
}
