/*
 * Runs the plug-in end to end. Each test restarts the example server, feeds it console lines such
 * as "Steve /wand", "Steve right", "Steve tp …" and "tick 20", then compares the log lines it
 * gathers with the expected messages and world effects. run clears the log before its lines, so
 * its result holds only their output. cast builds on run to pick a spell with right-clicks and
 * fire it with a left-click. Several tests make the wall block at 0,64,40 into AIR so that
 * projectiles fly on.
 */
package nl.cylabex.magicwand;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.ExampleServer;

/**
 * Runs the plug-in in the example server of stubs/, through its console lines, and reads the log.
 */
class MagicWandTest {
	
	/**
	 * %s takes the spell name; burn wave and comet send other colours, so those tests check
	 * literal strings instead.
	 */
	private static final String USED = "[to Steve] §3You used the §b%s §3spel!";
	private static final String NOT_ALLOWED = "§cYou are not allowd to use the magic wand!";
	
	@BeforeEach
	void start() throws Exception {
		// Tests also call start() again partway through to reset the server before a second
		// scenario.
		ExampleServer.start(getClass().getClassLoader());
	}
	
	// Runs console lines and returns what they logged.
	private static List<String> run(String... lines) {
		ExampleServer.log.clear();
		for(String line : lines) {
			ExampleServer.run(line);
		}
		// The log is copied because the next run clears it.
		return new ArrayList<>(ExampleServer.log);
	}
	
	// Steve takes a wand, right-clicks to the given spell (1 smite ... 9 leap), left-clicks, then runs the lines.
	private static List<String> cast(int spell, String... then) {
		run("Steve /wand");
		for(int i = 0; i < spell; i++) {
			run("Steve right");
		}
		run("Steve left");
		// Each run clears the log first, so this copy holds only the output of "Steve left", and
		// the returned list starts with the cast itself followed by the output of the extra lines.
		List<String> log = new ArrayList<>(ExampleServer.log);
		log.addAll(run(then));
		return log;
	}
	
	private static long count(List<String> log, String prefix) {
		return log.stream().filter(line -> line.startsWith(prefix)).count();
	}
	
	private static Player player(String name) {
		return ExampleServer.players.get(name);
	}
	
	@Test
	void startEnablesMainFromPluginYml() {
		assertNotNull(Main.getInstance().getCommand("wand"));
		// The id is cast to byte, matching the HashSet<Byte> that getTarget hands to
		// getTargetBlock.
		assertTrue(Main.getInstance().getUtilities().TRANSPARENT_MATERIALS.contains((byte) Material.CARPET.getId()));
	}
	
	@Test
	void joiningPlayersGetTheNotice() {
		// subList(1, 4) takes entries 1 to 3, so the three notice lines must come right after the
		// log's first entry.
		assertEquals(asList("[to Steve] ", "[to Steve] §6This server is using the §eMagic Wand plugin §6by §eExampleDev§6!",
				"[to Steve]  §6--> §ewww.exampledev.example"), ExampleServer.log.subList(1, 4));
		assertTrue(ExampleServer.log.contains("[to Alex]  §6--> §ewww.exampledev.example"));
	}
	
	@Test
	void wandCommandGivesTheWandOnlyWithPermission() {
		assertEquals(asList("[Steve] item BLAZE_ROD named §eMagic wand", "[to Steve] §aYou received a magic wand!"), run("Steve /wand"));
		assertEquals(asList("[to Alex] " + NOT_ALLOWED), run("Alex /wand"));
		// The console gets no reply at all, not even the refusal message.
		assertEquals(emptyList(), run("console /wand"));
	}
	
	@Test
	void rightClickCyclesTheSpellsBackToSmite() {
		run("Steve /wand");
		// A left click before any right click does nothing because no spell is chosen yet.
		assertEquals(emptyList(), run("Steve left"));
		// Ten right clicks: the ninth reaches leap and the tenth wraps back to smite, each
		// renaming the held rod.
		for(String spell : asList("smite", "launch", "burn wave", "explosive", "instant explosive", "explosive wave", "spark", "comet", "leap", "smite")) {
			assertEquals(asList("[Steve] item BLAZE_ROD named §eMagic wand §7(" + spell + ")"), run("Steve right"));
		}
		PlayerInteractEvent click = new PlayerInteractEvent(player("Steve"), Action.RIGHT_CLICK_AIR);
		Bukkit.getPluginManager().callEvent(click);
		// A right click with the wand is cancelled, so the click does nothing else.
		assertTrue(click.isCancelled());
	}
	
	@Test
	void wandNeedsMagicwandUseAndIsIgnoredWhenNotInHand() throws Exception {
		run("Steve /wand");
		// Alex gets the very ItemStack that Steve holds, so only the missing permission stops him.
		player("Alex").getInventory().addItem(player("Steve").getItemInHand());
		assertEquals(asList("[to Alex] " + NOT_ALLOWED), run("Alex right"));
		start();
		// In this inventory the first item is the one in hand, so the STONE added before the wand
		// keeps the wand out of hand.
		player("Steve").getInventory().addItem(new ItemStack(Material.STONE, 1));
		run("Steve /wand");
		assertEquals(emptyList(), run("Steve right", "Steve left"));
	}
	
	@Test
	void smiteStrikesTheTarget() {
		assertEquals(asList("[world] lightning at 0,65,40", String.format(USED, "smite")), cast(1));
	}
	
	@Test
	void targetOfAirOrPastTheRangeIsRefusedWithoutCooldown() {
		String miss = "[to Steve] §cThat block is out of range or is air!";
		run("Steve /wand", "Steve right");
		// Yaw 180 faces away from the wall and gives AIR. From z -61 the wall at z 40 is 101
		// blocks off, past the 100-block range, while from -59 it is 99. The third cast succeeds
		// at once, so a miss starts no cooldown.
		assertEquals(asList(miss), run("Steve tp 0.5 64 0.5 180 0", "Steve left"));
		assertEquals(asList(miss), run("Steve tp 0.5 64 -61 0 0", "Steve left"));
		assertEquals(asList("[world] lightning at 0,65,40", String.format(USED, "smite")), run("Steve tp 0.5 64 -59 0 0", "Steve left"));
	}
	
	@Test
	void cooldownCountsDownOncePerSecondUnlessBypassed() {
		cast(1);
		// Each "tick 20" is one second, so the wait shown drops 3, 2, 1 before the fourth click
		// strikes.
		for(int seconds = 3; seconds > 0; seconds--) {
			assertEquals(asList("[to Steve] §cYou must wait for another §7" + seconds + " §cseconds!"), run("Steve left", "tick 20"));
		}
		assertEquals(1, count(run("Steve left"), "[world] lightning"));
		ExampleServer.players.put("Op", new Player("Op", new Location(ExampleServer.world, 0.5, 64, 0.5, 0, 0), "magicwand.command.wand", "magicwand.use", "cooldown.bypass"));
		// With cooldown.bypass, two left clicks in a row both strike.
		assertEquals(2, count(run("Op /wand", "Op right", "Op left", "Op left"), "[world] lightning"));
	}
	
	@Test
	void launchThrowsEverythingNearTheTargetUp() {
		// Alex stands 2.5 blocks from the target, so he is lifted along with the Pig and the
		// Zombie, while Steve at z 0.5 is not.
		run("Alex tp 0.5 64 37.5 0 0");
		assertEquals(asList("[world] firework BALL GREEN/BLUE at 0.0,66.0,40.0", "[Alex] velocity 0.0,1.5,0.0", "[world] sound BAT_TAKEOFF at 0.5,64.0,37.5",
				"[Pig] velocity 0.0,1.5,0.0", "[Zombie] velocity 0.0,1.5,0.0", String.format(USED, "launch")), cast(2));
	}
	
	@Test
	void burnWaveSetsAllButTheCasterAlight() {
		run("Steve tp 0.5 64 30.5 0 0", "Alex tp 0.5 64 33.5 0 0");
		List<String> log = cast(3, "tick 30");
		// 21 particle bursts over the cast and 30 ticks. The checked one sits half a block ahead
		// of Steve at z 30.5 and 1.5 blocks up.
		assertEquals(21, count(log, "[world] particle LAVA_POP x10"));
		assertTrue(log.containsAll(asList("[world] particle LAVA_POP x10 at 0.5,65.5,31.0", "[Alex] fire 100", "[Pig] fire 100", "[Zombie] fire 100",
				"[to Steve] §aYou used the §7burn wave §aspel!")));
		assertFalse(log.contains("[Steve] fire 100"));
	}
	
	@Test
	void explosiveExplodesWhereItHitsOrIsRemovedAfterItsLifetime() throws Exception {
		List<String> log = cast(4, "tick 20");
		assertTrue(log.containsAll(asList("[world] firework BALL ORANGE/RED at 0.5,64.0,5.5", "[world] explosion power 6.0 at 0.5,64.0,40.0")));
		start();
		cast(4);
		ExampleServer.world.getBlockAt(0, 64, 40).setType(Material.AIR);
		log = run("tick 200");
		// Once the wall is AIR the fireball never hits: 101 trail fireworks, no explosion, and its
		// task is gone by the end.
		assertEquals(101, count(log, "[world] firework BALL ORANGE/RED"));
		assertEquals(0, count(log, "[world] explosion"));
		assertTrue(ExampleServer.tasks.isEmpty());
	}
	
	@Test
	void instantExplosiveExplodesAtTheTarget() {
		assertEquals(asList("[world] explosion power 10.0 at 0.0,65.0,40.0", String.format(USED, "instant explosive")), cast(5));
	}
	
	@Test
	void explosiveWaveExplodesEveryTickUntilItDiesOrFiftyOneTimes() throws Exception {
		// Ticks 11 to 13 in flight, 14 finds it dead at the wall.
		List<String> log = cast(6, "tick 100");
		// Four power-3 explosions; the last one is at the hit point on the wall.
		assertEquals(4, count(log, "[world] explosion power 3.0"));
		assertTrue(log.contains("[world] explosion power 3.0 at 0.5,64.0,40.0"));
		start();
		cast(6);
		ExampleServer.world.getBlockAt(0, 64, 40).setType(Material.AIR);
		// With nothing to hit, the wave stops after exactly 51 explosions and leaves no task
		// behind.
		assertEquals(51, count(run("tick 200"), "[world] explosion power 3.0"));
		assertTrue(ExampleServer.tasks.isEmpty());
	}
	
	@Test
	void sparkHurtsEverythingNearTheTargetWithTheCaster() {
		run("Steve tp 0.5 64 37.5 0 0");
		// Steve stands 2.5 blocks from the target, so the spark hurts him as well: 20 health minus
		// 3 leaves 17.
		assertEquals(asList("[world] firework BALL RED/BLACK at 0.0,66.0,40.0", "[Steve] damage 3.0, health 17.0", "[Pig] damage 3.0, health 17.0",
				"[Zombie] damage 3.0, health 17.0", String.format(USED, "spark")), cast(7));
	}
	
	@Test
	void cometFallsOnTheTargetAndExplodes() {
		// The comet's firework appears at y 162 above the target, and the explosion comes at y
		// 68.9 within 40 ticks.
		List<String> log = cast(8, "tick 40");
		assertTrue(log.containsAll(asList("[to Steve] §aYou used the §7comet §aspel!", "[world] firework STAR ORANGE/AQUA at 0.0,162.0,40.0",
				"[world] explosion power 25.0 at 0.0,68.9,40.0")));
	}
	
	@Test
	void leapJumpsOrFlingsAndSavesFromOneFall() {
		// The first fall after leap is cancelled; the second deals its 4 damage, leaving 16.
		assertEquals(asList("[Steve] velocity 0.0,1.0,0.0", String.format(USED, "leap"), "[Steve] fall damage cancelled", "[Steve] damage 4.0, health 16.0"),
				cast(9, "Steve fall", "Steve fall"));
		run("tick 40", "Steve tp 0.5 64 0.5 0 -30", "Steve left");
		// This matches y = -10·sin(pitch): pitch -30 gives -10·(-0.5) = 5.
		assertEquals(5, player("Steve").getVelocity().getY(), 1e-9);
		run("tick 40", "Steve tp 0.5 70 0.5 0 10", "Steve left");
		// The same formula with pitch 10 gives about -1.74.
		assertEquals(-10 * Math.sin(Math.toRadians(10)), player("Steve").getVelocity().getY(), 1e-9);
	}

}
