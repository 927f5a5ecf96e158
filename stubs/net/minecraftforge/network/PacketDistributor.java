// Stand-in for Forge's PacketDistributor: to the server the client's player sends; to a player nobody does.
package net.minecraftforge.network;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> Minecraft.m_91087_().f_91074_);
    /**
     * Forge targets this player; here the handler runs locally with a null sender.
     */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> null);

    private final Function<T, ServerPlayer> sender;

    private PacketDistributor(Function<T, ServerPlayer> sender) { this.sender = sender; }
    public PacketTarget noArg() { return new PacketTarget(sender.apply(null)); }
    public PacketTarget with(T arg) { return new PacketTarget(sender.apply(arg)); }
    public record PacketTarget(ServerPlayer sender) {}
}
