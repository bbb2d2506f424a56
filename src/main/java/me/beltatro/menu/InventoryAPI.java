/*
 * Builds click menus from the "Menus" section of the plugin's main config. Menus are kept in a map
 * keyed by the lower-cased menu key. loadInv creates one Menu per key and fills each configured
 * slot with an item. Each item gets a click action that checks a permission, closes the inventory,
 * sends a message and sets a particle trail. Name lookups ignore case. Title lookups compare the
 * exact translated title, which is how InventoryClickListeners maps an open view back to its Menu.
 * message.yml is held statically and refreshed by reloadMsg.
 */
package me.beltatro.menu;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.beltatro.ArrowTrails;
import me.beltatro.menu.helper.Menu;

import net.minecraft.server.v1_8_R3.EnumParticle;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class InventoryAPI {

    private final Plugin plugin;
    private final Map<String, Menu> inventories;
    public Inventory inv;
    private static FileConfiguration myConfig;
    private static ArrowTrails main;

    public InventoryAPI(ArrowTrails main) {
        this.inventories = Maps.newHashMap();
        this.plugin = main;
        myConfig = main.loadConfigUTF8("message.yml",new File(main.getDataFolder(),"message.yml"));
		InventoryAPI.main=main;
    }

    public Map<String, Menu> getInventories() {
        return this.inventories;
    }

    
    /**
     * Running it again replaces menus whose keys are still configured, but menus removed from the
     * config stay in the map, because the map is never cleared.
     */
    public void loadInv() {
        plugin.reloadConfig();
        ConfigurationSection menusSection = plugin.getConfig().getConfigurationSection("Menus");

        menusSection.getKeys(false).forEach(menu -> {
            String menuTitle = menusSection.getString(String.format("%s.name", menu));
            int menuRows = menusSection.getInt(String.format("%s.rows", menu));
            Menu exactMenu = new Menu(ChatColor.translateAlternateColorCodes('&', menuTitle), menuRows);

            ConfigurationSection itemsSection = menusSection.getConfigurationSection(String.format("%s.items", menu));

            itemsSection.getKeys(false).forEach(item -> {
                // Spaces become underscores and Material.valueOf is case-sensitive, so "DIAMOND
                // SWORD" works but "diamond sword" throws.
                String material = itemsSection.getString(String.format("%s.material", item)).replace(" ", "_");
                String name = itemsSection.getString(String.format("%s.name", item));
                List<String> lore = itemsSection.getStringList(String.format("%s.lore", item));

                // A missing amount reads as getInt's default of 0.
                int amount = itemsSection.getInt(String.format("%s.amount", item));

                ItemStack itemStack = new ItemStack(Material.valueOf(material), amount);
                ItemMeta itemMeta = itemStack.getItemMeta();

                itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',name));
                itemMeta.setLore(lore.stream().map(line -> ChatColor.translateAlternateColorCodes('&',line)).collect(Collectors.toList()));

                itemStack.setItemMeta(itemMeta);

                String message = itemsSection.getString(String.format("%s.msg",item));
                // Spaces are replaced now and upper-casing happens on click, so "villager happy"
                // becomes VILLAGER_HAPPY.
                String particle = itemsSection.getString(String.format("%s.particle",item)).replace(" ","_");
                String permission = itemsSection.getString(String.format("%s.permission",item));
                
                
                // The lambda captures this item's message, particle and permission, so each slot
                // keeps its own values.
                exactMenu.setItem(itemsSection.getInt(String.format("%s.slot",item)), itemStack, event -> {
                	Player player = (Player)event.getWhoClicked();
                	// The configured permission gets a prefix, so permission flame checks
                	// arroweffects.flame.
                	if (!player.hasPermission(String.format("arroweffects.%s", permission))) {
            			player.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix"))+ChatColor.translateAlternateColorCodes('&',myConfig.getString("perm-error")));
                		return;
                	}
                	player.closeInventory();
                	player.sendMessage(ChatColor.translateAlternateColorCodes('&', myConfig.getString("prefix"))+ChatColor.translateAlternateColorCodes('&', message));
                    // The particle name is resolved only at click time, so a bad name fails on
                    // click rather than while loading.
                    EnumParticle e = EnumParticle.valueOf(particle.toUpperCase());
                    ArrowTrails.getArrowTrails().addTrail(player, e);
                    
                });

            });
            // Stored lower-cased to match hasMenu and getMenu, which lower-case their argument.
            inventories.put(menu.toLowerCase(), exactMenu);
        });

    }

    public boolean hasMenu(String name) {
        return inventories.containsKey(name.toLowerCase());
    }

    public boolean hasMenuWithTitle(String title) {
        // Titles are compared after colour translation, so a view title must carry the same colour
        // codes.
        return inventories.values().parallelStream().anyMatch(menu -> {
            return menu.getTitle().equals(title);
        });
    }

    
    public Menu getMenu(String name) {
        return inventories.get(name.toLowerCase());
    }

    public Menu getMenuByTitle(String title) {
        // Map values have no fixed order, so if two menus share a title, which one is returned is
        // not fixed.
        return inventories.values().parallelStream().filter(menu -> {
            return menu.getTitle().equals(title);
        }).findFirst().orElse(null);
    }
	/**
	 * Static and relies on main, which is set by the constructor.
	 */
	public static void reloadMsg() {
		myConfig = main.loadConfigUTF8("message.yml",new File(main.getDataFolder(),"message.yml"));
	}
}
