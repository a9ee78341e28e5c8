/*
 * Reads the plugin's settings from config.yml in its data folder, with a default for each key, and
 * saves the file again afterwards. The getters hand these values to the rest of the plugin.
 */
package com.elbenix.HubertNNN.MachineCraft;

import java.io.File;

public class Configuration
{
    MachineCraft mc;
    
    /**
     * Machine codes by index 1 to 5. Index 0 is never assigned, and a disabled machine's code is
     * forced to 0.
     */
    int[] machines = new int[6];
    int chipCode = 0;
    int toolUsage = 1;
    
    public Configuration(MachineCraft plugin)
    {
        mc = plugin;
        
        org.bukkit.util.config.Configuration config = new org.bukkit.util.config.Configuration(new File(mc.getDataFolder(), "config.yml"));
        
        // A failed load is ignored, so every lookup below falls back to its default.
        try{config.load();}catch(Exception ex){}
        
        chipCode = config.getInt("ChipCode", 340);
        machines[1] = config.getInt("MachineCode.User", 21);
        machines[2] = config.getInt("MachineCode.Grabber", 22);
        machines[3] = config.getInt("MachineCode.Transporter", 23);
        machines[4] = config.getInt("MachineCode.Creator", 24);
        machines[5] = config.getInt("MachineCode.SelectiveGrabber", 25);
        
        if (!config.getBoolean("MachineEnabled.User", true)) machines[1] = 0;
        if (!config.getBoolean("MachineEnabled.Grabber", true)) machines[2] = 0;
        if (!config.getBoolean("MachineEnabled.Transporter", true)) machines[3] = 0;
        if (!config.getBoolean("MachineEnabled.Creator", true)) machines[4] = 0;
        if (!config.getBoolean("MachineEnabled.SelectiveGrabber", true)) machines[5] = 0;
        
        toolUsage = config.getInt("UserMachine.ToolUsage", 2);
        
        config.save();
    }
    
    /**
     * There is no bounds check, so an index outside 0 to 5 throws.
     */
    public int GetMachineCode(int machineIndex)
    {
        return machines[machineIndex];
    }
    
    public int GetChipCode()
    {
        return chipCode;
    }
    
    public int GetToolUsage()
    {
        return toolUsage;
    }
}
