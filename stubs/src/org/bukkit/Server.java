// Stand-in for the Minecraft server's API: the server, which loads one plug-in, and its console, which plays the players' part.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	/** Everything the console and the players got, in order. */
	public final List<String> lines = new ArrayList<>();
	/** The folder the server runs in. */
	public final File folder;
	/** The plug-in being loaded, read by its JavaPlugin constructor. */
	public PluginDescriptionFile description;
	public ClassLoader loader;
	public final List<Runnable> tasks = new ArrayList<>();
	public final World world = new World();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Arrow> arrows = new HashMap<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private JavaPlugin plugin;
	private boolean echo;

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public void enable(ClassLoader loader) throws Exception {
		this.loader = loader;
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		// Only onEnable runs; Bukkit calls onLoad first and checks plugin.yml dependencies.
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void log(String line) {
		lines.add(line);
		if (echo) {
			System.out.println(line);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only shaped recipes are kept and any other kind throws ClassCastException; Bukkit's
	 * addRecipe takes any Recipe and returns a boolean.
	 */
	public void addRecipe(Recipe recipe) {
		recipes.add((ShapedRecipe) recipe);
	}

	/**
	 * Takes the label and arguments already split and returns nothing, where Bukkit's
	 * dispatchCommand parses a whole command line and returns whether it was handled.
	 */
	public void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = plugin.getCommand(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, args)) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	/** Runs one console line: join, cmd, item, craft, click, shoot, land, tick or quit. */
	public void line(String text) {
		String[] w = text.trim().split(" +");
		Player p = w.length > 1 ? players.get(w[1].toLowerCase()) : null;
		switch (w[0]) {
		case "join":
			p = new CraftPlayer(w[1]);
			for (String perm : Arrays.copyOfRange(w, 2, w.length)) {
				if (perm.equals("op")) {
					p.op = true;
				} else {
					p.permissions.add(perm);
				}
			}
			players.put(w[1].toLowerCase(), p);
			break;
		case "cmd":
			String message = text.substring(text.indexOf('/'));
			String[] words = message.substring(1).split(" ");
			if (p != null) {
				PlayerCommandPreprocessEvent pre = new PlayerCommandPreprocessEvent(p, message);
				pluginManager.callEvent(pre);
				if (pre.isCancelled()) {
					break;
				}
			}
			dispatch(p == null ? console : p, words[0], Arrays.copyOfRange(words, 1, words.length));
			break;
		case "item":
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
			break;
		case "craft":
			for (ShapedRecipe recipe : recipes) {
				if (recipe.matches(Arrays.copyOfRange(w, 2, 11))) {
					CraftItemEvent craft = new CraftItemEvent(recipe, p);
					pluginManager.callEvent(craft);
					log("craft cancelled: " + craft.isCancelled());
					if (!craft.isCancelled()) {
						p.getInventory().addItem(recipe.getResult());
					}
					return;
				}
			}
			log("no recipe matches");
			break;
		case "click":
			int slot = Integer.parseInt(w[2]);
			Inventory top = p.getOpenInventory().getTopInventory();
			InventoryClickEvent click = new InventoryClickEvent(p, p.getOpenInventory(), slot < top.getSize() ? top : p.getInventory(), slot);
			pluginManager.callEvent(click);
			log("click cancelled: " + click.isCancelled());
			break;
		case "shoot":
			ItemStack bow = p.getInventory().getItemInHand();
			if (bow == null || bow.getType() != Material.BOW) {
				log("no bow in hand");
				break;
			}
			Arrow arrow = new Arrow(p);
			EntityShootBowEvent shot = new EntityShootBowEvent(p, bow, arrow);
			pluginManager.callEvent(shot);
			log("shot cancelled: " + shot.isCancelled());
			if (shot.isCancelled()) {
				arrow.remove();
			} else {
				arrows.put(w[1].toLowerCase(), arrow);
				log("arrow carries " + arrow);
			}
			break;
		case "land":
			arrow = arrows.get(w[1].toLowerCase());
			arrow.location = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			arrow.onGround = true;
			pluginManager.callEvent(new ProjectileHitEvent(arrow));
			break;
		case "tick":
			for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
				for (Runnable task : tasks) {
					task.run();
				}
			}
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(w[1].toLowerCase());
			break;
		default:
			log("unknown line: " + text);
		}
	}

	/** Starts the server with the plug-in jar given, reads console lines until input ends, then stops. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.echo = true;
		server.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty()) {
					server.line(line);
				}
			} catch (RuntimeException e) {
				server.log("error: " + e);
			}
		}
		server.plugin.onDisable();
	}
}
