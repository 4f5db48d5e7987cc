// Stand-in for the Bukkit API: a player, with the permissions the host gives; messages go to the log.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

import server.ExampleServer;

public class Player extends Entity implements CommandSender {
	private final List<String> permissions;
	private final PlayerInventory inventory;

	public Player(String name, Location location, String... permissions) {
		super(name, location);
		this.permissions = Arrays.asList(permissions);
		inventory = new PlayerInventory(name);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public void sendMessage(String message) {
		ExampleServer.log("[to " + name + "] " + message);
	}

	/** Walks from the eye along the look direction through the transparent ids; the first other block, or AIR at the range's end. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Location eye = getLocation().add(0, 1.62, 0);
		Vector step = eye.getDirection().multiply(0.05);
		Block block = eye.getBlock();
		for(int i = 0; i < maxDistance * 20 && transparent.contains((byte) block.getType().getId()); i++) {
			block = eye.add(step.getX(), step.getY(), step.getZ()).getBlock();
		}
		return block;
	}
}
