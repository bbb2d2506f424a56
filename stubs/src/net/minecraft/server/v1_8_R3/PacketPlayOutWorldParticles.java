// Stand-in for the Minecraft server's API: shows a particle at a position.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutWorldParticles implements Packet {
	private final EnumParticle particle;
	private final float x;
	private final float y;
	private final float z;

	public PacketPlayOutWorldParticles(EnumParticle particle, boolean far, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
		this.particle = particle;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return "particle " + particle + " at " + x + ", " + y + ", " + z;
	}
}
