/*
 * When any fireball hits something, waits one tick and then makes an explosion at the fireball's
 * location whose power depends on its custom name: 6 for EXPLOSIVE, 25 for COMET, none for any
 * other name.
 */
package nl.cylabex.magicwand.event;

import nl.cylabex.magicwand.Main;

import org.bukkit.entity.Fireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class onProjectileHit implements Listener {
	
	@EventHandler
	public void on(ProjectileHitEvent e) {
		if(e.getEntity() instanceof Fireball) {
			final Fireball fb = (Fireball) e.getEntity();
			new BukkitRunnable() {
				
				@Override
				public void run() {
					// Comparing from the constant side means a fireball with no custom name just
					// falls through both checks.
					if("EXPLOSIVE".equalsIgnoreCase(fb.getCustomName())) {
						fb.getLocation().getWorld().createExplosion(fb.getLocation(), 6f);
					} else if("COMET".equalsIgnoreCase(fb.getCustomName())) {
						fb.getLocation().getWorld().createExplosion(fb.getLocation(), 25f);
					}
				}
				
			}.runTaskLater(Main.getInstance(), 1);
		}
	}

}
