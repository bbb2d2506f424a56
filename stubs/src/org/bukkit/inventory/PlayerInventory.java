// Stand-in for the Minecraft server's API: a player's own inventory; slot 0 is the hand.
package org.bukkit.inventory;

import org.bukkit.Bukkit;

public class PlayerInventory extends Inventory {
	public PlayerInventory(String owner) {
		super(owner, 36);
	}

	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					items[i] = item;
					Bukkit.getServer().log("[" + getTitle() + "] gets " + item);
					break;
				}
			}
		}
	}

	public ItemStack getItemInHand() {
		return items[0];
	}
}
