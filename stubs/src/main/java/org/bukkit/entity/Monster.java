// Stand-in for the Bukkit API: a monster.
package org.bukkit.entity;

import org.bukkit.Location;

public class Monster extends Entity {

	public Monster(String name, Location location) {
		super(name, location);
	}
}
