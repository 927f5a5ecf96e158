// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12344_ = new SoundEvent();
    public static final SoundEvent f_11871_ = new SoundEvent();
}
