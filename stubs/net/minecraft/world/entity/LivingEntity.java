// Stand-in for Minecraft's LivingEntity: health and the items in its hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private float health = 10;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public boolean m_6162_() { return false; }
    public float getHealth() { return health; }
    /**
     * Minecraft clamps health between zero and the max-health attribute; this stub only caps it at
     * 10.
     */
    public void setHealth(float health) { this.health = Math.min(health, 10); }
    public void m_5634_(float amount) { setHealth(health + amount); }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public void m_21190_(InteractionHand hand) {}
}
