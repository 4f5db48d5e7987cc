// Stand-in for the Bukkit API: the sound that the plug-in plays.
package org.bukkit;

public enum Sound {
	BAT_TAKEOFF
}
