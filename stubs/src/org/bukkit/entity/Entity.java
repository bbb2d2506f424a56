// Stand-in for the Minecraft server's API: something in the world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	public Location location;
	public boolean dead;
	public boolean onGround;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isOnGround() {
		return onGround;
	}
}
