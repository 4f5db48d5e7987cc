// Stand-in for the Bukkit API: a projectile hits a block.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityEvent {

	public ProjectileHitEvent(Projectile projectile) {
		super(projectile);
	}
}
