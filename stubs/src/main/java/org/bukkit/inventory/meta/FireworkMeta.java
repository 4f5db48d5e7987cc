// Stand-in for the Bukkit API: a firework's effect.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public class FireworkMeta {
	private FireworkEffect effect;

	public void addEffect(FireworkEffect effect) {
		this.effect = effect;
	}

	/** The stand-in firework goes off where it is spawned, whatever its power. */
	public void setPower(int power) {
	}

	@Override
	public String toString() {
		return String.valueOf(effect);
	}
}
