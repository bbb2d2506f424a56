// Stand-in for the Minecraft server's API: a packet to a player.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
