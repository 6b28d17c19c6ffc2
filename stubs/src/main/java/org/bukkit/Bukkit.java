// Stand-in for the server's API: the running server, reached from anywhere.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	static void setServer(Server running) {
		server = running;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	/** A new inventory, not yet shown to anyone; the stand-in keeps no holder for it. */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(title, size);
	}
}
