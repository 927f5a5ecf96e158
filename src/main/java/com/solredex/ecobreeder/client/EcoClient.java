/*
 * Client-only glue. The outer class listens on the mod bus to register the open-config key
 * mapping, and the nested ForgeEvents listens on the game bus to open the screen at the end of a
 * client tick. receive passes server data on only if an EcoBreederScreen is the current screen, so
 * a reply that arrives after it was closed is dropped.
 */
package com.solredex.ecobreeder.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.solredex.ecobreeder.EcoBreederMod;
import com.solredex.ecobreeder.network.EcoNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EcoBreederMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class EcoClient {
    private static final KeyMapping OPEN = new KeyMapping(
            "key.ecobreeder.open_config", InputConstants.Type.KEYSYM, 321, "key.categories.ecobreeder");

    private EcoClient() {}

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent evt) {
        evt.register(OPEN);
    }

    public static void receive(EcoNetwork.Data data) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ instanceof EcoBreederScreen screen) screen.receive(data);
    }

    @Mod.EventBusSubscriber(modid = EcoBreederMod.MOD_ID, value = Dist.CLIENT)
    public static final class ForgeEvents {
        private ForgeEvents() {}

        @SubscribeEvent
        public static void clientTick(TickEvent.ClientTickEvent evt) {
            // The tick event fires for both phases, so this acts only in END to run once per tick.
            if (evt.phase != TickEvent.Phase.END) return;
            // The loop below drains every queued press of OPEN. A press is consumed even when the
            // three checks fail, so it is not replayed later to open the screen.
            Minecraft mc = Minecraft.m_91087_();
            while (OPEN.m_90859_()) if (mc.f_91074_ != null && mc.m_91403_() != null && mc.f_91080_ == null) mc.m_91152_(new EcoBreederScreen());
        }
    }
}
