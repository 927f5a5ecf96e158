// Stand-in for Minecraft's Animal: eats its food to fall in love, mates with its own kind, and has babies.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

public class Animal extends AgeableMob {
    private final Item food;
    private int inLove;
    private ServerPlayer loveCause;

    public Animal(EntityType<? extends Animal> type, Level level, Item food) {
        super(type, level);
        this.food = food;
        // Minecraft's Animal adds no goals itself; this stub gives every animal a breed goal at
        // priority 2.
        f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
    }

    public boolean m_6898_(ItemStack stack) { return stack.m_41720_() == food; }
    public boolean m_27593_() { return inLove > 0; }
    public int m_27591_() { return inLove; }
    public void m_27601_(int ticks) { inLove = ticks; }
    public ServerPlayer m_27592_() { return loveCause; }

    public boolean m_7848_(Animal other) {
        return other != this && other.m_6095_() == m_6095_() && m_27593_() && other.m_27593_();
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return (AgeableMob) m_6095_().m_20615_(level);
    }

    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob baby = m_142606_(level, partner);
        // Forge spawns the event's child, which a handler may replace; this stub spawns its own
        // baby.
        boolean canceled = MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(this, partner, baby));
        m_146762_(6000);
        partner.m_146762_(6000);
        resetLove();
        partner.resetLove();
        if (canceled || baby == null) return;
        baby.m_146762_(-24000);
        baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0, 0);
        level.m_7967_(baby);
    }

    private void resetLove() {
        inLove = 0;
        loveCause = null;
    }

    // An adult not in love eats its food from the player's hand and falls in love.
    @Override
    public void interact(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Minecraft lets food hurry a baby's growth; here babies ignore it.
        if (!m_6898_(stack) || m_146764_() != 0 || m_27593_()) return;
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        inLove = 600;
        loveCause = player instanceof ServerPlayer sp ? sp : null;
    }

    @Override
    public void tick() {
        super.tick();
        if (m_146764_() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }
}
