package me.beltatro.updatechecker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;

import me.beltatro.ArrowTrails;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Compares the version in plugin.yml with the first line found at config.yml's update-url.
 */
public class UpdateCheck {
	private final ArrowTrails plugin;
	public UpdateCheck(ArrowTrails arrowTrails) {
		plugin = arrowTrails;
	}

	/**
	 * Tells the console the outcome; an address that can't be read only fails the check.
	 */
	public void checkForUpdate() {
		String current = plugin.getDescription().getVersion();
		String text;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(plugin.getConfig().getString("update-url")).openStream(), Charset.forName("UTF-8")))) {
			String latest = reader.readLine().trim();
			text = latest.equals(current) ? "&aEklenti guncel! &6(Surum " + current + ")" : "&eYeni surum cikti: &6" + latest + " &e(Sizdeki: " + current + ")";
		} catch (Exception e) {
			text = "&cGuncelleme kontrol edilemedi: " + e;
		}
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[ArrowEffect] " + text));
	}
}
