package nl.cylabex.magicwand;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Shared helpers, reached through Main.getInstance().getUtilities().
 */
public class Utilities {
	
	// Ids, cast to byte, of the materials that getTarget looks through. Main fills it on enable.
	public HashSet<Byte> TRANSPARENT_MATERIALS;
	
	/**
	 * Turns &-colour codes into chat colours.
	 */
	public String coloraMSG(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	/**
	 * The block the player looks at within 100 blocks, seen through TRANSPARENT_MATERIALS. An AIR
	 * block when there is none in range.
	 */
	@SuppressWarnings("deprecation")
	public Location getTarget(Player p) {
		return p.getTargetBlock(TRANSPARENT_MATERIALS, 100).getLocation();
	}
	
	/**
	 * The entities of the location's world within radius blocks of it.
	 */
	public List<Entity> getNearbyEntities(Location loc, int radius) {
		List<Entity> nearby = new ArrayList<>();
		for(Entity entity : loc.getWorld().getEntities()) {
			if(entity.getLocation().distance(loc) <= radius) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

}
