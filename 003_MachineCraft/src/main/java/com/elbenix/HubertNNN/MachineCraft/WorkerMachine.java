/*
 * Routes a machine's work to one of five handlers by matching its code against config machine
 * codes 1 to 5, creating each handler once in the constructor and reusing it on every call.
 */
package com.elbenix.HubertNNN.MachineCraft;

import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

public class WorkerMachine 
{
	MachineCraft mc;
	
	UserMachine userMachine;
	GrabberMachine grabberMachine;
	TransporterMachine transporterMachine;
	CreatorMachine creatorMachine;
	SelectiveGrabberMachine selectiveGrabberMachine;
	
	public WorkerMachine(MachineCraft mc)
	{
		this.mc = mc;
		userMachine = new UserMachine(mc);
		grabberMachine = new GrabberMachine(mc);
		transporterMachine = new TransporterMachine(mc);
		creatorMachine = new CreatorMachine(mc);
		selectiveGrabberMachine = new SelectiveGrabberMachine(mc);
	}
	
	public void DoWork(Block block, Inventory inventory, int code)
	{	
		// A code matching none of the five does nothing; checks run in order, so if two config
		// codes were equal the lower-numbered handler would win.
		if (code == this.mc.config.GetMachineCode(1))
			userMachine.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(2))
			grabberMachine.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(3))
			transporterMachine.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(4))
			creatorMachine.DoWork(block, inventory);
		else if (code == this.mc.config.GetMachineCode(5))
			selectiveGrabberMachine.DoWork(block, inventory);
	}
}
