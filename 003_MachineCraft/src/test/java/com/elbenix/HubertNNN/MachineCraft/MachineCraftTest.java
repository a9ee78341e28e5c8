/*
 * Exercises the chest machines through runner scripts: a chip item in slot 13, whose count picks
 * the machine (21 user, 22 grabber, 23 transporter, 24 creator, 25 selective grabber), makes a
 * chest act when a block it touches gets a power change. Results are read from the show and items
 * listings, tool durability and the config written at start.
 */
package com.elbenix.HubertNNN.MachineCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Runner;

/** The machine chest stands at 0 64 0, north of the powered block 0 64 1. */
public class MachineCraftTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Runner runner;

    @Before
    public void start() throws Exception {
        // A second call enables the plugin anew on the same folder, reading the config found
        // there.
        runner = new Runner(folder.getRoot());
        runner.enable(getClass().getClassLoader());
    }

    String run(String commands) {
        return runner.run(commands);
    }

    @Test
    public void startWritesDefaultsAndChangedValuesTakeEffectAtNextStart() throws Exception {
        File config = new File(folder.getRoot(), "plugins/MachineCraft/config.yml");
        String written = new String(Files.readAllBytes(config.toPath()));
        assertTrue(written, written.contains("ChipCode: 340") && written.contains("SelectiveGrabber: 25")
                && written.contains("Creator: true") && written.contains("ToolUsage: 2"));

        // The chip becomes item 341, the grabber's chip count 30, the selective grabber is
        // switched off and each tool use costs 5.
        Files.write(config.toPath(), written.replace("340", "341").replace("Grabber: 22", "Grabber: 30")
                .replace("SelectiveGrabber: true", "SelectiveGrabber: false").replace("ToolUsage: 2", "ToolUsage: 5").getBytes());
        start();
        // Chest 0 is now a grabber and takes the cobblestone; chest 5 has the switched-off
        // selective grabber's count, so the drop at 6 stays; chest 10's hoe, used once on the dirt
        // below, ends at durability 5.
        run("block 0 64 0 54\nitem 0 64 0 13 341 30\ndrop 1 64 0 4 5\n"
                + "block 5 64 0 54\nitem 5 64 0 13 341 25\nitem 5 64 0 0 4 1\ndrop 6 64 0 4 5\n"
                + "block 10 64 0 54\nitem 10 64 0 13 341 21\nitem 10 64 0 22 290 1\nblock 10 63 0 3\n"
                + "power 0 64 1 0 15\npower 5 64 1 0 15\npower 10 64 1 0 15");
        assertEquals("block 54:0 slots 0:4:5 13:341:30", run("show 0 64 0"));
        assertEquals("item 4:5 at 6.0 64.0 0.0", run("items"));
        assertEquals(5, runner.world.getBlockAt(10, 64, 0).getState().getInventory().getItem(22).getDurability());
    }

    @Test
    public void worksOnlyWhenTheCurrentSwitchesOnWithTheChipInSlot13() {
        // None of these four power changes at 0 64 1 makes the grabber take the drop beside it.
        run("block 0 64 0 54\nitem 0 64 0 13 340 22\ndrop 1 64 0 4 1\n"
                + "power 0 64 1 15 15\npower 0 64 1 2 15\npower 0 64 1 0 1\npower 0 64 1 15 0");
        assertEquals("block 54:0 slots 13:340:22", run("show 0 64 0"));
        // With the chip moved to slot 12, a change that works elsewhere does nothing.
        run("item 0 64 0 13 0 0\nitem 0 64 0 12 340 22\npower 0 64 1 0 15");
        assertEquals("block 54:0 slots 12:340:22", run("show 0 64 0"));
        run("item 0 64 0 13 340 22\npower 0 64 1 1 2");
        assertEquals("block 54:0 slots 0:4:1 12:340:22 13:340:22", run("show 0 64 0"));

        // a storage minecart within 1.4 of the powered block works too
        run("cart 1 64 1\nitem 1 64 1 13 340 22\ndrop 3 65 1 3 2\npower 0 64 1 0 15");
        assertEquals("block 0:0 slots 0:3:2 13:340:22", run("show 1 64 1"));
    }

    @Test
    public void userMachinePlacesBlocksAndDigsWithATool() {
        // slot 4 stands for the block above the chest, slot 22 for the block below
        run("block 0 64 0 54\nitem 0 64 0 13 340 21\nitem 0 64 0 4 4 2\nitem 0 64 0 22 274 1\nblock 0 63 0 1");
        run("power 0 64 1 0 15\npower 0 64 1 0 15");
        assertEquals("block 4:0", run("show 0 65 0"));
        assertEquals("block 1:0", run("show 0 63 0"));
        run("block 0 65 0 0\npower 0 64 1 0 15");
        // Of slot 4's 2 cobblestone one was placed and the last is kept; the stone below is dug
        // into one dropped cobblestone.
        assertEquals("the last item stays", "block 0:0", run("show 0 65 0"));
        assertEquals("block 0:0", run("show 0 63 0"));
        assertEquals("item 4:1 at 0.0 63.0 0.0", run("items"));
        // One dig at the default ToolUsage of 2 leaves the pickaxe at durability 2.
        assertEquals(2, runner.world.getBlockAt(0, 64, 0).getState().getInventory().getItem(22).getDurability());
        run("block 0 63 0 10\npower 0 64 1 0 15\npower 0 64 1 0 15\npower 0 64 1 0 15\npower 0 64 1 0 15\npower 0 64 1 0 15\npower 0 64 1 0 15");
        assertEquals("flowing lava yields nothing and stays", "block 10:0\nitem 4:1 at 0.0 63.0 0.0", run("show 0 63 0\nitems"));
    }

    @Test
    public void userMachineTillsDirtAndPlantsSeedsOnFarmland() {
        // slot 12 stands for the block west of the chest, 21 for the one below that, 14 for the one east
        run("block 0 64 0 54\nitem 0 64 0 13 340 21\nitem 0 64 0 21 290 1\nblock -1 63 0 3\n"
                + "item 0 64 0 12 295 3\nitem 0 64 0 14 295 3\nblock 1 63 0 3\npower 0 64 1 0 15");
        // The first power change tills the dirt at -1 63 0 into farmland (60) but plants nothing
        // yet.
        assertEquals("block 60:0", run("show -1 63 0"));
        assertEquals("block 0:0", run("show -1 64 0"));
        run("power 0 64 1 0 15");
        assertEquals("block 59:0", run("show -1 64 0"));
        assertEquals("seeds need farmland", "block 0:0", run("show 1 64 0"));
        assertEquals(2, runner.world.getBlockAt(0, 64, 0).getState().getInventory().getItem(21).getDurability());
    }

    @Test
    public void grabberTakesDroppedItemsWithin3Blocks() {
        // Slot 0's 60 cobblestone take 4 of the 10 dropped, up to the stack limit of 64, slot 1
        // gets the other 6, and the dirt exactly 3.0 away is left.
        run("block 0 64 0 54\nitem 0 64 0 13 340 22\nitem 0 64 0 0 4 60\ndrop 2 65 0 4 10\ndrop 3 64 0 3 1\npower 0 64 1 0 15");
        assertEquals("block 54:0 slots 0:4:64 1:4:6 13:340:22", run("show 0 64 0"));
        assertEquals("item 3:1 at 3.0 64.0 0.0", run("items"));
        for (int slot = 1; slot < 27; slot++) if (slot != 13) run("item 0 64 0 " + slot + " 3 64");
        // Slot 0 now has room for only 2 of the 5 cobblestone, so 3 stay on the ground.
        run("item 0 64 0 0 4 62\ndrop 1 64 0 4 5\npower 0 64 1 0 15");
        assertEquals("what does not fit stays", "item 3:1 at 3.0 64.0 0.0\nitem 4:3 at 1.0 64.0 0.0", run("items"));
    }

    @Test
    public void selectiveGrabberTakesOnlyKindsItAlreadyHolds() {
        run("block 0 64 0 54\nitem 0 64 0 13 340 25\nitem 0 64 0 8 3 1\nitem 0 64 0 9 35 1 14\n"
                + "drop 1 64 0 3 4\ndrop 1 64 0 4 4\ndrop 1 64 0 35 2 14\ndrop 1 64 0 35 2 1\npower 0 64 1 0 15");
        // Dirt ends at 1+4=5 and wool of data 14 at 1+2=3; wool of data 1 counts as another kind
        // and stays.
        assertEquals("block 54:0 slots 8:3:5 9:35:3:14 13:340:25", run("show 0 64 0"));
        assertEquals("item 4:4 at 1.0 64.0 0.0\nitem 35:2:1 at 1.0 64.0 0.0", run("items"));
        for (int slot = 0; slot < 27; slot++) if (slot != 13) run("item 0 64 0 " + slot + " 3 64");
        run("drop 1 64 0 3 4\npower 0 64 1 0 15");
        assertEquals("what does not fit stays", "item 4:4 at 1.0 64.0 0.0\nitem 35:2:1 at 1.0 64.0 0.0\nitem 3:4 at 1.0 64.0 0.0", run("items"));
    }

    // Transporter at 0 64 0: slot 12 stands for the block west of it, 14 east, 10 north, 4 above.

    @Test
    public void transporterMovesNamedKindsFromSourceToTarget() {
        // The chips in slot 12 (count 2) and 14 (count 3) make the west chest the source and the
        // east chest the target; slot 0's cobblestone names the kind.
        run("block 0 64 0 54\nitem 0 64 0 13 340 23\nitem 0 64 0 12 340 2\nitem 0 64 0 14 340 3\nitem 0 64 0 0 4 1\n"
                + "block -1 64 0 54\nitem -1 64 0 5 4 25\nitem -1 64 0 6 3 5\nblock 1 64 0 54\nitem 1 64 0 0 4 60\npower 0 64 1 0 15");
        assertEquals("block 54:0 slots 5:4:15 6:3:5", run("show -1 64 0"));
        assertEquals("a full stack is passed by", "block 54:0 slots 0:4:60 1:4:10", run("show 1 64 0"));
    }

    @Test
    public void transporterFillsAFurnaceAndDropsWithoutATarget() {
        run("block 0 64 0 54\nitem 0 64 0 13 340 23\nitem 0 64 0 12 340 2\nitem 0 64 0 10 340 3\nitem 0 64 0 0 4 1\n"
                + "item 0 64 0 1 263 1\nblock -1 64 0 54\nitem -1 64 0 0 263 5\nitem -1 64 0 1 4 3\nblock 0 64 -1 61\npower 0 64 1 0 15");
        // Cobblestone goes to the furnace's input slot 0 and coal to its fuel slot 1, each moving
        // whole since the source had only 3 and 5.
        assertEquals("block 61:0 slots 0:4:3 1:263:5", run("show 0 64 -1"));
        // With slot 10's chip gone and a count-4 chip in slot 4 for the block above, 10 of the 12
        // cobblestone drop at 0 65 0.
        run("item 0 64 0 10 0 0\nitem 0 64 0 4 340 4\nitem -1 64 0 0 4 12\npower 0 64 1 0 15");
        assertEquals("item 4:10 at 0.0 65.0 0.0", run("items"));
        assertEquals("block 54:0 slots 0:4:2", run("show -1 64 0"));
    }

    @Test
    public void transporterTakesFromAGrabberIntoACreatorsStock() {
        run("block 0 64 0 54\nitem 0 64 0 13 340 23\nitem 0 64 0 12 340 2\nitem 0 64 0 14 340 3\nitem 0 64 0 0 5 1\n"
                + "block -1 64 0 54\nitem -1 64 0 13 340 22\nitem -1 64 0 3 5 4\n"
                + "block 1 64 0 54\nitem 1 64 0 13 340 24\nitem 1 64 0 15 5 1\n"
                + "item 0 64 0 10 340 2\nblock 0 64 -1 54\nitem 0 64 -1 13 340 25\nitem 0 64 -1 3 5 5\npower 0 64 1 0 15");
        assertEquals("block 54:0 slots 13:340:22", run("show -1 64 0"));
        assertEquals("a selective grabber keeps one", "block 54:0 slots 3:5:1 13:340:25", run("show 0 64 -1"));
        // North is a second source: 4 planks from the grabber and 4 of the selective grabber's 5
        // make the 8 in stock slot 9, beside the pattern plank in 15.
        assertEquals("block 54:0 slots 9:5:8 13:340:24 15:5:1", run("show 1 64 0"));
    }

    // Creator at 0 64 0: pattern in columns 6-8, stock in columns 0-2, output in columns 3-5.
    static final String PICKAXE_CREATOR = "block 0 64 0 0\nblock 0 64 0 54\nitem 0 64 0 13 340 24\n"
            + "item 0 64 0 6 5 1\nitem 0 64 0 7 5 1\nitem 0 64 0 8 5 1\nitem 0 64 0 16 280 1\nitem 0 64 0 25 280 1\nitem 0 64 0 1 280 2\n";

    @Test
    public void creatorCraftsAPickaxeAndUsesUpItsStock() {
        // Stock holds 4 planks and 2 sticks for the pickaxe pattern; chests 0 64 2 and -1 64 1
        // also touch the powered block, so all three craft.
        run(PICKAXE_CREATOR + "item 0 64 0 0 5 2\nitem 0 64 0 9 5 2\n"
                + "block 0 64 2 54\nitem 0 64 2 13 340 24\nitem 0 64 2 6 39 1\nitem 0 64 2 17 40 1\nitem 0 64 2 24 281 1\n"
                + "item 0 64 2 0 39 1\nitem 0 64 2 1 40 1\nitem 0 64 2 2 281 1\n"
                + "block -1 64 1 54\nitem -1 64 1 13 340 24\nitem -1 64 1 6 352 1\nitem -1 64 1 0 352 1\npower 0 64 1 0 15");
        // The pickaxe (270) goes to output slot 3; its 3 planks are slot 0's 2 and one of slot
        // 9's, and both sticks are used.
        assertEquals("block 54:0 slots 3:270:1:0 6:5:1 7:5:1 8:5:1 9:5:1 13:340:24 16:280:1 25:280:1", run("show 0 64 0"));
        assertEquals("block 54:0 slots 3:282:1:0 6:39:1 13:340:24 17:40:1 24:281:1", run("show 0 64 2"));
        assertEquals("block 54:0 slots 3:351:3:15 6:352:1 13:340:24", run("show -1 64 1"));
        assertEquals("the data value is the durability", 15, runner.world.getBlockAt(-1, 64, 1).getState().getInventory().getItem(3).getDurability());
    }

    @Test
    public void creatorConsumesNothingWhenItCannotCraft() {
        run(PICKAXE_CREATOR + "item 0 64 0 0 5 2\npower 0 64 1 0 15");
        assertEquals("stock short", "block 54:0 slots 0:5:2 1:280:2 6:5:1 7:5:1 8:5:1 13:340:24 16:280:1 25:280:1", run("show 0 64 0"));

        run(PICKAXE_CREATOR + "item 0 64 0 0 5 3\n");
        // Output columns 3-5 are slots 3-5, 12-14 and 21-23; with 13 the chip, these eight fill
        // them all.
        for (int slot : new int[]{3, 4, 5, 12, 14, 21, 22, 23}) run("item 0 64 0 " + slot + " 3 1");
        run("power 0 64 1 0 15");
        assertTrue("no free output slot", run("show 0 64 0").startsWith("block 54:0 slots 0:5:3 1:280:2 3:3:1"));

        run(PICKAXE_CREATOR + "item 0 64 0 0 5 3\nitem 0 64 0 2 280 1\nitem 0 64 0 26 280 1\npower 0 64 1 0 15");
        assertEquals("no matching recipe", "block 54:0 slots 0:5:3 1:280:2 2:280:1 6:5:1 7:5:1 8:5:1 13:340:24 16:280:1 25:280:1 26:280:1",
                run("show 0 64 0"));
    }
}
