// Stand-in for Minecraft's ServerLevel: ticks its entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server) { this.server = server; }

    @Override
    public boolean m_5776_() { return false; }

    public void tick() {
        for (Entity e : List.copyOf(entities)) { if (e.m_6084_()) e.tick(); }
    }

    /**
     * Sends nothing and returns count; the game returns the number of players reached.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) { return count; }
}
