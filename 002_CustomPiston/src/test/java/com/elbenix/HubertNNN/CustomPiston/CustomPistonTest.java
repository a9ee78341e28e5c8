/*
 * Checks the piston filter through runner scripts: with no [CP] sign a piston pushes its stone and
 * cobblestone, while [CP] signs nearby can cancel the push through allowed (a:) and disallowed
 * (d:) id lists.
 */
package com.elbenix.HubertNNN.CustomPiston;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Runner;

public class CustomPistonTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Runner runner;

    @Before
    public void start() throws Exception {
        runner = new Runner(folder.getRoot());
        runner.enable(getClass().getClassLoader());
    }

    /** A piston at 0 64 Z pushes stone (1) and cobblestone (4) east, after the given world commands. */
    String push(int z, String world) {
        // Each case uses its own z row; sign text gives the four lines split at '|'.
        return runner.run("block 0 64 " + z + " 33\nblock 1 64 " + z + " 1\nblock 2 64 " + z + " 4\n" + world + "\npiston 0 64 " + z + " EAST");
    }

    @Test
    public void cpSignLimitsWhatThePistonPushes() {
        assertEquals("pushed 2", push(0, ""));
        assertEquals("block 4:0", runner.run("show 3 64 0"));
        // Only stone (1) is allowed, so the cobblestone stops the whole push and stays at 2.
        assertEquals("cancelled", push(10, "sign 0 65 10 [CP]|a:1||"));
        assertEquals("block 4:0", runner.run("show 2 64 10"));
    }

    @Test
    public void allowedAndDisallowedListsFromAllNearbySigns() {
        assertEquals("pushed 2", push(0, "sign 0 65 0 [CP]|a:1, 4||"));
        // d:4 bans the cobblestone; d:3 below names nothing in the row, so that push goes ahead.
        assertEquals("cancelled", push(2, "sign 0 65 2 [CP]||d:4|"));
        assertEquals("pushed 2", push(4, "sign 0 65 4 [CP]|d:3||"));
        assertEquals("listed in both", "cancelled", push(6, "sign 0 65 6 [CP]|a:1,4|d:4|"));
        assertEquals("not a [CP] sign", "pushed 2", push(8, "sign 0 65 8 CP|d:1||"));
        assertEquals("a diagonal sign's list joins the others", "cancelled",
                push(10, "sign 0 65 10 [CP]|a:1,4||\nsign -1 64 11 [CP]|||d:1"));
        assertEquals("an entry that is no number is skipped", "cancelled", push(12, "sign 0 65 12 [CP]|a:x,1||"));
    }
}
