/*
 * Handles the bows command. For a sender who is both op and holds arroweffect.admin, the tpbow
 * argument gives them a bow named and lored from bow.yml. Message and bow settings live in static
 * fields: each constructor call overwrites them, and the static BowsReload refreshes them from
 * disk. BowsReload relies on a constructor having run first to set main.
 */
package me.beltatro.commands;

import java.io.File;
import java.util.Arrays;

import me.beltatro.ArrowTrails;
import me.beltatro.menu.InventoryAPI;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BowsCommands implements CommandExecutor{
    /**
     * The configuration fields are static, so every instance and the static reload method share
     * one copy.
     */
    private static FileConfiguration myConfig;
    private static FileConfiguration myBows;  
    public static String itemlore;
    private final InventoryAPI inventoryApi;
    private static ArrowTrails main;
    public BowsCommands(InventoryAPI inventoryApi, ArrowTrails main) {
    	myConfig = main.loadConfigUTF8("message.yml", new File(main.getDataFolder(), "message.yml"));
    	myBows = main.loadConfigUTF8("bow.yml", new File(main.getDataFolder(), "bow.yml"));
    	BowsCommands.main = main;
        this.inventoryApi = inventoryApi;
    }
    public boolean onCommand(CommandSender sender,Command command, String label, String[] args) {
        // A console or other non-player sender gets false, which makes the server print the
        // command's usage text.
        if (!(sender instanceof Player)) {
            return false;
        }
        Player p = (Player)sender;
        // Both conditions must hold: a player with the permission who is not op is refused, and so
        // is an op without it.
        if (sender.isOp() && p.hasPermission("arroweffect.admin")) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&',myConfig.getString("pls-cmds")));
                return true;
            }
            else if(args[0].equalsIgnoreCase("tpbow")){
                    ItemStack item = new ItemStack(Material.BOW);
                    // The static itemlore is overwritten with the current lore on each give.
                    itemlore = ChatColor.translateAlternateColorCodes('&', myBows.getString("Bows.TPBows.lore"));
                    ItemMeta itemmeta = item.getItemMeta();
                    itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',myBows.getString("Bows.TPBows.name")));
                    itemmeta.setLore(Arrays.asList(itemlore));
                    item.setItemMeta(itemmeta);
                    // addItem places the bow into free inventory slots. This code does nothing
                    // with whatever does not fit.
                    p.getInventory().addItem(item);
            }
            else {                  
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
    
    /**
     * Called by the arroweffect reload subcommand. main must already have been set by a
     * constructor call, or this dereferences a null reference.
     */
    public static void BowsReload(){
        myConfig = main.loadConfigUTF8("message.yml", new File(main.getDataFolder(), "message.yml"));
        myBows = main.loadConfigUTF8("bow.yml", new File(main.getDataFolder(), "bow.yml")); 
    }
}
