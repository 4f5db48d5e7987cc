// Stand-in for a Minecraft server: the example world, the plug-in loaded from its jar, and console lines.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {
	public static final List<String> log = new ArrayList<>();
	public static PluginManager pluginManager;
	public static List<BukkitRunnable> tasks;
	public static long tick;
	public static Map<String, PluginCommand> commands;
	public static JavaPlugin plugin;
	public static World world;
	public static Map<String, Player> players;

	/** Usage: java server.ExampleServer PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		start(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ExampleServer.class.getClassLoader()));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for(String line = console.readLine(); line != null; line = console.readLine()) {
			run(line);
		}
		plugin.onDisable();
	}

	public static void log(String line) {
		System.out.println(line);
		log.add(line);
	}

	/** Makes the example world, loads the plug-in that the loader's plugin.yml names, and joins Steve then Alex. */
	@SuppressWarnings("unchecked")
	public static void start(ClassLoader loader) throws Exception {
		log.clear();
		pluginManager = new PluginManager();
		tasks = new ArrayList<>();
		commands = new HashMap<>();
		world = new World();
		for(int x = -16; x <= 16; x++) {
			for(int z = -16; z <= 47; z++) {
				world.getBlockAt(x, 63, z).setType(Material.STONE);
			}
			for(int y = 64; y <= 68 && Math.abs(x) <= 2; y++) {
				world.getBlockAt(x, y, 40).setType(Material.STONE);
			}
		}
		players = new LinkedHashMap<>();
		players.put("Steve", new Player("Steve", new Location(world, 0.5, 64, 0.5, 0, 0), "magicwand.command.wand", "magicwand.use"));
		players.put("Alex", new Player("Alex", new Location(world, 0.5, 64, 5.5, 0, 0)));
		new Animals("Pig", new Location(world, 1.5, 64, 38.5, 0, 0));
		new Monster("Zombie", new Location(world, -0.5, 64, 38.5, 0, 0));

		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for(Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		log("[server] enabling " + description.get("name"));
		plugin.onEnable();
		for(Player player : players.values()) {
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
	}

	/** One console line: NAME /COMMAND ARGS, NAME right|left, NAME tp X Y Z YAW PITCH, NAME fall, tick N. */
	public static void run(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].equals("tick")) {
			for(int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick++;
				for(BukkitRunnable task : new ArrayList<>(tasks)) {
					task.tick();
				}
				for(Entity entity : new ArrayList<>(world.getEntities())) {
					if(entity instanceof Projectile) {
						((Projectile) entity).tick();
					}
				}
			}
			return;
		}
		Player player = players.get(words[0]);
		if(words[1].startsWith("/")) {
			CommandSender sender = player != null ? player : message -> log("[to console] " + message);
			String label = words[1].substring(1);
			commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
		} else if(words[1].equals("right") || words[1].equals("left")) {
			// Every click comes in as a click in the air, whatever the player faces; a real server
			// reports LEFT_CLICK_BLOCK or RIGHT_CLICK_BLOCK when a block is within reach.
			pluginManager.callEvent(new PlayerInteractEvent(player, words[1].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
		} else if(words[1].equals("tp")) {
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6])));
		} else if(words[1].equals("fall")) {
			EntityDamageEvent fall = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL);
			pluginManager.callEvent(fall);
			if(fall.isCancelled()) {
				log("[" + words[0] + "] fall damage cancelled");
			} else {
				// Fall damage here is a fixed 4, whatever the height; a real server derives it
				// from the distance fallen.
				player.damage(4);
			}
		}
	}
}
