/*
 * Runs at most one drop party at a time. The constructor does nothing while another party is
 * current or the chest is empty; otherwise it schedules a PartyCounter every 2 ticks and fixes the
 * drop location from config. kill clears the current party and cancels that task, and dropItem
 * throws one random chest item from the location.
 */
package me.SelteVel.Vote;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class DropParty {

	static DropParty current = null;
	
	int task;
	
	Location loc;
	
	public DropParty(int countdown){
		if(current != null) return;
		DropChest.regenRand();
		if(!DropChest.hasContent()){
			Main.SayNode("no_items", "");
			return;
		}
		current = this;
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new PartyCounter(countdown), 0L, 2L);
		this.loc = Main.instance.getCoords();
	}

	public static void force_kill() {
		if(current != null)
			current.kill();
	}
	private void kill(){
		current = null;
		Bukkit.getScheduler().cancelTask(task);
		Main.SayNode("end", null);
	}

	public void dropItem() {
		ItemStack is = DropChest.getRand();
		if(is == null) return;
		Item item = loc.getWorld().dropItem(loc, is );
		item.setPickupDelay(10);
		item.setVelocity(DropChest.getRandV().multiply(0.2));
	}
}
