// Stand-in for the Minecraft server's API: a position and the way it faces.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final double x;
	private final double y;
	private final double z;
	private Vector direction;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Stored vector, null until set; Bukkit computes it from yaw and pitch.
	 */
	public Vector getDirection() {
		return direction;
	}

	public Location setDirection(Vector direction) {
		this.direction = direction;
		return this;
	}

	@Override
	public Location clone() {
		return new Location(x, y, z).setDirection(direction);
	}

	@Override
	public String toString() {
		return x + ", " + y + ", " + z + " facing " + direction;
	}
}
