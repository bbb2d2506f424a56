/*
 * Stops players from crafting the plugin's teleport bow unless they hold the permission named in
 * bow.yml, and tells them why using message.yml. Both files are read into static fields by the
 * constructor and read again by BowsReload, so all instances share one copy.
 */
package me.beltatro.listeners;

import java.io.File;

import me.beltatro.ArrowTrails;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class CraftListener implements Listener{
	/**
	 * Static so that BowsReload, which has no instance, can reach the plugin; the constructor sets
	 * it, so BowsReload works only after one listener has been built.
	 */
	private static ArrowTrails plugin;
	private static FileConfiguration myConfig;
	private static FileConfiguration myBows;
	public CraftListener(ArrowTrails arrowTrails) {
		myConfig = arrowTrails.loadConfigUTF8("message.yml",new File(arrowTrails.getDataFolder(),"message.yml"));
		myBows = arrowTrails.loadConfigUTF8("bow.yml",new File(arrowTrails.getDataFolder(),"bow.yml"));
		plugin = arrowTrails;
	}

	@EventHandler
	public void craft(CraftItemEvent e){
		// ItemStack equality also compares amount and item meta, so only a result identical to
		// plugin.tpbow is checked.
		if (e.getRecipe().getResult().equals(plugin.tpbow)) {
			if(!((Player)e.getWhoClicked()).hasPermission(myBows.getString("Bows.TPBows.permission"))){
				// Cancelling stops the craft; the reply joins the prefix and perm-error, each with
				// & colour codes translated.
				e.setCancelled(true);
				((Player)e.getWhoClicked()).sendMessage(ChatColor.translateAlternateColorCodes('&',myConfig.getString("prefix"))+ChatColor.translateAlternateColorCodes('&',myConfig.getString("perm-error")));
			}
		}
	}
	public static void BowsReload() {
		myConfig = plugin.loadConfigUTF8("message.yml",new File(plugin.getDataFolder(),"message.yml"));
		myBows = plugin.loadConfigUTF8("bow.yml",new File(plugin.getDataFolder(),"bow.yml"));
	}
}
