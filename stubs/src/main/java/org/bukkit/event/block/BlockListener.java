package org.bukkit.event.block;

/** Stand-in for Bukkit's BlockListener: empty handlers that a plug-in overrides. */
public class BlockListener {
    public void onBlockRedstoneChange(BlockRedstoneEvent event) {
    }

    public void onBlockPistonExtend(BlockPistonExtendEvent event) {
    }

    public void onBlockPlace(BlockPlaceEvent event) {
    }
}
