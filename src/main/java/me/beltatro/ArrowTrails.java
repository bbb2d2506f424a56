/*
 * Loads the plugin's YAML files, registers the teleport-bow recipe, listeners and command
 * executors, and keeps one particle trail per player in memory. Commands and listeners call
 * addTrail, getTrail, hasTrail and removeTrail, reaching this class through the static
 * getArrowTrails accessor. An asynchronous timer started in onEnable calls tick on every stored
 * trail once per server tick. loadConfigUTF8 is the shared loader the other classes use to read
 * message.yml, bow.yml, data.yml and data/particledata.yml from the data folder.
 */
package me.beltatro;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.beltatro.arrows.OkTrail;
import me.beltatro.commands.BowsCommands;
import me.beltatro.commands.EffektCommand;
import me.beltatro.commands.InventoryCommands;
import me.beltatro.listeners.ArrowShoot;
import me.beltatro.listeners.CraftListener;
import me.beltatro.listeners.PlayerQuitE;
import me.beltatro.listeners.tpbow.TPBowShoot;
import me.beltatro.listeners.tpbow.TeleportBow;
import me.beltatro.menu.InventoryAPI;
import me.beltatro.menu.InventoryClickListeners;
import me.beltatro.updatechecker.UpdateCheck;

import net.minecraft.server.v1_8_R3.EnumParticle;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ArrowTrails extends JavaPlugin {
	
	/**
	 * Holds at most one trail per player UUID. It is a ConcurrentHashMap so the asynchronous timer
	 * can iterate values while commands and listeners add or remove entries on the main thread,
	 * without a ConcurrentModificationException.
	 */
	private Map<UUID, OkTrail> trails = new ConcurrentHashMap<>();
	private static ArrowTrails arrowTrails;
	
	/**
	 * These listeners are built when the field initializer runs at construction, before onEnable,
	 * and are only registered later by registerListeners.
	 */
	Listener[] listeners = {
			new ArrowShoot(this),
			new PlayerQuitE(this)
	};
	@SuppressWarnings("unused")
	private FileConfiguration myConfig;
	@SuppressWarnings("unused")
	private FileConfiguration myData;
	@SuppressWarnings("unused")
	private FileConfiguration myBows;
	@SuppressWarnings("unused")
	private FileConfiguration myEP;
	public String itemlore;
	public ItemStack tpbow;
	@SuppressWarnings("deprecation")
	public void onEnable(){
		
		// bow.yml is needed for the teleport bow recipe below
		myBows = this.loadConfigUTF8("bow.yml", new File(this.getDataFolder(), "bow.yml"));
		tpbow = new ItemStack(Material.BOW, 1);
		ItemMeta im = tpbow.getItemMeta();
		// The lore comes from the key Bows.TPBows.lore, with & colour codes turned into
		// section-sign codes; the bow command builds a bow with the same name and lore.
		itemlore = ChatColor.translateAlternateColorCodes('&',myBows.getString("Bows.TPBows.lore"));
		im.setLore(Arrays.asList(itemlore));
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&',myBows.getString("Bows.TPBows.name")));
		tpbow.setItemMeta(im);
		ShapedRecipe sr = new ShapedRecipe(tpbow);
	        // The grid puts the bow in the centre and ender pearls above, below, left and right of
	        // it, with the four corners empty.
	        sr.shape(" s ","sbs"," s ");
		sr.setIngredient('b', Material.BOW);
		sr.setIngredient('s', Material.ENDER_PEARL);
		getServer().addRecipe(sr);		
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&e******************************************"));
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"             &b[ArrowEffect]"));
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"           &6Basariyla Acildi!"));
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"        &6Config Dosyalari Yuklendi!"));
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"                   &6:D"));
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&e******************************************"));
		UpdateCheck update = new UpdateCheck(this);
		update.checkForUpdate();
        // This writes config.yml from the jar only if it is absent, so the bow-data lookup further
        // down has a file to read.
        this.saveDefaultConfig();
        InventoryAPI inventoryApi = new InventoryAPI(this);
        inventoryApi.loadInv();
        Bukkit.getPluginManager().registerEvents(new InventoryClickListeners(this, inventoryApi), this);
        Bukkit.getPluginManager().registerEvents(new TeleportBow(this), this);
        Bukkit.getPluginManager().registerEvents(new TPBowShoot(this), this);
        Bukkit.getPluginManager().registerEvents(new CraftListener(this), this);
        // The static instance is set here, and EffektCommand later reaches the trail map through
        // getArrowTrails.
        arrowTrails = this;
		registerCommands(inventoryApi);
		registerListeners();
		// Starts at delay 0 with a period of 1 tick. The run happens off the main thread, and each
		// pass walks a weakly consistent view of the map.
		new BukkitRunnable() {
			@Override
			public void run() {
				for(OkTrail t : trails.values()){
					t.tick();
				}
			}	

		}.runTaskTimerAsynchronously(this, 0, 1);
		myConfig = this.loadConfigUTF8("message.yml", new File(this.getDataFolder(), "message.yml"));
		myBows = this.loadConfigUTF8("bow.yml", new File(this.getDataFolder(), "bow.yml"));
		myEP = this.loadConfigUTF8("particledata.yml", new File(this.getDataFolder(), "data/particledata.yml"));
		// bow-data is compared as a string, so only the exact text true loads data.yml.
		if(getConfig().getString("bow-data").equals("true")){
			myData = this.loadConfigUTF8("data.yml", new File(this.getDataFolder(), "data.yml"));
		}

	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Reports every command as handled. The three registered commands have their own executors
		// set in registerCommands.
		return true;
	}
	
	/**
	 * Reloads config.yml through the superclass, then re-reads message.yml and bow.yml into this
	 * instance. particledata.yml and data.yml are not re-read here.
	 */
	public void reloadConfig(){
		super.reloadConfig();
		myConfig = this.loadConfigUTF8("message.yml", new File(this.getDataFolder(), "message.yml"));
		myBows = this.loadConfigUTF8("bow.yml", new File(this.getDataFolder(), "bow.yml"));
	}
	
	/**
	 * Re-reads data.yml only while bow-data is the string true; otherwise myData keeps its
	 * previous value.
	 */
	public void reloadDataConfig(){
		if(getConfig().getString("bow-data").equals("true")){
		myData = this.loadConfigUTF8("data.yml", new File(this.getDataFolder(), "data.yml"));
		}
	}
	
	/**
	 * When the file is missing, it creates parent folders and an empty file, then copies the jar
	 * resource's values into it as defaults and saves. The resource name and the file path may
	 * differ: for example, particledata.yml is written to data/particledata.yml. If the jar has no
	 * such resource, the empty file stays and an empty configuration is loaded. The method always
	 * ends by parsing the file on disk as UTF-8. On an I/O or YAML error it prints the stack trace
	 * and returns null.
	 */
	public YamlConfiguration loadConfigUTF8(String resource, File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
				InputStream fromJar = getResource(resource);
				if (fromJar != null) {
					YamlConfiguration defaults = new YamlConfiguration();
					defaults.load(new InputStreamReader(fromJar, Charset.forName("UTF-8")));
					config.setDefaults(defaults);
					config.options().copyDefaults(true);
					config.save(file);
				}
			}
			config.load(new InputStreamReader(new FileInputStream(file), Charset.forName("UTF-8")));
		} catch (IOException|InvalidConfigurationException e) {
			e.printStackTrace();
			return null;
		}
		return config;
	}
	

	public void onDisable(){
		
	}
	
	private void registerCommands(InventoryAPI inventoryApi) {
        // Each executor loads its own copies of the message and bow files when it is constructed,
        // so these must run after the files exist on disk.
        getCommand("arrowmenu").setExecutor(new InventoryCommands(inventoryApi, this));
        getCommand("bows").setExecutor(new BowsCommands(inventoryApi, this));
        getCommand("arroweffect").setExecutor(new EffektCommand(inventoryApi, this));

    }
	
	private void registerListeners(){
		PluginManager plman = Bukkit.getPluginManager();
		
		for(Listener lt : listeners){
			plman.registerEvents(lt, this);
		}
	}

	public void addTrail(Player player, EnumParticle ep) {
		// put replaces any trail the player already had with a new one for the given particle.
		this.trails.put(player.getUniqueId(), new OkTrail(ep));
	}

	public OkTrail getTrail(Player player){
		// Returns null when the player has no trail.
		return this.trails.get(player.getUniqueId());
	}

	public boolean hasTrail(Player player){
		return this.trails.containsKey(player.getUniqueId());
	}
	public static ArrowTrails getArrowTrails(){
		return arrowTrails;
	}
	public void removeTrail(Player player) {
		// Removing a player without a trail leaves the map unchanged.
		this.trails.remove(player.getUniqueId());
	}
}
