// Stand-in for the Minecraft server's API: a recipe of three rows of three.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) {
		this.result = new ItemStack(result);
	}

	public void shape(String... rows) {
		this.rows = rows;
	}

	public void setIngredient(char key, Material material) {
		ingredients.put(key, material);
	}

	public ItemStack getResult() {
		return new ItemStack(result);
	}

	/** Whether a grid of nine material names, row by row with - for empty, fits the shape. */
	public boolean matches(String[] grid) {
		for (int i = 0; i < 9; i++) {
			Material material = ingredients.get(rows[i / 3].charAt(i % 3));
			if (!grid[i].equalsIgnoreCase(material == null ? "-" : material.name())) {
				return false;
			}
		}
		return true;
	}
}
