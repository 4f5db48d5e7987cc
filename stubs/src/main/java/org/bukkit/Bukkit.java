// Stand-in for the Bukkit API: the static way into the server, here the example server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

import server.ExampleServer;

public final class Bukkit {

	public static PluginManager getPluginManager() {
		return ExampleServer.pluginManager;
	}
}
