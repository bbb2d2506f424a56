// Stand-in for the Minecraft server's API: the one world.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	public Item dropItem(Location location, ItemStack item) {
		return new Item(location, item);
	}
}
