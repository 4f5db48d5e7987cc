// Stand-in for the Bukkit API: the firework colours that the plug-in names.
package org.bukkit;

public enum Color {
	GREEN, BLUE, ORANGE, RED, BLACK, AQUA
}
