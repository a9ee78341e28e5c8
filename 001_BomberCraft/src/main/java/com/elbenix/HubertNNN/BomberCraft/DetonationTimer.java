/*
 * Runnable that calls Detonate on the stored plugin when run.
 */
package com.elbenix.HubertNNN.BomberCraft;

public class DetonationTimer implements Runnable {

	BomberCraft bc;
	
	public DetonationTimer(BomberCraft plugin) {
		bc = plugin;
	}
	
	public void run() {	
		bc.Detonate();	
	}	
}
