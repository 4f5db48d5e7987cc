/*
 * Handles the wand command: a player with the required permission receives one blaze rod with a
 * coloured Magic wand name and a confirmation, and a player without it gets a refusal.
 */
package nl.cylabex.magicwand.command;

import nl.cylabex.magicwand.Main;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class wandCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players, such as the console, get no reply at all.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("magicwand.command.wand")) {
				
				ItemStack wand = new ItemStack(Material.BLAZE_ROD, 1);
				ItemMeta wandMeta = wand.getItemMeta();
				wandMeta.setDisplayName(
						Main.getInstance().getUtilities().coloraMSG("&eMagic wand"));
				wand.setItemMeta(wandMeta);
				p.getInventory().addItem(wand);
				p.sendMessage(
						Main.getInstance().getUtilities().coloraMSG(
								"&aYou received a magic wand!"));
				
			} else {
				p.sendMessage(
						Main.getInstance().getUtilities().coloraMSG(
								"&cYou are not allowd to use the magic wand!"));
			}
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}

}
