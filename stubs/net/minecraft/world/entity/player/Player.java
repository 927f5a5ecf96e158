// Stand-in for Minecraft's Player: right-clicks entities; creative when its abilities say so.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Abilities abilities = new Abilities();

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    public Abilities m_150110_() { return abilities; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public GameProfile m_36316_() { return profile; }

    // The game's right-click on an entity: the event first, then, if nothing canceled it, the entity's own answer.
    public void interactOn(Entity target, InteractionHand hand) {
        if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) {
            // Minecraft next tries the held item on the target if this passes. The stub stops
            // here.
            target.interact(this, hand);
        }
    }
}
