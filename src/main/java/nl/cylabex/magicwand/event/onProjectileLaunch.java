/*
 * Drives the timed behaviour of wand fireballs. One tick after any fireball launches, it checks
 * the shared active list, and only listed fireballs get two repeating tasks: one draws the
 * firework trail and sets the lifetime of EXPLOSIVE and COMET fireballs, the other makes the
 * repeated blasts of EXPLOSIVE_WAVE fireballs. Both tasks count ticks per fireball in the shared
 * timeAway map. On reaching the limit, a task removes the fireball, drops it from both collections
 * and cancels itself.
 */
package nl.cylabex.magicwand.event;

import java.util.ArrayList;
import java.util.HashMap;

import nl.cylabex.magicwand.Main;
import nl.cylabex.magicwand.manager.FireworkManager;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Fireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class onProjectileLaunch implements Listener {
	
	/**
	 * Public and static so other classes can list a fireball; it must be listed before the check
	 * one tick after launch, or no task starts for it.
	 */
	public static ArrayList<Fireball> active = new ArrayList<Fireball>();
	public static HashMap<Fireball, Integer> timeAway = new HashMap<Fireball, Integer>();
	
	// Effects and lifetime for active wand fireballs
	@EventHandler
	public void on(ProjectileLaunchEvent e) {
		if(e.getEntity() instanceof Fireball) {
			final Fireball fb = (Fireball) e.getEntity();
			new BukkitRunnable() {
				
				@Override
				public void run() {
					if(active.contains(fb)) {
						
						// Explosive and comet task
						new BukkitRunnable() {
							
							@Override
							public void run() {
								if(active.contains(fb)) {
									// A dead fireball stays listed until the wave task finds it, so that a dead
									// explosive wave still makes its last explosion.
									if(fb.isDead()) {
										// cancel only stops later runs, so this run still draws
										// the effect and updates the counter once more.
										this.cancel();
									}
									if(fb.getCustomName().equalsIgnoreCase("EXPLOSIVE")) {
										FireworkManager.createFireworkEffect(FireworkEffect.builder()
												.flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.ORANGE)
												.withFade(Color.RED).build(), fb.getLocation());
										// The first run stores 0 and each later run adds 1, so an
										// EXPLOSIVE fireball is removed on its 101st run of this
										// task, and a COMET, below, on its 201st.
										if(timeAway.containsKey(fb)) {
											timeAway.put(fb, timeAway.get(fb) + 1);
										} else {
											timeAway.put(fb, 0);
										}
										if(timeAway.get(fb) >= 100) {
											fb.remove();
											active.remove(fb);
											timeAway.remove(fb);
											this.cancel();
										}
									} else if(fb.getCustomName().equalsIgnoreCase("COMET")){
										FireworkManager.createFireworkEffect(FireworkEffect.builder()
												.flicker(false).trail(true).with(FireworkEffect.Type.STAR).withColor(Color.ORANGE)
												.withFade(Color.AQUA).build(), fb.getLocation());
										if(timeAway.containsKey(fb)) {
											timeAway.put(fb, timeAway.get(fb) + 1);
										} else {
											timeAway.put(fb, 0);
										}
										if(timeAway.get(fb) >= 200) {
											fb.remove();
											active.remove(fb);
											timeAway.remove(fb);
											this.cancel();
										}
									}
								} else {
									this.cancel();
								}
							}
							
						}.runTaskTimer(Main.getInstance(), 0L, 1);
						
						// Explosive wave task
						new BukkitRunnable() {
							
							@Override
							public void run() {
								if(active.contains(fb)) {
									if(fb.isDead()) {
										active.remove(fb);
										timeAway.remove(fb);
										this.cancel();
									}
									// Starting 10 ticks after the check, this makes a power-3
									// explosion every tick; with the same counting the 51st run is
									// the last, so a wave makes at most 51 explosions.
									if(fb.getCustomName().equalsIgnoreCase("EXPLOSIVE_WAVE")) {
										fb.getLocation().getWorld().createExplosion(fb.getLocation(), 3f);
										if(timeAway.containsKey(fb)) {
											timeAway.put(fb, timeAway.get(fb) + 1);
										} else {
											timeAway.put(fb, 0);
										}
										if(timeAway.get(fb) >= 50 || fb.isDead()) {
											fb.remove();
											active.remove(fb);
											timeAway.remove(fb);
											this.cancel();
										}
									}
								} else {
									this.cancel();
								}
							}
							
						}.runTaskTimer(Main.getInstance(), 10L, 1);
						
					}
				}
				
			}.runTaskLater(Main.getInstance(), 1);
		}
	}

}
