// Stand-in for the Bukkit API: an item stack; a change to one that a player holds goes to the log.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import server.ExampleServer;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;
	String holder;

	public ItemStack(Material type, int amount) {
		this.type = type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
		if(holder != null) {
			ExampleServer.log("[" + holder + "] item " + this);
		}
	}

	@Override
	public String toString() {
		return type + (meta == null ? "" : " named " + meta.getDisplayName());
	}
}
