// Stand-in for Minecraft's ContextAwarePredicate: only its codec is named.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;

public class ContextAwarePredicate {
    public static final Codec<ContextAwarePredicate> f_303282_ = new Codec<>() {};
}
