// Stand-in for Forge's ChannelBuilder: builds the loopback SimpleChannel.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private ChannelBuilder() {}
    /**
     * All arguments are ignored here; Forge checks versions when a connection opens.
     */
    public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(); }
    public ChannelBuilder networkProtocolVersion(int version) { return this; }
    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest test) { return this; }
    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest test) { return this; }
    public SimpleChannel simpleChannel() { return new SimpleChannel(); }
}
