// The console of the stand-in server: it starts the server with the plug-in jars named on its
// command line and reads lines from standard input, playing the server console and the players'
// game clients. The end of input stops the server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console {
	public final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (String jar : args) {
			server.load(new File(jar));
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.run(line);
		}
		server.stop();
	}

	/** Carries out one line; a line that cannot be carried out is told and the server goes on. */
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				server.join(w[1], w.length > 2 && w[2].equals("op"));
				break;
			case "quit":
				server.quit(player(w[1]));
				break;
			case "world":
				server.createWorld(w[1]);
				break;
			case "set":
				set(line.trim().split(" +", 7));
				break;
			case "move":
				player(w[1]).teleport(new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
				break;
			case "hold":
				player(w[1]).getInventory().heldSlot = Integer.parseInt(w[2]);
				break;
			case "left":
				click(player(w[1]), Action.LEFT_CLICK_BLOCK, w);
				break;
			case "right":
				click(player(w[1]), Action.RIGHT_CLICK_BLOCK, w);
				break;
			case "click":
				Player clicker = player(w[1]);
				Inventory open = clicker.getOpenInventory() == null ? clicker.getInventory() : clicker.getOpenInventory();
				server.getPluginManager().callEvent(new InventoryClickEvent(clicker, open, Integer.parseInt(w[2])));
				break;
			case "die":
				Player dead = player(w[1]);
				server.getPluginManager().callEvent(new PlayerDeathEvent(dead));
				dead.teleport(server.getWorld("world").getSpawnLocation());
				break;
			case "tick":
				server.getScheduler().tick(Integer.parseInt(w[1]));
				break;
			case "block":
				Block block = server.getWorld(w[1]).getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
				Sign sign = block.getState();
				server.out.println(block.getType() + ":" + block.getData()
						+ (sign == null ? "" : " " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3)));
				break;
			case "player":
				Player p = player(w[1]);
				Location at = p.getLocation();
				server.out.println(p.getName() + ": " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ()
						+ ", " + p.getGameMode() + ", flight " + p.getAllowFlight() + ", held slot " + p.getInventory().heldSlot);
				print("inventory", p.getInventory());
				if (p.getOpenInventory() != null) {
					print("open " + strip(p.getOpenInventory().getName()), p.getOpenInventory());
				}
				break;
			default:
				if (w[0].startsWith("/")) {
					server.dispatch(server.getConsoleSender(), line.trim().substring(1));
				} else if (w.length > 1 && w[1].startsWith("/")) {
					player(w[0]).chat(line.trim().substring(w[0].length()).trim());
				} else {
					server.out.println("Unknown line: " + line);
				}
			}
		} catch (RuntimeException e) {
			server.out.println("Cannot do that: " + e);
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " on line");
		}
		return player;
	}

	/** set WORLD X Y Z MATERIAL [DATA] [line|line|line|line] */
	private void set(String[] w) {
		Block block = server.getWorld(w[1]).getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
		block.setType(Material.valueOf(w[5].toUpperCase()));
		String rest = w.length > 6 ? w[6] : "";
		if (rest.matches("\\d+( .*)?")) {
			String[] dataAndLines = rest.split(" ", 2);
			block.setData(Byte.parseByte(dataAndLines[0]));
			rest = dataAndLines.length > 1 ? dataAndLines[1] : "";
		}
		if (!rest.isEmpty()) {
			Sign sign = block.getState();
			String[] lines = rest.split("\\|", -1);
			for (int i = 0; i < 4 && i < lines.length; i++) {
				sign.setLine(i, lines[i]);
			}
			sign.update();
		}
	}

	/** A click on a block of the player's world; a left click in CREATIVE then breaks it. */
	private void click(Player player, Action action, String[] w) {
		Block block = player.getWorld().getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
		PlayerInteractEvent interact = new PlayerInteractEvent(player, action, block);
		server.getPluginManager().callEvent(interact);
		if (action == Action.LEFT_CLICK_BLOCK && !interact.isCancelled() && player.getGameMode() == GameMode.CREATIVE) {
			BlockBreakEvent breaking = new BlockBreakEvent(player);
			server.getPluginManager().callEvent(breaking);
			if (!breaking.isCancelled()) {
				block.setType(Material.AIR);
			}
		}
	}

	private void print(String heading, Inventory inventory) {
		server.out.println("  " + heading + ":");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item.getType() != Material.AIR) {
				String name = item.getItemMeta().getDisplayName();
				server.out.println("    " + slot + ": " + item.getType() + (name == null ? "" : " " + strip(name)));
			}
		}
	}

	/** The text with its colour codes taken out. */
	public static String strip(String text) {
		// Drops the colour sign together with whatever single character follows it, where the
		// server's ChatColor.stripColor drops the sign only before a recognised code letter.
		return text.replaceAll("\u00a7.", "");
	}
}
