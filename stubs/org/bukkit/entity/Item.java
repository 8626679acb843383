// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Item {
	void setPickupDelay(int delay);
	void setVelocity(Vector velocity);
}
