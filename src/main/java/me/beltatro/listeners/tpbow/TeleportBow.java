/*
 * Handles the landing of arrows tagged "tpbow" by a player's shot. The arrow and any passenger it
 * carries are removed, and the shooter is teleported to the arrow's location. The portal trail is
 * then taken off. If particledata.yml under data/ holds an entry for the player's UUID, that
 * particle is added back as their trail. The entry is then cleared in memory, the file is read
 * again, and PlayerQuitE.ReloadOnQuit is called.
 */
package me.beltatro.listeners.tpbow;

import java.io.File;

import me.beltatro.ArrowTrails;
import me.beltatro.listeners.PlayerQuitE;

import net.minecraft.server.v1_8_R3.EnumParticle;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class TeleportBow implements Listener {

	private static ArrowTrails plugin;
	private static FileConfiguration myEP;
	public TeleportBow(ArrowTrails arrowTrails) {
		myEP = arrowTrails.loadConfigUTF8("particledata.yml",new File(arrowTrails.getDataFolder(),"data/particledata.yml"));
		plugin = arrowTrails;
	}
	@EventHandler
	public void onProjectileHits(final ProjectileHitEvent e) {
		if (e.getEntity() instanceof Arrow) {
			if (e.getEntity().getShooter() instanceof Player) {
				Arrow arrow = (Arrow) e.getEntity();
				Player player = (Player) arrow.getShooter();
				if(arrow.hasMetadata("tpbow")) {
					e.getEntity().remove();
					if(arrow.getPassenger() != null) {
						arrow.getPassenger().remove();
					}
					// The arrow's location is given the player's current look direction, so the
					// player lands where the arrow hit but keeps facing the same way.
					player.teleport(arrow.getLocation().setDirection(player.getLocation().getDirection()));
					// The portal trail added by TPBowShoot is removed first so that the saved
					// particle can take its place.
					ArrowTrails.getArrowTrails().removeTrail(player);
					if(myEP.contains("Players."+player.getUniqueId())) {
						// The stored particle text must exactly match an EnumParticle constant
						// name, such as FLAME, or valueOf throws.
						ArrowTrails.getArrowTrails().addTrail(player, EnumParticle.valueOf(myEP.getString("Players."+player.getUniqueId()+".particle")));
					    myEP.set("Players."+player.getUniqueId(), null);
					    myEP = plugin.loadConfigUTF8("particledata.yml",new File(plugin.getDataFolder(),"data/particledata.yml"));
					    PlayerQuitE.ReloadOnQuit();
					}
				}
			}
		}
	}
	/**
	 * Static and relies on plugin, which is set by the constructor.
	 */
	public static void EPDataReload() {
		myEP = plugin.loadConfigUTF8("particledata.yml",new File(plugin.getDataFolder(),"data/particledata.yml"));
	}
}
