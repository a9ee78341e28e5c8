/*
 * Cancels a piston extension when signs beside the piston, marked "[CP]" on their first line,
 * restrict which block ids it may push. Allow and deny id lists are gathered from every adjacent
 * sign, then each block the event would move is checked against them.
 */
package com.elbenix.HubertNNN.CustomPiston;

import java.util.LinkedList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPistonExtendEvent;

public class CPBlockListener extends BlockListener {

	CustomPiston cp;
	
	public CPBlockListener(CustomPiston cp) {
		this.cp=cp;
	}
	
	public void onBlockPistonExtend(BlockPistonExtendEvent event) {
		super.onBlockPistonExtend(event);
		Block b = event.getBlock();
		
		LinkedList<Integer> allowed=new LinkedList<Integer>();
		LinkedList<Integer> disallowed=new LinkedList<Integer>();
		
		
		// Entries from several signs around one piston merge into the same two lists.
		for (BlockFace bf:BlockFace.values()) { 
			if (b.getRelative(bf).getType()==Material.SIGN_POST || b.getRelative(bf).getType()==Material.SIGN) {
				Block bb = b.getRelative(bf);
				Sign sign=(Sign)bb.getState();
				 if (sign.getLine(0).equals("[CP]")) {
					 // lines 1-3 list block ids the piston may ("a:") or may not ("d:") push
					 for (int i=1; i<4; i++) {
						 if (sign.getLine(i).startsWith("a:")) {
							 // For "a:1, 4" this yields [1, 4] after trimming.
							 String[] ss=sign.getLine(i).substring(2).split(",");
							 for (String s:ss) {
								 // A non-numeric or empty entry is skipped.
								 try {
									 allowed.add(Integer.parseInt(s.trim()));
								 } catch (NumberFormatException e) {
								 }
							 }
						 }
						 if (sign.getLine(i).startsWith("d:")) {
							 String[] ss=sign.getLine(i).substring(2).split(",");
							 for (String s:ss) {
								 try {
									 disallowed.add(Integer.parseInt(s.trim()));
								 } catch (NumberFormatException e) {
								 }
							 }
						 }
					 }
				 }
			}
		}
		// With allowed [1, 4], pushing an id 12 block cancels; an empty list means no restriction.
		if (allowed.size()!=0) {
			for (Block b1:event.getBlocks()) {
				if (!allowed.contains(b1.getTypeId())) {
					event.setCancelled(true);
					return;
				}
			}
		}
		// Runs after the allow check, so an id in both lists still cancels.
		if (disallowed.size()!=0) {
			for (Block b1:event.getBlocks()) {
				if (disallowed.contains(b1.getTypeId())) {
					event.setCancelled(true);
					return;
				}
			}	
		}
	}
	
}
