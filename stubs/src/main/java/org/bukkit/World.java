// Stand-in for the Bukkit API (with Spigot 1.8.8's spigot()): the example world's blocks and entities; effects go to the log.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileLaunchEvent;

import server.ExampleServer;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	/**
	 * Returns the live list that Entity adds to and removes from; Bukkit returns a new list.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	/** Spawns a Fireball or a Firework; a projectile's launch event is fired at once. */
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		// Only Fireball or Firework: any other class fails the cast here, unlike Bukkit.
		T entity = clazz.cast(clazz == Fireball.class ? new Fireball("Fireball", location) : new Firework("Firework", location));
		if(entity instanceof Projectile) {
			Bukkit.getPluginManager().callEvent(new ProjectileLaunchEvent((Projectile) entity));
		}
		return entity;
	}

	public void createExplosion(Location location, float power) {
		ExampleServer.log("[world] explosion power " + power + " at " + location);
	}

	public void strikeLightning(Location location) {
		ExampleServer.log("[world] lightning at " + location.getBlock());
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		ExampleServer.log("[world] sound " + sound + " at " + location);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public static class Spigot {

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			ExampleServer.log("[world] particle " + effect + " x" + particleCount + " at " + location);
		}
	}
}
