// Stand-in for the Minecraft server's API: the one world.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	/** Every item dropped so far, removed ones included. */
	public final List<Item> items = new ArrayList<>();

	public Item dropItem(Location location, ItemStack item) {
		Item dropped = new Item(location, item);
		items.add(dropped);
		return dropped;
	}
}
