// Stand-in for the Minecraft server that the plug-ins run in: it keeps the worlds, the players on
// line, the console, the scheduler, the listeners and the commands that each plug-in's plugin.yml
// declares. It starts with one world, "world"; plug-in data lives under <root>/plugins.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** Where every message to a player or the console is shown. */
	public PrintStream out = System.out;
	private final File root;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final CommandSender console = new CommandSender(this, "CONSOLE", true);
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File root) {
		this.root = root;
		createWorld("world");
		Bukkit.setServer(this);
	}

	/**
	 * Loads a plug-in from its jar or classes folder by its plugin.yml: the main class through a
	 * class loader, its commands, then onEnable.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(new File(root, "plugins"), (String) description.get("name")));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				Map<String, Object> properties = entry.getValue() == null ? new HashMap<String, Object>() : entry.getValue();
				Command command = new Command(entry.getKey(), (String) properties.get("usage"), plugin);
				commands.put(entry.getKey().toLowerCase(), command);
				Object aliases = properties.get("aliases");
				for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Arrays.asList(aliases)) {
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Calls onDisable on every plug-in. */
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/**
	 * Runs a command line (without its "/") for the sender. When the plug-in returns false the
	 * command's usage is sent; when it throws, the sender is told and the exception printed.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command \"" + words[0] + "\".");
			return;
		}
		try {
			if (!command.owner.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && command.usage != null) {
				sender.sendMessage(command.usage.replace("<command>", words[0]));
			}
		} catch (Throwable e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	public World createWorld(String name) {
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}

	/** A player joins at the spawn of "world", in SURVIVAL. */
	public Player join(String name, boolean op) {
		Player player = new Player(this, name, op, getWorld("world").getSpawnLocation());
		players.put(name, player);
		return player;
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The player on line with that name, in any case. */
	public Player getPlayer(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
