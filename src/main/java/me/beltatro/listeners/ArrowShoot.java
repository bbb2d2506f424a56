package me.beltatro.listeners;

import me.beltatro.ArrowTrails;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

/**
 * Hands the arrow of a player who has a trail to that trail.
 */
public class ArrowShoot implements Listener {
	private final ArrowTrails plugin;

	public ArrowShoot(ArrowTrails arrowTrails) {
		plugin = arrowTrails;
	}

	@EventHandler
	public void onShoot(EntityShootBowEvent e) {
		if (e.getEntity() instanceof Player && plugin.hasTrail((Player) e.getEntity())) {
			plugin.getTrail((Player) e.getEntity()).addArrow((Arrow) e.getProjectile());
		}
	}
}
