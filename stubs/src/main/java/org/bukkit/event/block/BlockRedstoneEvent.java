package org.bukkit.event.block;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's BlockRedstoneEvent: the redstone current of a block changes. */
public class BlockRedstoneEvent extends BlockEvent {
    private final int oldCurrent, newCurrent;

    public BlockRedstoneEvent(Block block, int oldCurrent, int newCurrent) {
        super(Type.REDSTONE_CHANGE, block);
        this.oldCurrent = oldCurrent;
        this.newCurrent = newCurrent;
    }

    public int getOldCurrent() {
        return oldCurrent;
    }

    public int getNewCurrent() {
        return newCurrent;
    }
}
