/*
 * Shows an animal's gender state in the Jade hover tooltip. On the server, appendServerData copies
 * the gender, castration, mate-seeking and tag flags from GenderData into the entity's tag under
 * eco_ keys. On the client, appendTooltip reads those keys back and adds one translated line. Both
 * providers are registered for Animal, and getUid supplies the id they share.
 */
package com.solredex.ecobreeder.integration;

import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.handler.CapEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Animal;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/** Jade plugin used to show animal gender details on hover. */
@WailaPlugin
public class JadePlugin implements IWailaPlugin, IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
    private static final ResourceLocation UID = new ResourceLocation("ecobreeder", "gender_info");

    @Override
    public void register(IWailaCommonRegistration reg) {
        reg.registerEntityDataProvider(this, Animal.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration reg) {
        reg.registerEntityComponent(this, Animal.class);
    }

    @Override
    public void appendServerData(CompoundTag data, EntityAccessor acc) {
        // Only animals that CapEvents.isTarget accepts and that carry GenderData get any keys, so
        // other entities send nothing and show no line.
        if (!(acc.getEntity() instanceof Animal animal)) return;
        if (!CapEvents.isTarget(animal)) return;

        GenderData gd = GenderData.get(animal);
        if (gd == null) return;

        // The gender is sent as its enum name so appendTooltip can turn it back with valueOf.
        data.m_128359_("eco_gender", gd.getGender().name());
        data.m_128379_("eco_castrated", gd.isCastrated());
        data.m_128379_("eco_seeking", gd.isSeekingMate());
        data.m_128379_("eco_tagged", gd.isTaggedAnimal());
    }

    @Override
    public void appendTooltip(ITooltip tip, EntityAccessor acc, IPluginConfig cfg) {
        CompoundTag d = acc.getServerData();
        // An absent gender key means the server added nothing for this entity, so no line is
        // shown.
        if (!d.m_128441_("eco_gender")) return;

        String gStr = d.m_128461_("eco_gender");
        boolean castrated = d.m_128471_("eco_castrated");
        boolean seeking = d.m_128471_("eco_seeking");
        boolean tagged = d.m_128471_("eco_tagged");

        GenderData.Gender g;
        try {
            // A name that matches no Gender constant ends the tooltip without a line instead of
            // throwing.
            g = GenderData.Gender.valueOf(gStr);
        } catch (IllegalArgumentException e) {
            return;
        }

        // Females get one line whatever the flags say. For males, castration wins over seeking or
        // tagged, so a castrated, tagged male shows male_castrated.
        if (g == GenderData.Gender.FEMALE) {
            tip.add(Component.m_237115_("tooltip.ecobreeder.female"));
        } else {
            if (castrated) {
                tip.add(Component.m_237115_("tooltip.ecobreeder.male_castrated"));
            } else if (seeking || tagged) {
                tip.add(Component.m_237115_("tooltip.ecobreeder.male_seeking"));
            } else {
                tip.add(Component.m_237115_("tooltip.ecobreeder.male"));
            }
        }
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }
}
