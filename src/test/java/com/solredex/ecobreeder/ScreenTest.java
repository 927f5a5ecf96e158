/*
 * Drives the mod's client screen as a player would. A key press opens it, rendered text lines are
 * read back, and clicks land on the position of a drawn text. Each test starts a World on a fresh
 * temp directory with Dev connected. The tests cover the list sent by the server, search, toggling
 * and adding rows, saving through EcoNetwork, refusal for players who may not edit, and the Jade
 * gender line.
 */
package com.solredex.ecobreeder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solredex.ecobreeder.capability.GenderData.Gender;
import com.solredex.ecobreeder.client.EcoBreederScreen;
import com.solredex.ecobreeder.network.EcoNetwork;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.world.entity.animal.Animal;
import snownee.jade.impl.WailaRegistration;

class ScreenTest {
    static final String ROW = "Cow minecraft:cow ";
    @TempDir
    Path dir;
    World w;
    Minecraft mc = Minecraft.m_91087_();

    @BeforeEach
    void start() throws Exception {
        w = new World(dir);
    }

    List<String> open() {
        mc.pressKey(321);
        mc.tick();
        return mc.render().lines();
    }

    // Clicks the text drawn, or the n-th text to its right on the same line.
    void click(String text, int n) {
        GuiGraphics g = mc.render();
        GuiGraphics.Text at = g.texts.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow();
        // Keeps texts on the same y at or right of the match, sorted by x; because x >= at.x
        // includes the match itself, n = 0 clicks it.
        GuiGraphics.Text t = g.texts.stream().filter(x -> x.y() == at.y() && x.x() >= at.x())
                .sorted((a, b) -> a.x() - b.x()).toList().get(n);
        // Adding 1 on both axes lands inside the text rather than on its corner.
        mc.click(t.x() + 1, t.y() + 1);
    }

    /**
     * Indexes the screen's children in widget order; the tests use 0 for the search box and 2 for
     * the id field. Characters are appended to what the box already holds.
     */
    void type(int box, String text) {
        EditBox field = (EditBox) mc.f_91080_.children().get(box);
        for (char c : text.toCharArray()) field.charTyped(c);
    }

    String status() {
        List<String> lines = mc.render().lines();
        // The status message is always the last rendered line.
        return lines.get(lines.size() - 1);
    }

    @Test
    void keyOpensTheScreenFilledFromTheServer() {
        List<String> lines = open();
        EcoBreederScreen screen = (EcoBreederScreen) mc.f_91080_;
        assertEquals("EcoBreeder Animals", lines.get(0));
        assertTrue(lines.contains(ROW + "ON"), lines.toString());
        assertTrue(lines.contains("15 animals, 15 enabled"), lines.toString());
        assertEquals("Changes apply after the world or server restarts.", status());
        open();
        // Pressing the key again keeps the same open screen instead of building a new one.
        assertSame(screen, mc.f_91080_);
        // A resize runs init again, but only the first one asks the server, whose reply would undo the edit.
        click("Cow", 0);
        screen.init(mc, 854, 600);
        assertTrue(mc.render().lines().contains(ROW + "OFF"));
    }

    @Test
    void catalogHasEveryAnimalThatEatsPlusTheConfiguredIds() throws Exception {
        Files.writeString(dir.resolve("world/serverconfig/ecobreeder-server.toml"), "animals = [\"examplemod:thing\"]\n");
        w = new World(dir);
        List<String> rows = open().stream().filter(l -> l.endsWith(" ON") || l.endsWith(" OFF")).toList();
        // Rows are ordered by display name ignoring case. "examplemod:thing" falls between Cow and
        // Pig, whereas plain char order would put it after Wolf.
        assertEquals(List.of("Chicken minecraft:chicken OFF", ROW + "OFF", "examplemod:thing examplemod:thing ON",
                "Pig minecraft:pig OFF", "Sheep minecraft:sheep OFF", "Wolf minecraft:wolf OFF"), rows);
    }

    @Test
    void searchKeepsMatchingRows() {
        open();
        // "ee" matches Sheep's name and id but nothing of the cow.
        type(0, "ee");
        List<String> lines = mc.render().lines();
        assertTrue(lines.contains("Sheep minecraft:sheep ON"));
        assertFalse(lines.contains(ROW + "ON"));
    }

    @Test
    void rowsSwitchAndAddTakesOnlyRegisteredIds() {
        open();
        click("Cow", 0);
        assertTrue(mc.render().lines().contains(ROW + "OFF"));
        // The first text right of the id is the ON or OFF mark, and clicking it switches the row
        // back.
        click("minecraft:cow", 1);
        assertTrue(mc.render().lines().contains(ROW + "ON"));
        for (String bad : new String[] {"", "Bad Id", "minecraft:goat2"}) {
            type(2, bad);
            click("Add", 0);
            assertEquals("That is not a registered entity id.", status());
            ((EditBox) mc.f_91080_.children().get(2)).m_94144_("");
        }
        // The short id is accepted and shown in full as minecraft:zombie.
        type(2, "zombie");
        click("Add", 0);
        assertTrue(mc.render().lines().contains("Zombie minecraft:zombie ON"));
        click("Cancel", 0);
        assertNull(mc.f_91080_);
    }

    @Test
    void saveWritesTheRegisteredIdsAndTakesEffectAfterRestart() throws Exception {
        open();
        click("Cow", 0);
        click("Save", 0);
        assertEquals("Saved. Restart the world or server to apply.", status());
        // The default lists 15 ids, but only registered ones are written, so with cow off four
        // remain.
        String list = "[minecraft:chicken, minecraft:pig, minecraft:sheep, minecraft:wolf]";
        assertEquals("animals: " + list, w.server.runCommand(w.dev, "ecobreeder config").get(4));
        assertTrue(Files.readString(dir.resolve("world/serverconfig/ecobreeder-server.toml"))
                .contains("animals = [\"minecraft:chicken\", \"minecraft:pig\", \"minecraft:sheep\", \"minecraft:wolf\"]"));
        w = new World(dir);
        assertNull(World.gender(w.create("minecraft:cow")));
        // Saving fills out "pig" to minecraft:pig and drops the invalid id, unlike reading the
        // file, which keeps a short id as written.
        EcoNetwork.save(List.of("pig", "Bad Id"));
        assertEquals(List.of("minecraft:pig"), EcoConfig.ANIMALS.get());
    }

    @Test
    void playersWhoMayNotEditAreRefused() throws Exception {
        mc.connect(w.server.m_6846_().join("Guest"));
        open();
        assertEquals("Only operators or the world owner can edit this list.", status());
        click("Cow", 0);
        click("Save", 0);
        // The row still reads ON after the click and Save.
        assertTrue(mc.render().lines().contains(ROW + "ON"));
        // Sending the save directly is refused as well, and both the config and the file keep
        // their defaults.
        EcoNetwork.save(List.of("minecraft:pig"));
        assertEquals("Only operators or the world owner can edit this list.", status());
        assertEquals(EcoTargets.DEFAULT_ANIMALS, EcoConfig.ANIMALS.get());
        assertTrue(Files.readString(dir.resolve("world/serverconfig/ecobreeder-server.toml")).contains("minecraft:camel"));
    }

    @Test
    void jadeShowsTheGenderLineOfListedAnimals() throws Exception {
        Animal cow = w.spawn("minecraft:cow", 0, 0);
        World.gender(cow).setGender(Gender.FEMALE);
        assertEquals(List.of("Female"), WailaRegistration.INSTANCE.look(cow));
        World.gender(cow).setGender(Gender.MALE);
        assertEquals(List.of("Male"), WailaRegistration.INSTANCE.look(cow));
        World.gender(cow).setTaggedAnimal(true);
        // Tagged alone, without setSeekingMate, already reads as seeking.
        assertEquals(List.of("Male (seeking a mate)"), WailaRegistration.INSTANCE.look(cow));
        World.gender(cow).setCastrated(true);
        // Castrated takes the place of the seeking note.
        assertEquals(List.of("Male (castrated)"), WailaRegistration.INSTANCE.look(cow));
        Files.writeString(dir.resolve("world/serverconfig/ecobreeder-server.toml"), "animals = [\"pig\"]\n");
        w = new World(dir);
        assertEquals(List.of(), WailaRegistration.INSTANCE.look(w.spawn("minecraft:cow", 0, 0)));
    }
}
