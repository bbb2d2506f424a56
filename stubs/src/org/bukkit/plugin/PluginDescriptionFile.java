// Stand-in for the Minecraft server's API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {
	public PluginDescriptionFile(InputStream stream) throws Exception {
		load(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() {
		// Gives null when absent, whereas Bukkit rejects a plugin.yml without a name.
		return getString("name");
	}

	public String getVersion() {
		return getString("version");
	}

	public String getMain() {
		return getString("main");
	}
}
