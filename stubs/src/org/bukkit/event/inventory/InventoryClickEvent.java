// Stand-in for the Minecraft server's API: a click in an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final InventoryView view;
	private final Inventory clicked;
	private final int rawSlot;

	public InventoryClickEvent(Player who, InventoryView view, Inventory clicked, int rawSlot) {
		this.who = who;
		this.view = view;
		this.clicked = clicked;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public InventoryView getView() {
		return view;
	}

	/**
	 * Returns the inventory passed in, whereas Bukkit works it out from the slot.
	 */
	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getRawSlot() {
		return rawSlot;
	}
}
