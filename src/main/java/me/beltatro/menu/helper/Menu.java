package me.beltatro.menu.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A menu inventory of rows × 9 slots; each item may carry an action run when its slot is clicked.
 */
public class Menu {
	private final String title;
	private final Inventory inventory;
	private final Map<Integer, Consumer<InventoryClickEvent>> actions = new HashMap<>();

	public Menu(String title, int rows) {
		this.title = title;
		this.inventory = Bukkit.createInventory(null, rows * 9, title);
	}

	public String getTitle() {
		return title;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setItem(int slot, ItemStack item, Consumer<InventoryClickEvent> action) {
		inventory.setItem(slot, item);
		actions.put(slot, action);
	}

	/**
	 * Cancels every click, so nothing is taken out of a menu, and runs the slot's action if it has one.
	 */
	public void triggerAction(int slot, InventoryClickEvent event) {
		event.setCancelled(true);
		Consumer<InventoryClickEvent> action = actions.get(slot);
		if (action != null) {
			action.accept(event);
		}
	}
}
