// Stand-in for the Minecraft server's API: a shot entity, what rides it and the metadata it carries.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.metadata.FixedMetadataValue;

public class Projectile extends Entity {
	private final Player shooter;
	private Entity passenger;
	private final Map<String, FixedMetadataValue> metadata = new LinkedHashMap<>();

	public Projectile(Player shooter) {
		super(shooter.getLocation());
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}

	public void setPassenger(Entity passenger) {
		this.passenger = passenger;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	/**
	 * Keeps one value per key here, whereas Bukkit keeps one per key and owning plug-in.
	 */
	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	@Override
	public String toString() {
		return "passenger " + passenger + ", metadata " + metadata.keySet();
	}
}
