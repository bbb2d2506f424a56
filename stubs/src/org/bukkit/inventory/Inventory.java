// Stand-in for the Minecraft server's API: a titled inventory of slots.
package org.bukkit.inventory;

/**
 * Bukkit's Inventory is an interface; this stub is a class built directly.
 */
public class Inventory {
	protected final ItemStack[] items;
	private final String title;

	public Inventory(String title, int size) {
		this.title = title;
		items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("'" + title + "'");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(", ").append(i).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}
}
