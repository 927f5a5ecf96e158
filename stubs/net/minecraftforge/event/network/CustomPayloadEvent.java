// Stand-in for Forge's CustomPayloadEvent: only its Context is used.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }
        public ServerPlayer getSender() { return sender; }
        // The loopback hands every message on at once, so nothing waits for this.
        public void setPacketHandled(boolean handled) {}
    }
}
