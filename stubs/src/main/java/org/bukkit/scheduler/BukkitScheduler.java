package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: delayed tasks that run, in the order they fall due, as ticks pass. */
public class BukkitScheduler {
    private long now;
    private final List<Long> dueTimes = new ArrayList<Long>();
    private final List<Runnable> tasks = new ArrayList<Runnable>();

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        dueTimes.add(now + delay);
        tasks.add(task);
        return tasks.size();
    }

    /** Lets the given number of ticks pass. */
    public void tick(int ticks) {
        for (int t = 0; t < ticks; t++) {
            now++;
            for (int i = 0; i < tasks.size(); i++) {
                if (dueTimes.get(i) <= now) {
                    dueTimes.remove(i);
                    tasks.remove(i--).run();
                }
            }
        }
    }
}
