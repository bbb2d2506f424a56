/*
 * Opens configured menus from chat commands and passes clicks inside them to the menu's actions.
 * onMenuOpen treats the first word of any command, without its slash, as a menu name. If that menu
 * exists, the command is cancelled and opened for the sender, or for the online player named in
 * the second word. onClickInv looks up the menu by the view title and hands it the raw slot and
 * event. Both handlers depend on InventoryAPI having been filled by loadInv.
 */
package me.beltatro.menu;

import java.io.File;

import me.beltatro.ArrowTrails;
import me.beltatro.menu.helper.Menu;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickListeners implements Listener {
    private final InventoryAPI inventoryApi;
    private static FileConfiguration myConfig;
	private static ArrowTrails main;

    public InventoryClickListeners(ArrowTrails main, InventoryAPI inventoryApi) {
		myConfig = main.loadConfigUTF8("message.yml",new File(main.getDataFolder(),"message.yml"));
        this.inventoryApi = inventoryApi;
		InventoryClickListeners.main=main;
        
    }

    @EventHandler
    private void onMenuOpen(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Splitting on spaces turns "/arrows Steve" into "/arrows" and "Steve", and substring(1)
        // drops the slash to give "arrows".
        String[] command = event.getMessage().split(" ");
        String menuName = command[0].substring(1);

        if (!inventoryApi.hasMenu(menuName)) {
            return;
        }

        // The command is cancelled before the permission check, so a denied player's command is
        // not run either.
        event.setCancelled(true);

        // The permission uses the name as typed, so "/Arrows" checks menu.Arrows even though the
        // lookup ignores case.
        if (!player.hasPermission(String.format("menu.%s", menuName))) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix"))+ChatColor.translateAlternateColorCodes('&',myConfig.getString("perm-error")));
    		return;
    	}

        Inventory menu = inventoryApi.getMenu(menuName).getInventory();

        if (command.length == 1) {
            player.openInventory(menu);
            return;
        }

        // Words after the second are ignored; the target's own permission is not checked.
        Player target = Bukkit.getPlayer(command[1]);

        if (target == null) {		
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix"))+ChatColor.translateAlternateColorCodes('&',myConfig.getString("player-not-online")));
            return;
        }

        target.openInventory(menu);
    }

    @EventHandler
    public void onClickInv(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        InventoryView inventoryView = e.getView();
        String title = inventoryView.getTitle();

        // getClickedInventory is null for clicks outside the window. The title also matches clicks
        // in the player's own lower inventory, whose raw slots are numbered after the top
        // inventory's.
        if (!inventoryApi.hasMenuWithTitle(title) || e.getClickedInventory() == null) {
            return;
        }

        Menu menu = inventoryApi.getMenuByTitle(title);
        menu.triggerAction(e.getRawSlot(), e);
    }
    public static void reloadMsg() {
		myConfig = main.loadConfigUTF8("message.yml",new File(main.getDataFolder(),"message.yml"));
	}
}
