// Bukkit API stand-in.
package org.bukkit;

public enum Material { AIR, DIAMOND, EMERALD, GOLD_INGOT, IRON_INGOT, APPLE }
