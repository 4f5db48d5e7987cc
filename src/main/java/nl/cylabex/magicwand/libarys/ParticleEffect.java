package nl.cylabex.magicwand.libarys;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * Particles shown through Spigot's World.spigot().playEffect.
 */
public enum ParticleEffect {
	
	LAVA(Effect.LAVA_POP);
	
	private final Effect effect;
	
	ParticleEffect(Effect effect) {
		this.effect = effect;
	}
	
	/**
	 * Shows amount particles of this kind at center to the players within range.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}

}
