/*
 * Handles bow shots by players whose bow lore contains plugin.itemlore. A permitted shot tags the
 * arrow with "tpbow" metadata, which TeleportBow checks on impact. It also drops an ender pearl
 * item and mounts it on the arrow, and asks the plugin singleton for a portal particle trail for
 * the shooter. An unpermitted shot is cancelled and the prefixed perm-error message is sent.
 * Configs are held statically and refreshed by BowsReload, as in CraftListener.
 */
package me.beltatro.listeners.tpbow;

import java.io.File;

import me.beltatro.ArrowTrails;

import net.minecraft.server.v1_8_R3.EnumParticle;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

public class TPBowShoot implements Listener {
	private static ArrowTrails plugin;
	private static FileConfiguration myConfig;
	private static FileConfiguration myBows;
	public TPBowShoot(ArrowTrails arrowTrails) {
		myConfig = arrowTrails.loadConfigUTF8("message.yml",new File(arrowTrails.getDataFolder(),"message.yml"));
		myBows = arrowTrails.loadConfigUTF8("bow.yml",new File(arrowTrails.getDataFolder(),"bow.yml"));
		plugin = arrowTrails;
	}
	
	@EventHandler
	public void onShoot(EntityShootBowEvent e) {
	    if(e.getEntity() instanceof Player) {
	           Player p = (Player)e.getEntity();
		    // The checks run left to right, so meta and lore are read only once they are known to
		    // exist; contains matches a whole lore line exactly.
		    if((e.getBow().hasItemMeta())&&(e.getBow().getItemMeta().hasLore())&&(e.getBow().getItemMeta().getLore().contains(plugin.itemlore))) {
		    	 if(p.hasPermission(myBows.getString("Bows.TPBows.permission"))) {
		    		 Arrow arrow = (Arrow) e.getProjectile();
		    		 // The value is empty because only the presence of the key matters to
		    		 // TeleportBow's hasMetadata check.
		    		 setMetadata(arrow,"tpbow","",plugin);
			            // The pearl is dropped at the player's location and then set as the
			            // arrow's passenger so it rides with it; TeleportBow removes it on impact.
			            final Item item = p.getWorld().dropItem(p.getLocation(), new ItemStack(Material.ENDER_PEARL));
			            arrow.setPassenger(item);
    					ArrowTrails.getArrowTrails().addTrail(p, EnumParticle.PORTAL);
		            p.updateInventory();
		    	 }else {
		    	    		// Cancelling the shoot event means no arrow is fired, so nothing gets
		    	    		// tagged.
		    	    		e.setCancelled(true);
		    	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&',myConfig.getString("prefix"))+ChatColor.translateAlternateColorCodes('&',myConfig.getString("perm-error")));
		    	    	}
		    }
	    }
	}
	/**
	 * The plugin parameter shadows the static field; the value is wrapped in a FixedMetadataValue
	 * owned by that plugin.
	 */
	private void setMetadata(Projectile prj, String key, Object value, Plugin plugin) {
	    prj.setMetadata(key, new FixedMetadataValue(plugin, value));
	}
	public static void BowsReload() {
		myConfig = plugin.loadConfigUTF8("message.yml",new File(plugin.getDataFolder(),"message.yml"));
		myBows = plugin.loadConfigUTF8("bow.yml", new File(plugin.getDataFolder(),"bow.yml"));
		
	}
}
