/*
 * Executes the arroweffect admin command. Its subcommands reload every configuration, reset
 * data.yml, list particle names and menus, and give particle trails. A trail given to oneself is
 * stored both in the in-memory map of ArrowTrails and under Players.<uuid>.particle in
 * data/particledata.yml. A trail given to another player is held only in memory. The reload path
 * calls the static reload method of each class that caches configuration, then re-reads this
 * class's own instance copies.
 */
package me.beltatro.commands;

import java.io.File;
import java.util.stream.Collectors;

import me.beltatro.ArrowTrails;
import me.beltatro.listeners.CraftListener;
import me.beltatro.listeners.PlayerQuitE;
import me.beltatro.listeners.tpbow.TPBowShoot;
import me.beltatro.listeners.tpbow.TeleportBow;
import me.beltatro.menu.InventoryAPI;
import me.beltatro.menu.InventoryClickListeners;

import net.minecraft.server.v1_8_R3.EnumParticle;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class EffektCommand implements CommandExecutor{
	private final InventoryAPI inventoryApi;
	private FileConfiguration myConfig;
	private FileConfiguration myData;
	private FileConfiguration myBows;
	private FileConfiguration myEP;
	public static String itemlore;
	private ArrowTrails main;
	public EffektCommand(InventoryAPI inventoryApi,ArrowTrails main) {
		itemlore = ChatColor.translateAlternateColorCodes('&', "&bTest");
		myEP = main.loadConfigUTF8("particledata.yml", new File(main.getDataFolder(), "data/particledata.yml"));
		myConfig = main.loadConfigUTF8("message.yml", new File(main.getDataFolder(), "message.yml"));
		myBows = main.loadConfigUTF8("bow.yml", new File(main.getDataFolder(), "bow.yml"));
		this.inventoryApi = inventoryApi;
		this.main = main;
		// data.yml is only loaded when bow-data is the exact string true; otherwise myData stays
		// null.
		if(main.getConfig().getString("bow-data").equals("true")){
			myData = main.loadConfigUTF8("data.yml", new File(main.getDataFolder(), "data.yml"));
		}
	}
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender,Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player)sender;
		if (sender.isOp() && p.hasPermission("arroweffect.admin")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("pls-cmds")));
				return true;
			}
			else if(args[0].equalsIgnoreCase("reload")){
				// The order matters: each class's cached files are refreshed first, then this
				// instance's copies. myConfig is reloaded before the confirmation, so the message
				// uses the new text with %player% replaced by the sender's name.
				if(main.getConfig().getString("bow-data").equals("true")){
					main.reloadDataConfig();
					myData = main.loadConfigUTF8("data.yml", new File(main.getDataFolder(), "data.yml"));
				}
				InventoryCommands.reloadMsg();
				InventoryAPI.reloadMsg();
				InventoryClickListeners.reloadMsg();
				CraftListener.BowsReload();
				BowsCommands.BowsReload();
				TPBowShoot.BowsReload();
				TeleportBow.EPDataReload();
				PlayerQuitE.ReloadOnQuit();
				main.reloadConfig();
				myBows = main.loadConfigUTF8("bow.yml", new File(main.getDataFolder(), "bow.yml"));
				myEP = main.loadConfigUTF8("particledata.yml", new File(main.getDataFolder(), "data/particledata.yml"));
				myConfig = main.loadConfigUTF8("message.yml", new File(main.getDataFolder(), "message.yml"));
		        // Rebuilds the menus from the freshly loaded configuration.
		        inventoryApi.loadInv();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("config-reload").replace("%player%", p.getName())));
				return true;
		}
			else if(args[0].equalsIgnoreCase("deletedata")){
				if(main.getConfig().getString("bow-data").equals("true")){
					// Passing true to saveResource overwrites data.yml with the jar's copy. The
					// configuration parsed on the next line is not kept, and this branch then
					// falls through to the final return true.
					main.saveResource("data.yml", true);
					File newData = new File(main.getDataFolder(), "data.yml");
					YamlConfiguration.loadConfiguration(newData);
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b[ArrowEffect] &6Uzgunum Data Kapalı!!"));
				}
		    }
			else if(args[0].equalsIgnoreCase("list")){
				list(p);
				return true;
			}
			else if(args[0].equalsIgnoreCase("give")){
				if(args.length < 2){
					return false;
				}
				// Echoes the sender's UUID to the sender.
				sender.sendMessage(p.getUniqueId() + "");
				// The file is re-read here so the set and save below build on its current
				// contents, not on the copy loaded at construction.
				myEP = main.loadConfigUTF8("particledata.yml", new File(main.getDataFolder(), "data/particledata.yml"));
				try{
					// The argument is upper-cased to match the enum constant names: flame becomes
					// FLAME. An unknown name makes valueOf throw IllegalArgumentException, which
					// the catch reports as an unknown particle. The same catch also handles a
					// failed save.
					EnumParticle e = EnumParticle.valueOf(args[1].replace(" ", "_").toUpperCase());
					ArrowTrails.getArrowTrails().addTrail(p, e);
					myEP.set("Players." + p.getUniqueId() + ".particle", e.name());
					myEP.save(new File(main.getDataFolder(), "data/particledata.yml"));
					// The listeners' cached copies of the particle file are refreshed so they see
					// the new entry.
					TeleportBow.EPDataReload();
					PlayerQuitE.ReloadOnQuit();
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("give-effect")));
				}catch(Exception ex){
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("particle-not")) + " " + args[1].toUpperCase());
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + "/arroweffect list");
				}
				}
				else if(args[0].equalsIgnoreCase("giveplayer")){
					// Needs the particle name at args[1] and the target name at args[2]. With
					// fewer, it returns false and the usage text is shown.
					if(args.length < 3){
						return false;
					}
					// getPlayer returns null when no matching player is online.
					Player target = Bukkit.getPlayer(args[2]);
					if (target == null){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("player-not-online")));
					} else{try{
						EnumParticle e = EnumParticle.valueOf(args[1].replace(" ", "_").toUpperCase());
						// Only the in-memory trail is set; nothing is written to particledata.yml
						// for the target.
						ArrowTrails.getArrowTrails().addTrail(target, e);
					}catch(Exception ex){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("particle-not")) + " " + args[1].toUpperCase());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + "/arroweffect list");
					}
					}
				}else if(args[0].equalsIgnoreCase("menulist")){
			        // Menu keys are capitalised and joined with commas, so fire and water become
			        // Fire, Water.
			        String menus = inventoryApi.getInventories().keySet().stream()
			                .map(WordUtils::capitalize)
			                .collect(Collectors.joining(", "));
	                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.DARK_GREEN + menus);
	                return true;
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&',myConfig.getString("error-cmd")));
					return true;
			}
		}
		else {			
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&',myConfig.getString("perm-error")));
			return true;
		}
		return true; 
	}
	
    @SuppressWarnings("deprecation")
	public void list(Player player){
        String text = "";           
        for(EnumParticle ep : EnumParticle.values()){
        	if(text.equals("")){
        		text = ep.name();
        	}else{
        		text = text + ", " + ep.name();
        	}       
        }   
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.RED + " /arroweffect give <particle>");
        player.sendMessage(ChatColor.YELLOW + text);
	}
}
