package com.elbenix.HubertNNN.BomberCraft;

import java.util.LinkedList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BomberCraft extends JavaPlugin
{
    private final BCBlockListener blockListener = new BCBlockListener(this);//listen for placed blocks
    LinkedList<Block> bombs = new LinkedList<Block>();//armed TNT, oldest first
    
    /**
     * Each armed block has one timer, and all wait as long, so the oldest bomb is the one due.
     * A bomb whose TNT is gone by then does nothing.
     */
    public void Detonate()
    {
        Block b = bombs.poll();
        if (b.getType() != Material.TNT) return;
        b.setType(Material.AIR);
        b.getWorld().createExplosion(b.getLocation(), 4);
    }
    
    @Override
    public void onDisable()
    {
        
    }

    @Override
    public void onEnable()
    {
        PluginManager pm = getServer().getPluginManager();
        
        //register block place listener
        pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
        
        //display in console that i started
        PluginDescriptionFile pdfFile = this.getDescription();
        System.out.println(pdfFile.getName() + " version " + pdfFile.getVersion() + " is enabled!" );
    }
}
