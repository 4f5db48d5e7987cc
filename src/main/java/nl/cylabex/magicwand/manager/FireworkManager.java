package nl.cylabex.magicwand.manager;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkManager {
	
	/**
	 * Spawns a firework with the given effect at the location. Power 0 sets it off right there.
	 */
	public static void createFireworkEffect(FireworkEffect effect, Location location) {
		Firework firework = location.getWorld().spawn(location, Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();
		meta.addEffect(effect);
		meta.setPower(0);
		firework.setFireworkMeta(meta);
	}

}
