/*
 * Turns a held item whose display name starts with the coloured "Magic wand" text into a spell
 * caster: right-clicking cycles the player's selected spell and left-clicking casts it. The
 * selection lives in spel and is mirrored in the wand's display name, so the item always shows the
 * current spell. Casting is gated by the static cooldownTime map, which setCooldown fills and a
 * once-per-second BukkitRunnable counts down and clears. The explosive, explosive wave and comet
 * spells spawn custom-named fireballs and add them to onProjectileLaunch.active, and leap adds the
 * caster to onPlayerFalldamage.usingLeap, so a cast leaves state in those shared collections.
 */
package nl.cylabex.magicwand.event;

import java.util.HashMap;
import java.util.UUID;

import nl.cylabex.magicwand.Main;
import nl.cylabex.magicwand.libarys.ParticleEffect;
import nl.cylabex.magicwand.manager.FireworkManager;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class playerInteract implements Listener {
	
	// PLAYERUUID - SPELL
	public HashMap<UUID, String> spel = new HashMap<>();
	
	// PLAYERUUID - COOLDOWNSECONDS
	public static HashMap<UUID, Integer> cooldownTime;
	
	// PLAYERUUID - COOLDOWNTASK
	public static HashMap<UUID, BukkitRunnable> cooldownTask;
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void on(final PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		Action a = e.getAction();
		// Null until the first right click. The left-click path checks containsKey before it
		// compares this value.
		String current = spel.get(p.getUniqueId());
		// Checks only the name prefix, so the renamed forms such as "Magic wand (smite)" still
		// match after each spell change.
		if(p.getItemInHand() != null && p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasDisplayName() && p.getItemInHand().getItemMeta().getDisplayName().startsWith(Main.getInstance().getUtilities().coloraMSG("&eMagic wand"))) {
			if(p.hasPermission("magicwand.use")) {
				ItemStack magicwand = p.getItemInHand();
				// Cancelled for every wand click by a permitted player, so the click never reaches
				// the clicked block. Players without the permission get only a message, and their
				// click is not cancelled.
				e.setCancelled(true);
				if(a == Action.RIGHT_CLICK_AIR || a == Action.RIGHT_CLICK_BLOCK) {
					// The first right click always selects smite, whatever the name on the item
					// says.
					if(!spel.containsKey(p.getUniqueId())) {
						spel.put(p.getUniqueId(), "smite");
						ItemMeta meta = magicwand.getItemMeta();
						meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(smite)"));
						magicwand.setItemMeta(meta);
					} else {
						// Fixed cycle, compared without regard to case: smite, launch, burn wave,
						// explosive, instant explosive, explosive wave, spark, comet, leap, then
						// back to smite. Each step updates the map and the item name together.
						if(current.equalsIgnoreCase("smite")) {
							spel.put(p.getUniqueId(), "launch");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(launch)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("launch")) {
							spel.put(p.getUniqueId(), "burn wave");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(burn wave)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("burn wave")) {
							spel.put(p.getUniqueId(), "explosive");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(explosive)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("explosive")) {
							spel.put(p.getUniqueId(), "instant explosive");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(instant explosive)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("instant explosive")) {
							spel.put(p.getUniqueId(), "explosive wave");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(explosive wave)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("explosive wave")) {
							spel.put(p.getUniqueId(), "spark");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(spark)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("spark")) {
							spel.put(p.getUniqueId(), "comet");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(comet)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("comet")) {
							spel.put(p.getUniqueId(), "leap");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(leap)"));
							magicwand.setItemMeta(meta);
						} else if(current.equalsIgnoreCase("leap")) {
							// Closes the cycle. A stored value outside this list would match no
							// branch, and the wand would never change again.
							spel.put(p.getUniqueId(), "smite");
							ItemMeta meta = magicwand.getItemMeta();
							meta.setDisplayName(Main.getInstance().getUtilities().coloraMSG("&eMagic wand &7(smite)"));
							magicwand.setItemMeta(meta);
						}
					}
				} else if(a == Action.LEFT_CLICK_AIR || a == Action.LEFT_CLICK_BLOCK) {
					String sendUsed = Main.getInstance().getUtilities().coloraMSG("&3You used the &b" + current + " &3spel!");
					// A left click before any right click does nothing, not even print a message.
					if(spel.containsKey(p.getUniqueId())) {
						if(!cooldownTime.containsKey(p.getUniqueId())) {
							if(current.equalsIgnoreCase("smite")) {
								try {
									// The target block comes from the utilities helper. Any
									// exception from it, or from the cast, is caught and printed,
									// so a failed lookup leaves no cooldown.
									Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
									if(block != null) {
										if(!block.getType().equals(Material.AIR)) {
											// The cooldown starts only after a non-air target is
											// confirmed, so a miss costs nothing.
											setCooldown(p, 3);
											block.getLocation().getWorld().strikeLightning(block.getLocation());
											p.sendMessage(sendUsed);
										} else {
											p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
										}
									} else {
										p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if(current.equalsIgnoreCase("launch")) {
								try {
									Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
									if(block != null) {
										if(!block.getType().equals(Material.AIR)) {
											setCooldown(p, 5);
											FireworkManager.createFireworkEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.GREEN).withFade(Color.BLUE).build(), block.getLocation().add(0, 1, 0));
											// Every Animals, Monster or Player in the returned set
											// is thrown, including the caster if they stand near
											// the target.
											for(Entity entity : Main.getInstance().getUtilities().getNearbyEntities(block.getLocation(), 5)) {
												if(entity instanceof Animals || entity instanceof Monster || entity instanceof Player) {
													// Replaces the entity's velocity rather than adding
													// to it, so any horizontal motion is cancelled.
													entity.setVelocity(new Vector(0, 1.5f, 0));
													if(entity instanceof Player) {
														entity.getWorld().playSound(entity.getLocation(), Sound.BAT_TAKEOFF, 1, 0);
													}
												}
											}
											p.sendMessage(sendUsed);
										} else {
											p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
										}
									} else {
										p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if(current.equalsIgnoreCase("burn wave")) {
								// Burn wave needs no target block, so the cooldown starts at once.
								setCooldown(p, 5);
								new BukkitRunnable() {
									// The runnable's fields keep each tick's progress between
									// runs. loc is the caster's position at cast time, and the
									// wave does not follow later movement.
									Vector dir = p.getLocation().getDirection().normalize();
									Location loc = p.getLocation();
									double t = 0;
									@Override
									public void run() {
										// t grows by 0.5 per tick. At t = 4 and a flat direction
										// (1,0,0), the particles appear 4 blocks ahead and 1.5
										// blocks up from the starting spot.
										t = t + 0.5;
										double x = dir.getX() * t;
										double y = dir.getY() * t + 1.5;
										double z = dir.getZ() * t;
										// Offset, draw and damage, then subtract the same offset,
										// so loc returns to the starting point for the next tick's
										// larger offset.
										loc.add(x, y, z);
										ParticleEffect.LAVA.display(0, 0, 0, 0, 10, loc, 10);
										for(Entity entity : Main.getInstance().getUtilities().getNearbyEntities(loc, 3)) {
												if(entity instanceof Animals || entity instanceof Monster || entity instanceof Player) {
													if(entity instanceof Player) {
														if(!entity.equals(p)) {
															// 100 fire ticks is five seconds of burning. The
															// caster is skipped, but other players are not.
															entity.setFireTicks(100);
														}
													} else if(entity instanceof Animals || entity instanceof Monster) {
														entity.setFireTicks(100);
													}
												}
											}
										loc.subtract(x, y, z);
											// t passes 10 at 10.5, so the wave runs 21 ticks and
											// reaches about 10.5 blocks out.
											if(t > 10) {
												cancel();
											}
									}
								}.runTaskTimer(Main.getInstance(), 0L, 1L);
								p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&aYou used the &7" + current + " &aspel!"));
							} else if(current.equalsIgnoreCase("explosive")) {
								try {
									Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
									if(block != null) {
										if(!block.getType().equals(Material.AIR)) {
											setCooldown(p, 5);
											// Spawns two blocks along the look direction from the
											// player's feet, keeping the player's yaw and pitch,
											// so the fireball faces where the player looks.
											Location location = p.getLocation().toVector().add(p.getLocation().getDirection().multiply(2)).toLocation(p.getWorld(), p.getLocation().getYaw(), p.getLocation().getPitch());
											Fireball fireball = p.getWorld().spawn(location, Fireball.class);
											// The custom name tells the explosive, explosive wave
											// and comet fireballs apart once they leave this
											// method.
											fireball.setCustomName("EXPLOSIVE");
											fireball.setFireTicks(0);
											fireball.setIsIncendiary(false);
											// Sends the fireball along its own direction at three
											// times unit speed.
											fireball.setVelocity(fireball.getDirection().multiply(3));
											// The target block only gates this cast; the fireball
											// flies along the look direction, not toward the
											// block.
											onProjectileLaunch.active.add(fireball);
											p.sendMessage(sendUsed);
										} else {
											p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
										}
									} else {
										p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if(current.equalsIgnoreCase("instant explosive")) {
								try {
									Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
									if(block != null) {
										if(!block.getType().equals(Material.AIR)) {
											setCooldown(p, 5);
											// Explosion power 10 at the target block itself, with
											// no projectile involved.
											block.getLocation().getWorld().createExplosion(block.getLocation(), 10f);
											p.sendMessage(sendUsed);
										} else {
											p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
										}
									} else {
										p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if(current.equalsIgnoreCase("explosive wave")) {
								try {
									Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
									if(block != null) {
										if(!block.getType().equals(Material.AIR)) {
											setCooldown(p, 5);
											Location location = p.getLocation().toVector().add(p.getLocation().getDirection().multiply(2)).toLocation(p.getWorld(), p.getLocation().getYaw(), p.getLocation().getPitch());
											Fireball fireball = p.getWorld().spawn(location, Fireball.class);
											fireball.setCustomName("EXPLOSIVE_WAVE");
											fireball.setFireTicks(0);
											fireball.setIsIncendiary(false);
											fireball.setVelocity(fireball.getDirection().multiply(3));
											onProjectileLaunch.active.add(fireball);
											p.sendMessage(sendUsed);
										} else {
											p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
										}
									} else {
										p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if(current.equalsIgnoreCase("spark")) {
								try {
									Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
									if(block != null) {
										if(!block.getType().equals(Material.AIR)) {
											setCooldown(p, 5);
											FireworkManager.createFireworkEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BALL).withColor(Color.RED).withFade(Color.BLACK).build(), block.getLocation().add(0, 1, 0));
											// Unlike launch, this uses 3 as the range argument,
											// and it deals 3 damage to each matching entity,
											// including the caster if nearby.
											for(Entity entity : Main.getInstance().getUtilities().getNearbyEntities(block.getLocation(), 3)) {
												if(entity instanceof Animals || entity instanceof Monster || entity instanceof Player) {
													if(entity instanceof Animals) {
														Animals target = (Animals)entity;
														target.damage(3d);
													}
													if(entity instanceof Monster) {
														Monster target = (Monster)entity;
														target.damage(3d);
													}
													if(entity instanceof Player) {
														Player target = (Player)entity;
														target.damage(3d);
													}
												}
											}
											p.sendMessage(sendUsed);
										} else {
											p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
										}
									} else {
										p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							} else if(current.equalsIgnoreCase("comet")) {
									try {
											Block block = Main.getInstance().getUtilities().getTarget(p).getBlock();
											if(block != null) {
												if(!block.getType().equals(Material.AIR)) {
													setCooldown(p, 5);
													// Placed 100 blocks straight above the target. Pitch
													// 90 faces straight down, so the velocity taken from
													// the fireball's direction drops it onto the block.
													Location location = new Location(block.getWorld(), block.getX(), block.getY() + 100, block.getZ(), 0.0f, 90.0f);
													Fireball fireball = p.getWorld().spawn(location, Fireball.class);
													fireball.setCustomName("COMET");
													fireball.setFireTicks(0);
													fireball.setIsIncendiary(false);
													fireball.setVelocity(fireball.getDirection().multiply(3));
													onProjectileLaunch.active.add(fireball);
													p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&aYou used the &7" + current + " &aspel!"));
												} else {
													p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
												}
											} else {
												p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cThat block is out of range or is air!"));
											}
										} catch (Exception ex) {
										ex.printStackTrace();
									}
							} else if(current.equalsIgnoreCase("leap")) {
									// Leap needs no target, and the two-second cooldown applies
									// even in mid-air.
									setCooldown(p, 2);
									if(p.isOnGround()) {
											// On the ground, looking level or downward gives a
											// straight jump of vertical speed 1.0 that keeps the
											// current horizontal motion. Looking upward, or
											// casting in mid-air, launches the player along the
											// look direction at ten times unit speed.
											if(p.getLocation().getPitch() >= 0f) {
													p.setVelocity(new Vector(p.getVelocity().getX(), 1.0D, p.getVelocity().getZ()));
											} else {
												p.setVelocity(p.getLocation().getDirection().multiply(10));
											}
									} else {
											p.setVelocity(p.getLocation().getDirection().multiply(10));
									}
									// The contains check keeps the player from being added twice
									// when leap is cast again before landing.
									if(!onPlayerFalldamage.usingLeap.contains(p)) {
											onPlayerFalldamage.usingLeap.add(p);
									}
									p.sendMessage(sendUsed);
								}
						} else {
							// Shows the remaining seconds, which fall by one each time the
							// cooldown task runs.
							p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cYou must wait for another &7" + cooldownTime.get(p.getUniqueId()) + " &cseconds!"));
						}
					}
				}
			} else {
				// Sent on every click by a player who holds a wand but lacks the use permission.
				p.sendMessage(Main.getInstance().getUtilities().coloraMSG("&cYou are not allowd to use the magic wand!"));
			}
		}
	}
	
	/**
	 * Holders of the bypass permission never get an entry, so they can cast without waiting. For
	 * others, the count starts at the given number of seconds and is removed on reaching zero.
	 */
	public void setCooldown(Player p, int cooldown) {
		if(!p.hasPermission("cooldown.bypass")) {
			if(!cooldownTime.containsKey(p)) {
				cooldownTime.put(p.getUniqueId(), cooldown);
				cooldownTask.put(p.getUniqueId(), new BukkitRunnable() {
					@Override
					public void run() {
						// Counts down by one each second. Starting from 3, the entry reads 2, 1
						// and then 0, at which point it is removed, about three seconds after the
						// cast.
						cooldownTime.put(p.getUniqueId(), cooldownTime.get(p.getUniqueId()) - 1);
						if(cooldownTime.get(p.getUniqueId()) == 0) { cooldownTime.remove(p.getUniqueId()); cooldownTask.remove(p.getUniqueId()); cancel(); }
					}
				});
				// A 20-tick delay and period means one run per second on the normal
				// 20-ticks-per-second clock. The first decrement comes a full second after the
				// cast.
				cooldownTask.get(p.getUniqueId()).runTaskTimer(Main.getInstance(), 20L, 20L);
			}
		}
	}
}
