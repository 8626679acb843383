/*
 * Holds one shared 54-slot inventory that admins fill with drop items, loading it from the drops
 * file when constructed and writing it back when an inventory closes. The static methods all reach
 * the single instance set by the constructor, so it must run before any of them. regenRand
 * snapshots the non-null slots into a list that getRand picks from and hasContent checks.
 */
package me.SelteVel.Vote;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class DropChest implements Listener {

	private static DropChest instance;
	
	Inventory dropchest;
	
	protected Random Randomizer;
	
	public DropChest(){
		dropchest = Bukkit.createInventory(null, 9 * 6, "\u00A77Drop\u00A78Chest");
		SaveUtil.load(dropchest);
		instance = this;
		Randomizer = new Random();
	}
	
	@EventHandler
	public void close(InventoryCloseEvent e){
		if(e.getInventory().getName() != dropchest.getName()) return;
		SaveUtil.save(dropchest);
	}
	
	public static void openChest(Player player) {
		player.openInventory(instance.dropchest);
	}
	
	/**
	 * x and z fall in [-4, 4) and y in [2, 4); random values 0.5, 0.25, 0.5 for x, z, y give (0,
	 * 3, -2).
	 */
	public static Vector getRandV(){
		int maxRadius = 4;
		double x = Math.random() * maxRadius * 2 - maxRadius;
		double z = Math.random() * maxRadius * 2 - maxRadius;
		double y = Math.random() * 2 + 2;
		return new Vector(x, y, z);
	}
	
	List<ItemStack> items = new ArrayList<ItemStack>();

	public static void regenRand() {
		instance.items.clear();
		for(ItemStack item : instance.dropchest.getContents()){
			if(item != null)
				instance.items.add(item);
		}
	}

	public static ItemStack getRand() {
		List<ItemStack> list = instance.items;
		// Returns a clone so the dropped entity does not share the chest's stack.
		ItemStack random = list.get(instance.Randomizer.nextInt(list.size()));
		if(random == null) return null;
		return random.clone();
	}

	public static boolean hasContent() {
		return !instance.items.isEmpty();
	}
}
