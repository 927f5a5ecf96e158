/*
 * Entry point that the mod loader builds once. The constructor registers the server config spec,
 * sets up the network channel, attaches the item and creative-tab deferred registers to the mod
 * event bus, and puts four handler objects on the Forge game bus. The trigger is created
 * statically, so the object put into CriteriaTriggers during common setup is the same object
 * reachable as USE_TAG_TRIGGER. That registration is queued with enqueueWork rather than run
 * directly in the setup listener, so it runs on the main thread after parallel setup.
 */
package com.solredex.ecobreeder;

import com.solredex.ecobreeder.advancement.UseBreedingTagTrigger;
import com.solredex.ecobreeder.handler.BreedEvents;
import com.solredex.ecobreeder.handler.CapEvents;
import com.solredex.ecobreeder.handler.CommandEvents;
import com.solredex.ecobreeder.handler.InteractEvents;
import com.solredex.ecobreeder.item.ModItems;
import com.solredex.ecobreeder.network.EcoNetwork;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(EcoBreederMod.MOD_ID)
public class EcoBreederMod {
    public static final String MOD_ID = "ecobreeder";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Single shared instance: the object placed into CriteriaTriggers in setup and the one reached
     * through this field must be the same for a registered criterion to see its triggers.
     */
    public static final UseBreedingTagTrigger USE_TAG_TRIGGER = new UseBreedingTagTrigger();

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, MOD_ID);
    /**
     * The supplier runs only when TABS fills the registry. The icon supplier and the contents
     * lambda call ModItems get() only when they are invoked, not when this field is created.
     */
    public static final RegistryObject<CreativeModeTab> ECO_TAB = TABS.register("ecobreeder_tab", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.ecobreeder"))
                    .m_257737_(() -> new ItemStack(ModItems.BREEDING_TAG.get()))
                    .m_257501_((params, out) -> {
                        // Both mod items are handed to the output in this order, the animal
                        // testicle first and then the breeding tag.
                        out.m_246326_(ModItems.ANIMAL_TESTICLE.get());
                        out.m_246326_(ModItems.BREEDING_TAG.get());
                    })
                    .m_257652_());

    public EcoBreederMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, EcoConfig.SPEC);

        EcoNetwork.init();
        // Both deferred registers are attached in the constructor so their entries exist by the
        // time the registry events on the mod bus fire.
        ModItems.ITEMS.register(bus);
        TABS.register(bus);
        bus.addListener(this::setup);

        // Handlers are registered as instances on the game bus, not the mod bus, so their
        // non-static @SubscribeEvent methods receive in-game events.
        MinecraftForge.EVENT_BUS.register(new CapEvents());
        MinecraftForge.EVENT_BUS.register(new InteractEvents());
        MinecraftForge.EVENT_BUS.register(new BreedEvents());
        MinecraftForge.EVENT_BUS.register(new CommandEvents());
        LOGGER.info("EcoBreeder loaded");
    }

    private void setup(FMLCommonSetupEvent evt) {
        // The id is built from MOD_ID, which gives "ecobreeder:use_breeding_tag".
        evt.enqueueWork(() -> CriteriaTriggers.m_10595_(MOD_ID + ":use_breeding_tag", USE_TAG_TRIGGER));
    }
}
