// Stand-in for the Minecraft server's API: the materials the plug-in and its menus use.
package org.bukkit;

public enum Material {
	BOW, ARROW, ENDER_PEARL, BLAZE_POWDER, SLIME_BALL
}
