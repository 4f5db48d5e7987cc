// Stand-in for the Bukkit API: a plug-in's main class, created by the example server from plugin.yml.
package org.bukkit.plugin.java;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import server.ExampleServer;

public abstract class JavaPlugin implements Plugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Null unless plugin.yml declares the command. */
	public PluginCommand getCommand(String name) {
		return ExampleServer.commands.get(name);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(ExampleServer.plugin);
	}
}
