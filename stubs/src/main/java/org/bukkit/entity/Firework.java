// Stand-in for the Bukkit API: a firework; setting its meta sets it off, in the log.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

import server.ExampleServer;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	public Firework(String name, Location location) {
		super(name, location);
	}

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		ExampleServer.log("[world] firework " + meta + " at " + location);
	}
}
