/*
 * Stores an inventory in the chest config as one section per slot, named slot0, slot1 and so on,
 * each holding the keys from ItemStack.serialize, and rebuilds stacks from those sections on load.
 * save wipes the config first so that emptied slots leave no stale entries, then writes the file.
 */
package me.SelteVel.Vote;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SaveUtil {
	public static void save(Inventory inv) {
		FileConfiguration cfg = Main.instance.getChestConfig();
		clear(cfg);
		for(int i = 0; i < inv.getSize(); i++){
			ItemStack item = inv.getItem(i);
			if(item != null)
				addItem("slot" + i, item, cfg);
		}
		Main.instance.saveChestConfig();
	}

	public static void load(Inventory inv) {
		FileConfiguration cfg = Main.instance.getChestConfig();
		for(int i = 0; i < inv.getSize(); i++){
			inv.setItem(i, loadItem("slot" + i,cfg));
		}
	}

	/**
	 * Gathers the keys under the slot's section into a flat map keyed by each key's last segment
	 * for ItemStack.deserialize; a slot with no keys yields an AIR stack.
	 */
	private static ItemStack loadItem(String slot, FileConfiguration cfg) {
		Map<String,Object> map = new HashMap<String,Object>();
		if(cfg.getKeys(true) == null) new ItemStack(Material.AIR);
		for(String key : cfg.getKeys(true)){
			if(!key.startsWith(slot + ".")) continue;
			String field = key.substring(key.lastIndexOf('.')+1);
			map.put(field, cfg.get(key));
		}
		if(!map.isEmpty()){
			return ItemStack.deserialize(map);
		}
		return new ItemStack(Material.AIR);
	}

	private static void addItem(String slot, ItemStack item, FileConfiguration cfg) {
		Map<String,Object> map = item.serialize();
		for(String key : map.keySet()){
			cfg.set(slot + "." + key , map.get(key));
		}
	}

	private static void clear(FileConfiguration cfg) {
		Set<String> keys = cfg.getKeys(true);
		if(keys == null) return;
		for(int i = 0; i < 4; i++) for(String s : keys) cfg.set(s, null);
	}
}
