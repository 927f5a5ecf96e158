// Stand-in for Minecraft's ParticleOptions: the stand-in shows no particles.
package net.minecraft.core.particles;

public interface ParticleOptions {}
