/*
 * Carries the animal-list editor between client and server over one channel. The client sends
 * Request to get a Data snapshot, or Save with a list of ids. The server answers both with Data
 * holding the edit permission, the found catalog, the configured selection and a status key. Save
 * changes the ANIMALS config only when canEdit passes, and Data is acted on only on the client.
 * init must run before any send.
 */
package com.solredex.ecobreeder.network;

import com.solredex.ecobreeder.EcoConfig;
import com.solredex.ecobreeder.EcoTargets;
import com.solredex.ecobreeder.client.EcoClient;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Network channel separating admin config editing from everyday GUI usage.
 */
public final class EcoNetwork {

    private static final int PROTOCOL = 1;

    /**
     * Both sides accept exactly protocol 1, so a peer with a different PROTOCOL value is refused.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder
            .named(new ResourceLocation("ecobreeder", "main"))
            .networkProtocolVersion(PROTOCOL)
            .clientAcceptedVersions(Channel.VersionTest.exact(PROTOCOL))
            .serverAcceptedVersions(Channel.VersionTest.exact(PROTOCOL))
            .simpleChannel();

    private static boolean ready;

    private EcoNetwork() {
    }

    public static void init() {
        if (ready) {
            return;
        }

        ready = true;
        // Ids are assigned in order as 0, 1 and 2 to Request, Data and Save, so both sides must
        // register them in this same order.
        int id = 0;

        CHANNEL.messageBuilder(Request.class, id++)
                .encoder(Request::encode)
                .decoder(Request::decode)
                .consumerMainThread(EcoNetwork::handleRequest)
                .add();

        CHANNEL.messageBuilder(Data.class, id++)
                .encoder(Data::encode)
                .decoder(Data::decode)
                .consumerMainThread(EcoNetwork::handleData)
                .add();

        CHANNEL.messageBuilder(Save.class, id)
                .encoder(Save::encode)
                .decoder(Save::decode)
                .consumerMainThread(EcoNetwork::handleSave)
                .add();
    }

    public static void request() {
        CHANNEL.send(new Request(), PacketDistributor.SERVER.noArg());
    }

    public static void save(List<String> ids) {
        CHANNEL.send(new Save(ids), PacketDistributor.SERVER.noArg());
    }

    private static void handleRequest(Request message, CustomPayloadEvent.Context context) {
        ServerPlayer plr = context.getSender();
        if (plr != null) {
            // An empty status means a plain refresh with no message to show.
            sendData(plr, "");
        }
        context.setPacketHandled(true);
    }

    private static void handleSave(Save message, CustomPayloadEvent.Context context) {
        ServerPlayer plr = context.getSender();
        if (plr == null) {
            return;
        }

        if (!canEdit(plr)) {
            // Refused players still get fresh Data with the no-permission status key, so their
            // screen shows why nothing changed.
            sendData(plr, "screen.ecobreeder.no_permission");
            return;
        }

        Set<String> clean = new LinkedHashSet<>();
        for (String raw : message.ids()) {
            // Stops after 4,096 distinct accepted ids, the same cap readList puts on incoming
            // lists.
            if (clean.size() >= 4_096) {
                break;
            }

            // Each raw id is normalized by EcoTargets.norm and kept only if it names a registered
            // entity type. The LinkedHashSet drops duplicates and keeps first-seen order.
            String id = EcoTargets.norm(raw);
            try {
                ResourceLocation key = new ResourceLocation(id);
                if (ForgeRegistries.ENTITY_TYPES.containsKey(key)) {
                    // Store the canonical form of the id.
                    clean.add(key.toString());
                }
            } catch (RuntimeException ignored) {
                // Invalid ResourceLocation values are omitted.
            }
        }

        // The cleaned list replaces the whole config value and is saved through SPEC before the
        // saved status is sent back.
        EcoConfig.ANIMALS.set(new ArrayList<>(clean));
        EcoConfig.SPEC.save();
        sendData(plr, "screen.ecobreeder.saved");
        context.setPacketHandled(true);
    }

    private static void handleData(Data message, CustomPayloadEvent.Context context) {
        // The nested supplier keeps EcoClient from loading unless this runs on the client dist.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> EcoClient.receive(message));
        context.setPacketHandled(true);
    }

    private static void sendData(ServerPlayer plr, String status) {
        List<String> selected = EcoTargets.configured();
        List<String> found = AnimalCatalog.find(plr.m_284548_(), selected);

        // Permission is checked again on each send, so the canEdit flag the client gets reflects
        // the player's current state.
        CHANNEL.send(new Data(canEdit(plr), found, selected, status), PacketDistributor.PLAYER.with(plr));
    }

    private static boolean canEdit(ServerPlayer plr) {
        MinecraftServer server = plr.m_20194_();
        // Editing is allowed when either the server check on the player's profile or m_20310_ at
        // level 2 passes. With no server it is refused.
        return server != null
                && (server.m_7779_(plr.m_36316_()) || plr.m_20310_(2));
    }

    private static void writeList(FriendlyByteBuf buf, List<String> values) {
        // Writes the count first, then each string limited to 256 chars, the same limit readList
        // uses.
        buf.m_130130_(values.size());
        for (String value : values) {
            buf.m_130072_(value, 256);
        }
    }

    private static List<String> readList(FriendlyByteBuf buf) {
        // A list announced as 5,000 entries reads only the first 4,096 strings.
        int size = Math.min(buf.m_130242_(), 4_096);
        List<String> values = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            values.add(buf.m_130136_(256));
        }

        return values;
    }

    public record Request() {

        static void encode(Request message, FriendlyByteBuf buf) {
        }

        static Request decode(FriendlyByteBuf buf) {
            return new Request();
        }
    }

    public record Save(List<String> ids) {

        static void encode(Save message, FriendlyByteBuf buf) {
            writeList(buf, message.ids);
        }

        static Save decode(FriendlyByteBuf buf) {
            return new Save(readList(buf));
        }
    }

    public record Data(boolean canEdit, List<String> found, List<String> selected, String status) {

        static void encode(Data message, FriendlyByteBuf buf) {
            buf.writeBoolean(message.canEdit);
            writeList(buf, message.found);
            writeList(buf, message.selected);
            // Status keys are limited to 128 chars on both write and read.
            buf.m_130072_(message.status, 128);
        }

        static Data decode(FriendlyByteBuf buf) {
            return new Data(
                    buf.readBoolean(),
                    readList(buf),
                    readList(buf),
                    buf.m_130136_(128));
        }
    }
}
