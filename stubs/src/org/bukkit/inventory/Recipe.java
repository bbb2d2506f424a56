// Stand-in for the Minecraft server's API: a recipe.
package org.bukkit.inventory;

public interface Recipe {
	ItemStack getResult();
}
