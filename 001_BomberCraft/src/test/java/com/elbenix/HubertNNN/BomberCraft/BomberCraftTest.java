/*
 * Runs one command script through the runner and checks the fuse: two TNT blocks placed before any
 * tick clear stone within 4 blocks at tick 100 but not the bedrock below, and a TNT removed before
 * its turn does nothing.
 */
package com.elbenix.HubertNNN.BomberCraft;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Runner;

public class BomberCraftTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void placedTntGoesOff100TicksLaterUnlessRemoved() throws Exception {
        Runner runner = new Runner(folder.getRoot());
        runner.enable(getClass().getClassLoader());
        runner.run("block 0 63 0 7\nblock 2 64 0 1\nplace 0 64 0 46\nblock 11 64 0 1\nplace 10 64 0 46\n"
                + "tick 50\nblock 21 64 0 1\nplace 20 64 0 4\nplace 30 64 0 46\nblock 30 64 0 0\nblock 31 64 0 1\ntick 49");
        // At tick 99 the first TNT still stands.
        assertEquals("block 46:0", runner.run("show 0 64 0"));
        runner.run("tick 1");
        assertEquals("block 0:0", runner.run("show 0 64 0"));
        assertEquals("block 0:0", runner.run("show 2 64 0"));
        assertEquals("bedrock stays", "block 7:0", runner.run("show 0 63 0"));
        assertEquals("block 0:0", runner.run("show 11 64 0"));
        // Runs past tick 150, when the TNT placed at 30, now air, comes due.
        runner.run("tick 100");
        assertEquals("not TNT", "block 4:0", runner.run("show 20 64 0"));
        assertEquals("removed in time", "block 1:0", runner.run("show 31 64 0"));
    }
}
