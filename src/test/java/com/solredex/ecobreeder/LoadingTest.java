/*
 * Checks what loading the mod gives. It covers the load line and config command of example.Main
 * run as its own process, and the registered items, tab and trigger. It also covers the server
 * config file written at the first start and read at the next, gender for listed animals only, and
 * gender state kept through capability save and load. Each test gets a fresh temp run directory,
 * so the config file starts absent.
 */
package com.solredex.ecobreeder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solredex.ecobreeder.capability.GenderData;
import com.solredex.ecobreeder.item.ModItems;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

class LoadingTest {
    @TempDir
    Path dir;

    @Test
    void consoleShowsTheLoadLineAndTheConfigCommand() throws Exception {
        // Runs Main in a child JVM on this test's classpath, so its real stdout can be read;
        // stderr is merged into it.
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "example.Main", dir.toString())
                .redirectErrorStream(true).start();
        p.getOutputStream().write("ecobreeder config\n".getBytes(StandardCharsets.UTF_8));
        // Closing stdin after one command ends Main's read loop, so the process exits with code 0.
        p.getOutputStream().close();
        List<String> out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        assertEquals(0, p.waitFor());
        assertTrue(out.stream().anyMatch(l -> l.endsWith("EcoBreeder loaded")), String.join("\n", out));
        int first = out.indexOf("EcoBreeder config: world/serverconfig/ecobreeder-server.toml");
        // The animals line comes four lines after the config header and must be the last line
        // printed, as the next assertion checks.
        assertEquals("animals: " + EcoTargets.DEFAULT_ANIMALS, out.get(first + 4));
        assertEquals(first + 5, out.size());
    }

    @Test
    void loadingRegistersItemsTabAndTrigger() throws Exception {
        // Main loads the mod at most once per JVM, so these registrations hold whichever test
        // started a World first.
        new World(dir);
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("ecobreeder", "animal_testicle")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("ecobreeder", "breeding_tag")));
        assertNotNull(ModItems.ANIMAL_TESTICLE.get().getFoodProperties());
        @SuppressWarnings("unchecked")
        IForgeRegistry<CreativeModeTab> tabs = (IForgeRegistry<CreativeModeTab>) Registries.f_279569_.registry();
        CreativeModeTab tab = tabs.getValue(new ResourceLocation("ecobreeder", "ecobreeder_tab"));
        assertSame(EcoBreederMod.ECO_TAB.get(), tab);
        assertEquals(List.of(ModItems.ANIMAL_TESTICLE.get(), ModItems.BREEDING_TAG.get()),
                tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertSame(EcoBreederMod.USE_TAG_TRIGGER, CriteriaTriggers.get("ecobreeder:use_breeding_tag"));
    }

    @Test
    void editedConfigIsReadAtTheNextStart() throws Exception {
        World w = new World(dir);
        Path file = dir.resolve("world/serverconfig/ecobreeder-server.toml");
        String toml = Files.readString(file);
        // The first start writes the default file, which the test then reads back.
        assertTrue(toml.contains("playerEasterEgg = true"), toml);
        assertTrue(toml.contains("animals = [\"minecraft:cow\", \"minecraft:sheep\", \"minecraft:goat\""), toml);

        // Mixes a short id, an invalid id and a full id. The list read back keeps "cow" as written
        // and drops "Bad Id", yet the cow still gets GenderData.
        Files.writeString(file, "animals = [\"cow\", \"Bad Id\", \"minecraft:pig\"]\nplayerEasterEgg = false\n");
        w = new World(dir);
        assertEquals(List.of("cow", "minecraft:pig"), EcoConfig.ANIMALS.get());
        assertEquals(false, EcoConfig.PLAYER_EASTER_EGG.get());
        assertNotNull(World.gender(w.create("minecraft:cow")));
        assertNotNull(World.gender(w.create("minecraft:pig")));
        assertNull(World.gender(w.create("minecraft:sheep")));
        assertEquals("animals: [cow, minecraft:pig]", w.server.runCommand(w.dev, "ecobreeder config").get(4));
    }

    @Test
    void listedAnimalsGetEitherGenderAndOthersNone() throws Exception {
        World w = new World(dir);
        Set<GenderData.Gender> seen = new HashSet<>();
        // If each gender had even odds, the chance that 40 cows all share one gender would be 2 ×
        // 0.5^40, about 1.8e-12.
        for (int i = 0; i < 40; i++) seen.add(World.gender(w.create("minecraft:cow")).getGender());
        assertEquals(Set.of(GenderData.Gender.values()), seen);
        assertNull(World.gender(w.create("minecraft:zombie")));
    }

    @Test
    void genderStateIsSavedAndLoadedWithTheEntity() throws Exception {
        World w = new World(dir);
        Entity cow = w.create("minecraft:cow");
        GenderData d = World.gender(cow);
        d.setSeekingMate(true);
        d.setTaggedAnimal(true);
        d.setCastrated(false);
        Entity copy;
        // Draws cows until one has the other gender, so the copied gender shows that it was loaded
        // and not left as drawn.
        do copy = w.create("minecraft:cow"); while (World.gender(copy).getGender() == d.getGender());
        copy.deserializeCaps(cow.serializeCaps());
        GenderData c = World.gender(copy);
        assertEquals(List.of(d.getGender(), false, true, true),
                List.of(c.getGender(), c.isCastrated(), c.isSeekingMate(), c.isTaggedAnimal()));

        d.setCastrated(true);
        copy.deserializeCaps(cow.serializeCaps());
        // c is read again after the second load, so the test expects loading to update that same
        // GenderData in place. With castrated set, the loaded seeking flag comes out false.
        assertEquals(List.of(true, false), List.of(c.isCastrated(), c.isSeekingMate()));
    }
}
