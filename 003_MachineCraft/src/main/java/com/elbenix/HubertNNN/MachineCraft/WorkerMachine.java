package com.elbenix.HubertNNN.MachineCraft;

import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

/**
 * Routes work to a handler by machine code from config. Codes are checked in order, so the first
 * equal code wins. An unknown code does nothing.
 */
public class WorkerMachine 
{
	MachineCraft mc;
	
	UserMachine machine1;
	GrabberMachine machine2;
	TransporterMachine machine3;
	CreatorMachine machine4;
	SelectiveGrabberMachine machine5;
	
	public WorkerMachine(MachineCraft mc)
	{
		this.mc = mc;
		// One handler of each kind is built here and reused for every block dispatched.
		machine1 = new UserMachine(mc);
		machine2 = new GrabberMachine(mc);
		machine3 = new TransporterMachine(mc);
		machine4 = new CreatorMachine(mc);
		machine5 = new SelectiveGrabberMachine(mc);
	}
	
	public void DoWork(Block block, Inventory inventory, int code)
	{	
		if (code == this.mc.config.GetMachineCode(1))
			machine1.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(2))
			machine2.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(3))
			machine3.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(4))
			machine4.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(5))
			machine5.DoWork(block, inventory);
	}
}
