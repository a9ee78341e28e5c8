package org.bukkit.event.block;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's BlockPlaceEvent: a player has placed a block. */
public class BlockPlaceEvent extends BlockEvent {
    public BlockPlaceEvent(Block placed) {
        super(Type.BLOCK_PLACE, placed);
    }
}
