// Stand-in for Minecraft's CommandSourceStack: a player running a command; replies go to the player's chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }
    /**
     * Broadcast is ignored here; the game also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { player.sendSystemMessage(message.get()); }
}
