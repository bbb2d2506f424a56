// Stand-in for the Minecraft server's API: an arrow.
package org.bukkit.entity;

public class Arrow extends Projectile {
	public Arrow(Player shooter) {
		super(shooter);
	}
}
