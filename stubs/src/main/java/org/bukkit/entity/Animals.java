// Stand-in for the Bukkit API: an animal.
package org.bukkit.entity;

import org.bukkit.Location;

public class Animals extends Entity {

	public Animals(String name, Location location) {
		super(name, location);
	}
}
