/*
 * Starts a server through Main.start on a run directory and keeps it together with the connected
 * Dev player. It gives tests short ways to build entities, spawn them, read their GenderData and
 * tick the level. Each new World is a fresh server, so a config edited on the same directory is
 * read again.
 */
package com.solredex.ecobreeder;

import com.solredex.ecobreeder.capability.GenderData;

import java.nio.file.Path;

import example.Main;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** A world started through the example, as a player would play in it. */
final class World {
    final MinecraftServer server;
    final ServerPlayer dev;

    World(Path runDir) throws Exception {
        server = Main.start(runDir);
        dev = Minecraft.m_91087_().f_91074_;
    }

    @SuppressWarnings("unchecked")
    <T extends Entity> T create(String id) {
        return (T) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(server.level);
    }

    <T extends Entity> T spawn(String id, double x, double z) {
        T e = create(id);
        e.m_7678_(x, 0, z, 0, 0);
        server.level.m_7967_(e);
        return e;
    }

    /**
     * Casts to LivingEntity, so a non-living entity throws ClassCastException here.
     */
    static GenderData gender(Entity e) { return GenderData.get((LivingEntity) e); }

    void tick(int ticks) { for (int i = 0; i < ticks; i++) server.level.tick(); }
}
