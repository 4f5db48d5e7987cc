/*
 * Greets each joining player with an empty spacer line followed by two colour-coded lines naming
 * the plugin, its author and a web address.
 */
package nl.cylabex.magicwand.event;

import nl.cylabex.magicwand.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onPlayerJoin implements Listener {
	
	@EventHandler
	public void on(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		p.sendMessage("");
		p.sendMessage(
				Main.getInstance().getUtilities().coloraMSG(
						"&6This server is using the &eMagic Wand plugin &6by &eExampleDev&6!"));
		p.sendMessage(
				Main.getInstance().getUtilities().coloraMSG(
						" &6--> &ewww.exampledev.example"));
	}

}
