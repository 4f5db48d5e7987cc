/*
 * Sets up the plugin when the server enables it: it creates the shared Utilities object, resets
 * the static state other classes read (the leap list and the two cooldown maps), registers the
 * five event listeners and binds the wand command. It then fills the Utilities set of block type
 * ids with the ids of the listed materials, each narrowed to a byte. Other classes reach the
 * plugin through getInstance and its Utilities through getUtilities, so both give usable values
 * only once onEnable has run.
 */
package nl.cylabex.magicwand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import nl.cylabex.magicwand.command.wandCMD;
import nl.cylabex.magicwand.event.onPlayerFalldamage;
import nl.cylabex.magicwand.event.onPlayerJoin;
import nl.cylabex.magicwand.event.onProjectileHit;
import nl.cylabex.magicwand.event.onProjectileLaunch;
import nl.cylabex.magicwand.event.playerInteract;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Created in onEnable; getUtilities returns null before that.
	 */
	private Utilities utilities;

	@Override
	public void onEnable() {
		utilities = new Utilities();
		// A new list replaces whatever the static field held, so a plugin reload starts with an
		// empty list.
		onPlayerFalldamage.usingLeap = new ArrayList<>();
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new playerInteract(), this);
		pm.registerEvents(new onProjectileLaunch(), this);
		pm.registerEvents(new onProjectileHit(), this);
		pm.registerEvents(new onPlayerFalldamage(), this);
		pm.registerEvents(new onPlayerJoin(), this);
		// Bukkit returns null from getCommand when the command is not declared in the plugin
		// description, so the wand command must be declared there for this call to succeed.
		this.getCommand("wand").setExecutor(new wandCMD());
		
		// These static maps are replaced with empty ones on every enable, which drops any entries
		// left from an earlier run.
		playerInteract.cooldownTime = new HashMap<>();
		playerInteract.cooldownTask = new HashMap<>();
		
		// The set is typed by byte, so each material id is cast down; an id above 127 would wrap
		// to a negative value, and adding an id twice leaves the set unchanged.
		getUtilities().TRANSPARENT_MATERIALS = new HashSet<Byte>();
		getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.AIR.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.CARPET.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.NETHER_WARTS.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.WATER_LILY.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.FENCE_GATE.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.VINE.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.MELON_STEM.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.PUMPKIN_STEM.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.DIODE_BLOCK_ON.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.DIODE_BLOCK_OFF.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.SUGAR_CANE_BLOCK.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.SNOW.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.STONE_BUTTON.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.REDSTONE_TORCH_ON.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.REDSTONE_TORCH_OFF.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.WOOD_PLATE.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.IRON_DOOR_BLOCK.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.STONE_PLATE.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.LEVER.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.WALL_SIGN.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.RAILS.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.LADDER.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.SAPLING.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.POWERED_RAIL.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.DETECTOR_RAIL.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.LONG_GRASS.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.DEAD_BUSH.getId()); 
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.YELLOW_FLOWER.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.BROWN_MUSHROOM.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.RED_MUSHROOM.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.TORCH.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.REDSTONE_WIRE.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.SEEDS.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.SIGN_POST.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.WOODEN_DOOR.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.WATER.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.STATIONARY_WATER.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.LAVA.getId());
        getUtilities().TRANSPARENT_MATERIALS.add((byte) Material.STATIONARY_LAVA.getId());
	}
	
	/**
	 * Nothing is cleared here; the static fields are reset at the next onEnable instead.
	 */
	@Override
	public void onDisable() {
	}
	
	/**
	 * Looks up the loaded instance of this plugin class through Bukkit's plugin loader rather than
	 * keeping a static reference.
	 */
	public static Main getInstance() {
		return Main.getPlugin(Main.class);
	}
	
	public Utilities getUtilities() {
		return this.utilities;
	}
	
}
