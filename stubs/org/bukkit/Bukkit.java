// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.*;
import org.bukkit.scheduler.BukkitScheduler;
import standin.StandInServer;

public final class Bukkit {
	public static StandInServer server;
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new StandInServer.Chest(size, title); }
	public static BukkitScheduler getScheduler() { return server; }
	public static World getWorld(String name) { return "world".equals(name) ? server : null; }
	/**
	 * Prints to stdout and returns 1; Bukkit returns the recipient count.
	 */
	public static int broadcastMessage(String message) { System.out.println(message); return 1; }
	public static ConsoleCommandSender getConsoleSender() { return server; }
}
