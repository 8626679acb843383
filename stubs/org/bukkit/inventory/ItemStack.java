// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

/**
 * No equals, so stacks compare by identity, unlike Bukkit.
 */
public class ItemStack {
	Material type; int amount;
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public ItemStack clone() { return new ItemStack(type, amount); }
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		if (amount != 1) map.put("amount", amount);
		return map;
	}
	public static ItemStack deserialize(Map<String, Object> map) {
		Object amount = map.get("amount");
		return new ItemStack(Material.valueOf((String) map.get("type")), amount == null ? 1 : ((Number) amount).intValue());
	}
}
