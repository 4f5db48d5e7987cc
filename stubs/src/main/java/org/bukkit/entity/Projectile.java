// Stand-in for the Bukkit API: a projectile, moved by the example server's ticks.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.entity.ProjectileHitEvent;

public class Projectile extends Entity {

	public Projectile(String name, Location location) {
		super(name, location);
	}

	/** One tick of flight in steps of a thirtieth of the velocity; entering a block that is not AIR is a hit. */
	public void tick() {
		for(int step = 0; step < 30 && !isDead(); step++) {
			location.add(getVelocity().getX() / 30, getVelocity().getY() / 30, getVelocity().getZ() / 30);
			if(location.getBlock().getType() != Material.AIR) {
				Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(this));
				remove();
			}
		}
	}
}
