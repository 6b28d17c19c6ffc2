// Stand-in for the server's API: the base of a plug-in's main class. Its config is
// plugins/<plugin name>/config.yml, read once by getConfig() and written by saveConfig().
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private Map<String, Object> config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Unlike the server's JavaPlugin, no defaults are taken from a config.yml inside the plug-in
	 * jar, and an unreadable file throws rather than being logged.
	 */
	public ConfigurationSection getConfig() {
		if (config == null) {
			config = new LinkedHashMap<String, Object>();
			if (configFile.exists()) {
				try (InputStream in = new FileInputStream(configFile)) {
					Map<String, Object> loaded = new Yaml().load(in);
					if (loaded != null) {
						config = loaded;
					}
				} catch (IOException e) {
					throw new IllegalStateException("Cannot read " + configFile, e);
				}
			}
		}
		return new ConfigurationSection(config);
	}

	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		getConfig();
		configFile.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(configFile), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(config, out);
		} catch (IOException e) {
			// The server's JavaPlugin logs this failure and goes on instead of throwing.
			throw new IllegalStateException("Cannot write " + configFile, e);
		}
	}
}
