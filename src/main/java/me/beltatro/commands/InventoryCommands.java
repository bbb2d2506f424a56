/*
 * Opens a named menu inventory for the player who runs the command. Any player may use it, since
 * it makes no permission check. The menu name is checked with hasMenu before getMenu is called.
 * Messages come from a static copy of message.yml that the constructor sets and reloadMsg
 * refreshes.
 */
package me.beltatro.commands;

import java.io.File;

import me.beltatro.ArrowTrails;
import me.beltatro.menu.InventoryAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class InventoryCommands implements CommandExecutor {

    private final InventoryAPI inventoryApi;
    private static FileConfiguration myConfig;
    private static ArrowTrails main;
    public InventoryCommands(InventoryAPI inventoryApi, ArrowTrails main) {
        this.inventoryApi = inventoryApi;
        myConfig = main.loadConfigUTF8("message.yml", new File(main.getDataFolder(), "message.yml"));
        InventoryCommands.main = main;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders are ignored silently: returning true suppresses the usage text.
        if (!(sender instanceof Player)) {
            return true;
        }

        Player player = (Player) sender;
        if (args.length == 0) {
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&',myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', myConfig.getString("pls-menu")));
            return true;
        }

        String menuName = args[0];
        // Checking hasMenu first means getMenu is only called for a name that is known to exist.
        if (!inventoryApi.hasMenu(menuName)) {
        	player.sendMessage(ChatColor.translateAlternateColorCodes('&',myConfig.getString("prefix")) + ChatColor.translateAlternateColorCodes('&',myConfig.getString("menu-not")));
            return true;
        }

        player.openInventory(inventoryApi.getMenu(menuName).getInventory());
        return true;
    }
    
    /**
     * main is the static reference set by the constructor, so this must not run before an instance
     * exists.
     */
    public static void reloadMsg(){
        myConfig = main.loadConfigUTF8("message.yml", new File(main.getDataFolder(), "message.yml"));
    }
}
