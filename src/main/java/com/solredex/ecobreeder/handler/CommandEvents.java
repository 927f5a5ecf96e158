/*
 * Registers the command /ecobreeder config. It sends the caller the config file location, a note
 * on what the animals list enables, a note that chickens can't be castrated, a reminder to restart
 * after edits, and the current animals value. It returns 1.
 */
package com.solredex.ecobreeder.handler;

import com.solredex.ecobreeder.EcoConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommandEvents {
    @SubscribeEvent
    public void register(RegisterCommandsEvent evt) {
        evt.getDispatcher().register(Commands.m_82127_("ecobreeder")
                .then(Commands.m_82127_("config").executes(ctx -> {
                    CommandSourceStack src = ctx.getSource();
                    // Passing false as the second argument keeps this feedback with the command
                    // source instead of broadcasting it.
                    src.m_288197_(() -> Component.m_237113_("EcoBreeder config: world/serverconfig/ecobreeder-server.toml"), false);
                    src.m_288197_(() -> Component.m_237113_("animals = [\"modid:entity_name\"] enables gender, breeding rules, and breeding tags."), false);
                    src.m_288197_(() -> Component.m_237113_("Most listed males can be castrated; chickens are excluded."), false);
                    src.m_288197_(() -> Component.m_237113_("Restart the world/server after editing."), false);
                    // EcoConfig.ANIMALS is read each time the command runs, so the output shows
                    // the value currently loaded, not any later edits to the file before a
                    // restart.
                    src.m_288197_(() -> Component.m_237113_("animals: " + EcoConfig.ANIMALS.get()), false);
                    return 1;
                })));
    }
}
