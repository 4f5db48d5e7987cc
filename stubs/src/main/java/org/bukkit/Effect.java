// Stand-in for the Bukkit API (Spigot 1.8.8): the particle effect that the plug-in shows.
package org.bukkit;

public enum Effect {
	LAVA_POP
}
