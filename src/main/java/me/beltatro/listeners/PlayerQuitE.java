/*
 * Ends a leaving player's trail and, when particledata.yml has an entry under their UUID, removes
 * it, saves the file and then calls TeleportBow.EPDataReload. The loaded file sits in static
 * fields shared by every instance, and ReloadOnQuit rereads it through the plugin a constructor
 * stored, so one must be built first.
 */
package me.beltatro.listeners;

import java.io.File;
import java.io.IOException;

import me.beltatro.ArrowTrails;
import me.beltatro.listeners.tpbow.TeleportBow;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Ends the trail of a player who leaves and clears the particle saved for them.
 */
public class PlayerQuitE implements Listener {
	private static ArrowTrails plugin;
	private static FileConfiguration myEP;
	public PlayerQuitE(ArrowTrails arrowTrails) {
		myEP = arrowTrails.loadConfigUTF8("particledata.yml",new File(arrowTrails.getDataFolder(),"data/particledata.yml"));
		plugin = arrowTrails;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		plugin.removeTrail(player);
		if(myEP.contains("Players."+player.getUniqueId())) {
			myEP.set("Players."+player.getUniqueId(), null);
			try {
				// A failed save is only printed; the reload call still follows.
				myEP.save(new File(plugin.getDataFolder(),"data/particledata.yml"));
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			TeleportBow.EPDataReload();
		}
	}
	public static void ReloadOnQuit() {
		myEP = plugin.loadConfigUTF8("particledata.yml",new File(plugin.getDataFolder(),"data/particledata.yml"));
	}
}
