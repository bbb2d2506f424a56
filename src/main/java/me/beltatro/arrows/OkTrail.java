package me.beltatro.arrows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;

/**
 * One player's trail: the particle and the arrows in flight that leave it.
 */
public class OkTrail {
	private final EnumParticle particle;
	/**
	 * Safe for the asynchronous ticker, which reads it while shots add to it.
	 */
	private final List<Arrow> arrows = new CopyOnWriteArrayList<>();

	public OkTrail(EnumParticle particle) {
		this.particle = particle;
	}

	public void addArrow(Arrow arrow) {
		arrows.add(arrow);
	}

	/**
	 * Drops the arrows that are gone or have landed and shows the particle at each other one to
	 * every online player.
	 */
	public void tick() {
		for (Arrow arrow : arrows) {
			if (arrow.isDead() || arrow.isOnGround()) {
				arrows.remove(arrow);
				continue;
			}
			Location loc = arrow.getLocation();
			PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particle, true, (float) loc.getX(), (float) loc.getY(), (float) loc.getZ(), 0, 0, 0, 0, 1);
			for (Player p : Bukkit.getOnlinePlayers()) {
				((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
			}
		}
	}
}
