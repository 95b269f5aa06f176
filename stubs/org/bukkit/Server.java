/*
 * Stand-in for the Minecraft server that hosts Bukkit plugins, not the real host. It reads plugin.yml,
 * creates and enables the main class, hands commands to their executors, calls the listeners and
 * prints what players and the console receive. Its main reads console lines from standard input
 * (the README lists them) until the input ends.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final CommandSender console = message -> print("console", message);

	/** Loads the plugin of plugin.yml with its data folder in ROOT/plugins/NAME and enables it. */
	public Server(File root, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(
				Server.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		for (String label : yml.getConfigurationSection("commands").getKeys(false)) {
			commands.put(label, new PluginCommand());
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml.getString("name"), yml.getString("version"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(root, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}

	/** Runs one console line. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].startsWith("/")) {
				dispatchCommand(console, line.trim().substring(1));
			} else if (w[0].equals("join")) {
				boolean op = w.length > 2 && w[2].equals("op");
				Player p = new Player(w[1], op, new HashSet<>(Arrays.asList(w).subList(op ? 3 : 2, w.length)),
						worldSpawn());
				players.put(w[1].toLowerCase(), p);
				PlayerJoinEvent e = new PlayerJoinEvent(p, w[1] + " joined the game");
				pluginManager.callEvent(e);
				broadcast(e.getJoinMessage());
			} else if (w[0].equals("quit")) {
				PlayerQuitEvent e = new PlayerQuitEvent(getPlayer(w[1]), w[1] + " left the game");
				pluginManager.callEvent(e);
				players.remove(w[1].toLowerCase());
				broadcast(e.getQuitMessage());
			} else if (w[0].equals("move")) {
				Player p = getPlayer(w[1]);
				Location l = p.getLocation();
				p.setLocation(new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
						w.length > 7 ? Float.parseFloat(w[6]) : l.getYaw(), w.length > 7 ? Float.parseFloat(w[7]) : l.getPitch()));
				pluginManager.callEvent(new PlayerMoveEvent(p));
			} else if (w[0].equals("block")) {
				world(w[1]).setType(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Material.valueOf(w[5]));
			} else if (w[0].equals("fall")) {
				EntityDamageEvent e = new EntityDamageEvent(EntityDamageEvent.DamageCause.FALL);
				pluginManager.callEvent(e);
				print(getPlayer(w[1]).getName(), "fall damage: " + (e.isCancelled() ? "cancelled" : "taken"));
			} else if (w[0].equals("respawn")) {
				PlayerRespawnEvent e = new PlayerRespawnEvent(getPlayer(w[1]), worldSpawn());
				pluginManager.callEvent(e);
				e.getPlayer().teleport(e.getRespawnLocation());
			} else if (w.length > 1 && w[1].startsWith("/")) {
				getPlayer(w[0]).performCommand(line.trim().substring(w[0].length()).trim().substring(1));
			} else if (!w[0].isEmpty()) {
				print("console", "Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			print("console", "Could not run '" + line + "': " + e);
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				// Only /label is sent as the usage here; any usage text in plugin.yml is never
				// read. Bukkit instead sends that text with <command> replaced by the label.
				sender.sendMessage("/" + words[0]);
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			console.sendMessage(e.toString());
		}
		return true;
	}

	/** Prints one line that WHO receives, with colour codes left out as a plain console shows it. */
	public void print(String who, String message) {
		out.println("[" + who + "] " + message.replaceAll("\u00a7.", ""));
	}

	private void broadcast(String message) {
		if (message != null) {
			print("broadcast", message);
		}
	}

	/** Where players join, and respawn unless a listener says otherwise. */
	private Location worldSpawn() {
		return new Location(world("world"), 0.5, 64, 0.5, 0, 0);
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Matches the whole name, ignoring case. Bukkit's getPlayer also accepts the start of an
	 * online player's name.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}
}
