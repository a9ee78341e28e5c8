package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's BlockPistonExtendEvent: a piston is about to push the blocks in front of it. */
public class BlockPistonExtendEvent extends BlockEvent {
    private final List<Block> blocks;
    private boolean cancelled;

    public BlockPistonExtendEvent(Block piston, List<Block> blocks) {
        super(Type.BLOCK_PISTON_EXTEND, piston);
        this.blocks = blocks;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
