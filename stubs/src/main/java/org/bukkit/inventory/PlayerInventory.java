// Stand-in for the Bukkit API: a player's inventory; its first item is the one in hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import server.ExampleServer;

public class PlayerInventory {
	private final String holder;
	private final List<ItemStack> items = new ArrayList<>();

	public PlayerInventory(String holder) {
		this.holder = holder;
	}

	public void addItem(ItemStack... items) {
		for(ItemStack item : items) {
			item.holder = holder;
			this.items.add(item);
			ExampleServer.log("[" + holder + "] item " + item);
		}
	}

	public ItemStack getItemInHand() {
		return items.isEmpty() ? null : items.get(0);
	}
}
