// Stand-in for the Minecraft server's API: a player; what the player gets is logged as [NAME] ....
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final PlayerInventory inventory;
	private InventoryView view;

	public Player(String name) {
		super(new Location(0, 64, 0).setDirection(new Vector(0, 0, 1)));
		this.name = name;
		inventory = new PlayerInventory(name);
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().log("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		// Ops pass every check here, whereas Bukkit still withholds registered permissions whose
		// default is false from ops.
		return op || permissions.contains(permission);
	}

	public void openInventory(Inventory inventory) {
		view = new InventoryView(inventory);
		sendMessage("opens " + inventory);
	}

	public void closeInventory() {
		view = null;
		sendMessage("closes the inventory");
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public World getWorld() {
		return Bukkit.getServer().world;
	}

	public void teleport(Location location) {
		this.location = location;
		sendMessage("teleported to " + location);
	}

	/**
	 * Empty body here, whereas Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}
