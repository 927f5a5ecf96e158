/*
 * Plays breeding scenarios end to end in a World started afresh for each test. Animals are spawned
 * with a forced gender, the Dev player right-clicks them with items, and the level is ticked so
 * the goals can run. Results are read from the level's entity list, by counting babies and dropped
 * items, and from each animal's GenderData. Tests that change the config file start a new World on
 * the same directory, because the file is only read at start.
 */
package com.solredex.ecobreeder;

import static com.solredex.ecobreeder.World.gender;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solredex.ecobreeder.advancement.UseBreedingTagTrigger;
import com.solredex.ecobreeder.capability.GenderData.Gender;
import com.solredex.ecobreeder.entity.ai.EcoBreedGoal;
import com.solredex.ecobreeder.entity.ai.SeekMateGoal;
import com.solredex.ecobreeder.item.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class BreedingTest {
    /**
     * JUnit makes a new directory for each test, so a config written by one test never reaches the
     * next.
     */
    @TempDir
    Path dir;
    World w;

    @BeforeEach
    void start() throws Exception {
        w = new World(dir);
    }

    /**
     * Overwrites whatever gender the animal spawned with, so results do not rest on chance. The id
     * must be a listed animal, since only those have GenderData.
     */
    Animal animal(String id, Gender g, double x) {
        Animal a = w.spawn(id, x, 0);
        gender(a).setGender(g);
        return a;
    }

    /**
     * Uses a fresh stack of 16 on each call, so a count of 15 afterwards shows that exactly one
     * item was spent.
     */
    ItemStack use(ServerPlayer p, Item item, Entity target) {
        ItemStack stack = new ItemStack(item, 16);
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        p.interactOn(target, InteractionHand.MAIN_HAND);
        return stack;
    }

    /**
     * Counts every Animal in the level with m_6162_ true, including ones left from earlier steps
     * of the same test, so callers compare against an earlier count.
     */
    long babies() {
        return w.server.level.entities.stream().filter(e -> e instanceof Animal a && a.m_6162_()).count();
    }

    /**
     * Counts ItemEntity objects, not items, whatever their stack sizes.
     */
    long drops(Item item) {
        return w.server.level.entities.stream().filter(e -> e instanceof ItemEntity i && i.stack.m_41720_() == item).count();
    }

    List<Object> goals(Animal a) {
        return a.f_21345_.m_148105_().stream().map(g -> g.getPriority() + " " + g.m_26015_().getClass().getSimpleName()).map(Object.class::cast).toList();
    }

    @Test
    void listedAnimalsJoinWithTheGenderGoalsOnce() throws Exception {
        Animal cow = animal("minecraft:cow", Gender.MALE, 0);
        // Adding the spawned cow to the level a second time must not give it the gender goals
        // again.
        w.server.level.m_7967_(cow);
        assertEquals(List.of("3 EcoBreedGoal", "4 SeekMateGoal"), goals(cow));
        // With only pig listed, a cow started after the restart keeps the vanilla BreedGoal at
        // priority 2.
        Files.writeString(dir.resolve("world/serverconfig/ecobreeder-server.toml"), "animals = [\"pig\"]\n");
        w = new World(dir);
        assertEquals(List.of("2 BreedGoal"), goals(w.spawn("minecraft:cow", 0, 0)));
    }

    @Test
    void onlyFedMaleFemalePairsHaveBabies() {
        // Only the first pair has two genders, so the expected births are 1, 0 and 0.
        for (Gender[] pair : new Gender[][] {{Gender.MALE, Gender.FEMALE}, {Gender.MALE, Gender.MALE}, {Gender.FEMALE, Gender.FEMALE}}) {
            Animal a = animal("minecraft:cow", pair[0], 0), b = animal("minecraft:cow", pair[1], 2);
            long before = babies();
            use(w.dev, Items.WHEAT, a);
            use(w.dev, Items.WHEAT, b);
            w.tick(200);
            assertEquals(pair[0] != pair[1] ? 1 : 0, babies() - before, pair[0] + " " + pair[1]);
            // Parents leave before the next pair, while their babies stay, which is why each round
            // compares against before.
            a.m_146870_();
            b.m_146870_();
        }
    }

    @Test
    void automatedLoveBreedsAnyPairButNeverACastratedMale() {
        Animal a = animal("minecraft:cow", Gender.FEMALE, 0), b = animal("minecraft:cow", Gender.FEMALE, 2);
        // Love set directly through m_27601_, with no feeding, is enough for two females.
        a.m_27601_(600);
        b.m_27601_(600);
        w.tick(200);
        assertEquals(1, babies());
        Animal m = animal("minecraft:cow", Gender.MALE, 20), f = animal("minecraft:cow", Gender.FEMALE, 22);
        gender(m).setCastrated(true);
        m.m_27601_(600);
        f.m_27601_(600);
        w.tick(200);
        // Still one baby: the castrated male adds none even with love set.
        assertEquals(1, babies());
    }

    @Test
    void shearsCastrateAdultUncastratedMalesOnly() {
        Animal male = animal("minecraft:cow", Gender.MALE, 0);
        ItemStack shears = use(w.dev, Items.SHEARS, male);
        assertTrue(gender(male).isCastrated());
        assertEquals(2, drops(ModItems.ANIMAL_TESTICLE.get()));
        assertEquals(1, shears.getDamageValue());
        // A second use on the now castrated male adds no drops, so the count still reads 2 at the
        // end.
        use(w.dev, Items.SHEARS, male);
        Animal baby = animal("minecraft:cow", Gender.MALE, 5);
        baby.m_146762_(-24000);
        use(w.dev, Items.SHEARS, baby);
        use(w.dev, Items.SHEARS, animal("minecraft:cow", Gender.FEMALE, 5));
        use(w.dev, Items.SHEARS, animal("minecraft:chicken", Gender.MALE, 5));
        assertFalse(gender(baby).isCastrated());
        assertEquals(2, drops(ModItems.ANIMAL_TESTICLE.get()));

        Animal sheep = animal("minecraft:sheep", Gender.MALE, 5);
        // The first shears use on a sheep leaves it uncastrated; only the second castrates it.
        use(w.dev, Items.SHEARS, sheep);
        assertFalse(gender(sheep).isCastrated());
        use(w.dev, Items.SHEARS, sheep);
        assertTrue(gender(sheep).isCastrated());
    }

    @Test
    void castratedMaleEatsForHealthNotLove() {
        Animal male = animal("minecraft:cow", Gender.MALE, 0);
        gender(male).setCastrated(true);
        male.setHealth(5);
        ItemStack wheat = use(w.dev, Items.WHEAT, male);
        // Eating raises health from 5 to 7 and spends one wheat, but m_27593_ stays false.
        assertEquals(List.of(7f, false, 15), List.of(male.getHealth(), male.m_27593_(), wheat.getCount()));
        // With f_35937_ set on the player, the same feeding leaves the stack at 16.
        w.dev.m_150110_().f_35937_ = true;
        assertEquals(16, use(w.dev, Items.WHEAT, male).getCount());
    }

    @Test
    void breedingTagSendsAMaleSeekingAndAwardsTheAdvancement() {
        EcoBreederMod.USE_TAG_TRIGGER.addPlayerListener(w.dev, "ecobreeder:tagged", new UseBreedingTagTrigger.Instance(Optional.empty()));
        Animal female = animal("minecraft:cow", Gender.FEMALE, 0);
        Animal castrated = animal("minecraft:cow", Gender.MALE, 0);
        gender(castrated).setCastrated(true);
        // Neither a female nor a castrated male takes the tag: no item is spent, no flag is set
        // and no advancement is given.
        assertEquals(16, use(w.dev, ModItems.BREEDING_TAG.get(), female).getCount());
        assertEquals(16, use(w.dev, ModItems.BREEDING_TAG.get(), castrated).getCount());
        assertFalse(gender(female).isTaggedAnimal() || gender(castrated).isTaggedAnimal());
        assertTrue(w.dev.advancements.isEmpty());

        Animal male = animal("minecraft:cow", Gender.MALE, 0);
        assertEquals(15, use(w.dev, ModItems.BREEDING_TAG.get(), male).getCount());
        assertTrue(gender(male).isSeekingMate() && gender(male).isTaggedAnimal());
        assertTrue(w.dev.advancements.contains("ecobreeder:tagged"));
    }

    @Test
    void taggedMaleFindsAFemaleAndTheBabyTakesTheWolfOwner() {
        TamableAnimal wolf = (TamableAnimal) animal("minecraft:wolf", Gender.MALE, 0);
        // Owned by Dev through m_21816_, so the owner can pass to the baby.
        wolf.m_21816_(w.dev.m_36316_().id());
        wolf.m_7105_(true);
        // The female starts 8 blocks away, so the tagged male has to reach her within the 200
        // ticks.
        Animal female = animal("minecraft:wolf", Gender.FEMALE, 8);
        use(w.dev, ModItems.BREEDING_TAG.get(), wolf);
        w.tick(200);
        TamableAnimal baby = (TamableAnimal) w.server.level.entities.stream().filter(e -> e instanceof Animal a && a.m_6162_()).findFirst().orElseThrow();
        assertEquals(w.dev.m_36316_().id(), baby.m_21805_());
        assertTrue(baby.isTame());
        // Bred within the first ticks, so both wait out 3000 ticks, not the 6000 of a fed pair.
        assertTrue(wolf.m_146764_() > 2700 && wolf.m_146764_() <= 3000 && wolf.m_146764_() == female.m_146764_());
    }

    @Test
    void crowdedMaleStopsSeeking() {
        Animal male = animal("minecraft:cow", Gender.MALE, 0);
        use(w.dev, ModItems.BREEDING_TAG.get(), male);
        // 29 male pigs are packed between x 12 and 14.8; within 10 ticks this crowd must end the
        // cow's seeking.
        for (int i = 0; i < 29; i++) animal("minecraft:pig", Gender.MALE, 12 + i * 0.1);
        w.tick(10);
        assertFalse(gender(male).isSeekingMate());
    }

    @Test
    void shearsOnAPlayerDropTwiceOnlyUnderTheRules() throws Exception {
        ServerPlayer victim = w.server.m_6846_().join("Victim");
        // Two uses on one player drop only two items in all.
        use(w.dev, Items.SHEARS, victim);
        use(w.dev, Items.SHEARS, victim);
        assertEquals(2, drops(ModItems.ANIMAL_TESTICLE.get()));
        // After respawn with false, the player still drops nothing; after respawn with true, it
        // drops two again.
        victim = w.server.m_6846_().respawn(victim, false);
        use(w.dev, Items.SHEARS, victim);
        assertEquals(2, drops(ModItems.ANIMAL_TESTICLE.get()));
        victim = w.server.m_6846_().respawn(victim, true);
        use(w.dev, Items.SHEARS, victim);
        assertEquals(4, drops(ModItems.ANIMAL_TESTICLE.get()));

        ServerPlayer other = w.server.m_6846_().join("Other");
        // Each following use must drop nothing: Victim shearing Other, Dev shearing itself, a
        // target with f_35937_ set, pvp off, and the easter egg config off.
        use(victim, Items.SHEARS, other);
        use(w.dev, Items.SHEARS, w.dev);
        other.m_150110_().f_35937_ = true;
        use(w.dev, Items.SHEARS, other);
        other.m_150110_().f_35937_ = false;
        w.server.pvp = false;
        use(w.dev, Items.SHEARS, other);
        w.server.pvp = true;
        EcoConfig.PLAYER_EASTER_EGG.set(false);
        use(w.dev, Items.SHEARS, other);
        assertEquals(4, drops(ModItems.ANIMAL_TESTICLE.get()));
    }
}
