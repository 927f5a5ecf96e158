// Stand-in for Minecraft's ServerPlayer: its chat, its advancements and its operator level.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    public final List<String> chat = new ArrayList<>();
    public final Set<String> advancements = new HashSet<>();

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.level = level;
    }

    public ServerLevel m_284548_() { return level; }

    @Override
    public boolean m_20310_(int permissionLevel) {
        // Operators count as level 4 and others as 0 here, where the game reads each operator's
        // own level.
        return (level.server.m_6846_().m_11303_(m_36316_()) ? 4 : 0) >= permissionLevel;
    }

    public void sendSystemMessage(Component message) { chat.add(message.getString()); }
}
