package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: keeps the registered listeners and hands events to them. */
public class PluginManager {
    private final List<Event.Type> types = new ArrayList<Event.Type>();
    private final List<BlockListener> listeners = new ArrayList<BlockListener>();

    /**
     * Priority and plugin are ignored here, and listeners run in the order they were registered;
     * Bukkit runs them in priority order.
     */
    public void registerEvent(Event.Type type, BlockListener listener, Event.Priority priority, JavaPlugin plugin) {
        types.add(type);
        listeners.add(listener);
    }

    public void callEvent(Event event) {
        for (int i = 0; i < listeners.size(); i++) {
            if (types.get(i) != event.getType()) continue;
            BlockListener listener = listeners.get(i);
            switch (event.getType()) {
                case REDSTONE_CHANGE: listener.onBlockRedstoneChange((BlockRedstoneEvent) event); break;
                case BLOCK_PISTON_EXTEND: listener.onBlockPistonExtend((BlockPistonExtendEvent) event); break;
                case BLOCK_PLACE: listener.onBlockPlace((BlockPlaceEvent) event); break;
            }
        }
    }
}
