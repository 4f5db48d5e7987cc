// Stand-in for the Bukkit API: a fireball, facing the way of its spawn location.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Fireball extends Projectile {
	private final Location spawn;

	public Fireball(String name, Location location) {
		super(name, location);
		spawn = location.clone();
	}

	public Vector getDirection() {
		return spawn.getDirection();
	}

	/** The stand-in world has no fire to light. */
	public void setIsIncendiary(boolean isIncendiary) {
	}
}
