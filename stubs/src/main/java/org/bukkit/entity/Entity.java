// Stand-in for the Bukkit API: an entity of the example world; what is done to it goes to the log.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.util.Vector;

import server.ExampleServer;

public class Entity {
	final String name;
	Location location;
	private final UUID uniqueId = UUID.randomUUID();
	private Vector velocity = new Vector(0, 0, 0);
	private double health = 20;
	private String customName;
	private boolean dead;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	/** On the ground while the block just below the feet is not AIR. */
	public boolean isOnGround() {
		return getLocation().add(0, -0.01, 0).getBlock().getType() != Material.AIR;
	}

	/**
	 * Returns the stored Vector itself, whereas Bukkit returns a new one each call.
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		ExampleServer.log("[" + name + "] velocity " + velocity);
	}

	/**
	 * Only logs; unlike Bukkit, the ticks are not stored.
	 */
	public void setFireTicks(int ticks) {
		ExampleServer.log("[" + name + "] fire " + ticks);
	}

	public void damage(double amount) {
		health -= amount;
		ExampleServer.log("[" + name + "] damage " + amount + ", health " + health);
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
		getWorld().getEntities().remove(this);
	}
}
