// Stand-in for Minecraft's PlayerList: the players, the operators, and respawning.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final ServerLevel level;
    public final List<ServerPlayer> players = new ArrayList<>();
    public final Set<GameProfile> ops = new HashSet<>();

    public PlayerList(ServerLevel level) { this.level = level; }
    public boolean m_11303_(GameProfile profile) { return ops.contains(profile); }

    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), name));
        players.add(player);
        level.m_7967_(player);
        return player;
    }

    // A new player object takes the old one's place and keeps its persistent data.
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerPlayer player = new ServerPlayer(level, old.m_36316_());
        // All persistent data survives here; under Forge only the PlayerPersisted sub-compound is
        // copied.
        player.getPersistentData().merge(old.getPersistentData());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, wasDeath));
        old.m_146870_();
        players.set(players.indexOf(old), player);
        level.m_7967_(player);
        return player;
    }
}
