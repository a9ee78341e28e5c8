/*
 * Plugin entry point: onEnable registers the block listener for piston-extend events at normal
 * priority and prints the plugin's name and version.
 */
package com.elbenix.HubertNNN.CustomPiston;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomPiston extends JavaPlugin
{
    /**
     * Created with the plugin, but gets no piston events until onEnable registers it.
     */
    private final CPBlockListener blockListener = new CPBlockListener(this);//listen for pistons
    
    @Override
    public void onDisable()
    {
        
    }

    @Override
    public void onEnable()
    {
        PluginManager pm = getServer().getPluginManager();
        
        //register piston listener
        pm.registerEvent(Event.Type.BLOCK_PISTON_EXTEND, blockListener, Event.Priority.Normal, this);
        
        //display in console that i started
        PluginDescriptionFile pdfFile = this.getDescription();
        System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!" );
    }
}
