/*
 * Supplies digging and tool timings looked up by numeric id, and keeps a list of counters tied to
 * locations. Entries match a location within a distance of 0.9. SaveTime merges a new amount into
 * any matching entry, and getTime reads it back.
 */
package com.elbenix.HubertNNN.MachineCraft;

import java.util.LinkedList;

import org.bukkit.Location;

public class TimeController
{
    MachineCraft mc;
    public TimeController(MachineCraft plugin)
    {
        mc = plugin;
    }
    
    public double getDiggingTime(int id)
    {
        // Cycles in tenths, so 3 cycles give 0.3.
        return getDiggingCycles(id)/10.0;
    }
    
    public int getDiggingCycles(int id)
    {
        if (id >= 1 && id <= 5) return 3;
        else if (id >= 12 && id <= 22) return 3;
        else if (id == 24) return 1;
        else return 10;
    }
    
    /**
     * blockId is not used: only the tool id decides, and an unlisted id gives 1.
     */
    public int getToolTime(int toolId, int blockId)
    {
        if (toolId == 256) return 3;
        else if (toolId == 257) return 3;
        else if (toolId == 258) return 3;
        else if (toolId == 267) return 3;
        else if (toolId == 272) return 2;
        else if (toolId == 273) return 2;
        else if (toolId == 274) return 2;
        else if (toolId == 275) return 2;
        else if (toolId == 276) return 4;
        else if (toolId == 277) return 4;
        else if (toolId == 278) return 4;
        else if (toolId == 279) return 4;
        else return 1;
    }
    
    /**
     * Same configured value for every tool and block.
     */
    public int getToolDamage(int toolId, int blockId)
    {
        return mc.config.GetToolUsage();
    }
    
    private class SavedTime
    {
        public Location loc;
        public int value;
        public SavedTime(Location loc, int val)
        {
            this.loc = loc;
            value = val;
        }
    }
    
    LinkedList<SavedTime> times = new LinkedList<SavedTime>();
    
    public void SaveTime(Location loc, int time)
    {
        // ClearTime removes the old entry and returns its value, which leaves a single entry per
        // place. For example, 5 saved earlier plus 3 now leaves one entry of 8.
        times.add(new SavedTime(loc, ClearTime(loc) + time));
    }
    
    public int getTime(Location loc)
    {
        // The first entry within 0.9 wins, and with no match the result is 0.
        for(SavedTime saved:times)
        {
            if (saved.loc.distance(loc) < 0.9)
            {
                return saved.value;
            }
        }
        return 0;
    }
    
    public int ClearTime(Location loc)
    {
        int time = 0;
        SavedTime match = null;
        for(SavedTime saved:times)
        {
            if (saved.loc.distance(loc) < 0.9)
            {
                time = saved.value;
                match = saved;
                break;
            }
        }
        // Without a match, match stays null. The list never holds null, so nothing is removed and 0
        // is returned.
        times.removeFirstOccurrence(match);
        return time;
    }
}
