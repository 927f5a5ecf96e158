// Stand-in for Minecraft's Sheep: eats wheat; shears take its wool, which does not grow back here.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    private boolean sheared;

    public Sheep(EntityType<Sheep> type, Level level) { super(type, level, Items.WHEAT); }
    public boolean isShearable(ItemStack item, Level level, BlockPos pos) { return !sheared && !m_6162_(); }

    @Override
    public void interact(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() instanceof ShearsItem && isShearable(stack, m_9236_(), m_20183_())) {
            // No wool drops here; Minecraft's shearing drops one to three wool.
            sheared = true;
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        } else { super.interact(player, hand); }
    }
}
