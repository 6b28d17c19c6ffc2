// Stand-in for the server's API: a player on the server, with a game mode, flight, a location, an
// inventory with a held slot and the inventory it has open.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private Location location;
	private final Inventory inventory = new Inventory("Inventory", 36);
	private Inventory openInventory;

	public Player(Server server, String name, boolean op, Location location) {
		super(server, name, op);
		this.location = location.clone();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void teleport(Player player) {
		teleport(player.getLocation());
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.heldSlot);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** A text that starts with "/" runs that command as this player. */
	public void chat(String text) {
		if (text.startsWith("/")) {
			getServer().dispatch(this, text.substring(1));
		}
	}
}
