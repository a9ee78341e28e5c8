/*
 * Plugin entry point that owns the listener, the machine worker, the time controller and the
 * configuration. The first three are built along with the plugin. The configuration is created in
 * onEnable before the redstone listener is registered, so the listener's chip checks always find
 * it set.
 */
package com.elbenix.HubertNNN.MachineCraft;

import java.util.Random;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MachineCraft extends JavaPlugin
{
    private final MCBlockListener blockListener = new MCBlockListener(this);//listen for power change
    public final WorkerMachine machine = new WorkerMachine(this);//machine brain
    public final TimeController timeController = new TimeController(this);//controls time
    Random rand = new Random();
    Configuration config;
    //get random integer
    public int Rand()
    {
        // Any int, negatives included.
        return rand.nextInt();
    }
    @Override
    public void onDisable()
    {
        
    }

    @Override
    public void onEnable()
    {
        PluginManager pm = getServer().getPluginManager();
        
        config = new Configuration(this);
        
        //register redstone listener
        pm.registerEvent(Event.Type.REDSTONE_CHANGE, blockListener, Event.Priority.Normal, this);
        
        //display in console that i started
        PluginDescriptionFile pdfFile = this.getDescription();
        System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!" );
    }
}
