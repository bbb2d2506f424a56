// Stand-in for the Minecraft server's API: a class with event handlers.
package org.bukkit.event;

public interface Listener {
}
