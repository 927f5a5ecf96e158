// Stand-in for Minecraft's integrated server: one level, its players, the PvP flag and the command dispatcher.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(level);
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public boolean pvp = true;
    public GameProfile owner;

    public boolean m_129799_() { return pvp; }
    public PlayerList m_6846_() { return playerList; }
    /**
     * Whole profiles are compared here; the game's integrated server compares names.
     */
    public boolean m_7779_(GameProfile profile) { return profile.equals(owner); }

    // Runs a typed command line as the player and returns the chat lines it printed.
    public List<String> runCommand(ServerPlayer player, String line) {
        int before = player.chat.size();
        try {
            commands.execute(line.strip(), new CommandSourceStack(player));
        } catch (RuntimeException e) { player.chat.add(e.getMessage()); }
        return List.copyOf(player.chat.subList(before, player.chat.size()));
    }
}
