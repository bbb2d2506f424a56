// Stand-in for the Minecraft server's API: a task, run once each server tick.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		Bukkit.getServer().tasks.add(this);
	}
}
