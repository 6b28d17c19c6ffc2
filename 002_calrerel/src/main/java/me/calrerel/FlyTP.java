/*
 * A Bukkit plugin that handles chat commands for toggling flight, player-to-player teleport
 * requests, moving players between worlds, and returning to the last death point. Everything runs
 * through one onCommand method, which branches on the command name. Pending requests live in two
 * maps, one for each request direction; each map is keyed by the player who must answer. Scheduled
 * tasks remove a request after 600 ticks if nobody has answered it by then. Death positions are
 * recorded by a listener and used once by the back command.
 */
package me.calrerel;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyTP extends JavaPlugin implements Listener {

	/**
	 * Set in onEnable. The expiry tasks reach the request maps through this field, which points to
	 * the same object as FlyTP.this.
	 */
	public static FlyTP instance;

	/**
	 * Keyed by the player asked to accept, with the requesting player as the value. Each target
	 * holds at most one pending request, so a newer /tpa to the same target replaces the older
	 * one.
	 */
	HashMap<Player, Player> Tpa = new HashMap<Player, Player>();
	/**
	 * Keyed by player name, so a record is found again by name after the Player object changes.
	 * Only the latest death per name is kept, and /back removes the entry once it is used.
	 */
	private Map<String,Location> deathLocations = new HashMap<String,Location>(10);

	/**
	 * Keyed the same way as Tpa, but accepting moves the key player to the value player instead of
	 * the reverse.
	 */
	HashMap<Player, Player> Tpahere = new HashMap<Player, Player>();

	@Override
	public void onEnable()
	{
		instance = this;

		// Registers this class as its own listener, which onDeath needs in order to receive
		// events.
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable()
	{

	}

	@EventHandler
	public void onDeath(PlayerDeathEvent e){
		Player p = e.getEntity();//<- gets the player that died as p

		// put overwrites any earlier death, so /back always returns to the most recent death.
		deathLocations.put(p.getName(), p.getLocation());
	}

	/**
	 * Returns true for every handled case. It falls through to false for commands it does not
	 * recognise and for player-only commands sent from the console, including fly and tphere,
	 * whose conditions also test the sender type.
	 */
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd,
			String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("fly") && sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission(new Permission("flytp.allow"))){				
				// Each call flips the allow-flight flag. For example, false becomes true and the
				// player is told flight is on.
				if (!player.getAllowFlight()) {
					player.sendMessage(ChatColor.GREEN + "Mode Fly kini aktif");
					player.setAllowFlight(true);
				}
				else if (player.getAllowFlight()) {
					player.sendMessage(ChatColor.AQUA + "Mode Fly kini tidak aktif");
					player.setAllowFlight(false);
				}
			}
			else if (!player.hasPermission(new Permission("flytp.allow"))){
				player.sendMessage(ChatColor.RED + "Kamu tidak dapat melakukan command ini untuk saat ini.");
			}
			return true;
		} else if (cmd.getName().equalsIgnoreCase("tpa")) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				int length = args.length;

				try {
					if(length == 0){
						player.sendMessage(ChatColor.RED + "/tpa <nama player>");
					}
					else if(length == 1){
						// getPlayer returns null when no online player matches. The next
						// sendMessage on targetPlayer then throws, and the catch below reports
						// that the player was not found, after the "request sent" line has already
						// gone out.
						final Player targetPlayer = player.getServer().getPlayer(args[0]);
						player.sendMessage(ChatColor.GREEN + "Request telah dikirim...");
						targetPlayer.sendMessage(ChatColor.GREEN + player.getName() + ChatColor.AQUA + " telah meminta izin untuk teleport kepada-mu, gunakan command:");
						targetPlayer.sendMessage(ChatColor.GOLD + "/tpaccept " + ChatColor.AQUA + "untuk menerima.");
						targetPlayer.sendMessage(ChatColor.GOLD + "/tpdeny " + ChatColor.RED + "untuk menolak.");
						Tpa.put(targetPlayer, player);
						// Request expires after 600 ticks
						getServer().getScheduler().runTaskLater(FlyTP.this, new Runnable() {

							@Override
							public void run() {
								// The two-argument remove deletes the entry only while it still
								// maps this target to this requester. A newer request from a
								// different player therefore survives the older request's timer.
								instance.Tpa.remove(targetPlayer, player);
							}
						}, 600);
					}
				}
				catch (Exception exc) {
					player.sendMessage(ChatColor.RED + "Player tidak ditemukan");
				}

			return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("tpaccept")) {
			if(sender instanceof Player) {
				final Player player = (Player) sender;
				try {
					// If the player has entries in both maps, the Tpa branch runs first, and the
					// Tpahere request stays pending.
					if (!Tpa.containsKey(player) && !Tpahere.containsKey(player)) {
						player.sendMessage(ChatColor.RED + "Tidak ada request saat ini.");
					} else {

						if (Tpa.containsKey(player)) {
							// Moves the requester to the accepting player. The entry is read again
							// for the messages below, so it is removed only at the end.
							Tpa.get(player).teleport(player);

							player.sendMessage(ChatColor.GREEN + "Kamu telah menerima request dari " + Tpa.get(player).getName());
							Tpa.get(player).sendMessage(ChatColor.AQUA + "Kamu telah diteleport ke " + ChatColor.GREEN + player.getName());
							Tpa.remove(player);
						} else if (Tpahere.containsKey(player)) {
							// Here the accepting player moves to whoever sent /tpahere.
							player.teleport(Tpahere.get(player));
							player.sendMessage(ChatColor.GREEN + "Kamu telah menerima request dari " + Tpahere.get(player).getName());
							player.sendMessage(ChatColor.AQUA + "Kamu telah diteleport ke " + ChatColor.GREEN + Tpahere.get(player).getName());
							Tpahere.remove(player);
						}
					}
				} catch (Exception e) {}
			return true;
			}
		}
		else if (cmd.getName().equalsIgnoreCase("tpdeny")) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				try {
					if(!Tpa.containsKey(player) && !Tpahere.containsKey(player)){
						player.sendMessage(ChatColor.RED + "Tidak ada request saat ini.");
					}
					else{

					// The sender of the request is told it was declined before the entry is
					// removed. As with tpaccept, Tpa is checked before Tpahere.
					if (Tpa.containsKey(player)) {
						Tpa.get(player).sendMessage
						(ChatColor.GREEN + player.getName() + ChatColor.RED + " Telah menolak request anda.");
						player.sendMessage(ChatColor.RED + "Kamu telah menolak request dari " + Tpa.get(player).getName());
						Tpa.remove(player);
					} else if (Tpahere.containsKey(player)) {
						Tpahere.get(player).sendMessage
						(ChatColor.GREEN + player.getName() + ChatColor.RED + " Telah menolak request anda.");
						player.sendMessage(ChatColor.RED + "Kamu telah menolak request dari " + Tpahere.get(player).getName());
						Tpahere.remove(player);
					}
					}
				} catch (Exception e) {}
			return true;
			}
		}
		else if (cmd.getName().equalsIgnoreCase("tphere") && sender instanceof Player) {
			Player player = (Player) sender;
			int length = args.length;
			// Without this permission, nothing is sent and the command still returns true.
			if (player.hasPermission(new Permission("helpertp.allow"))){

			try {
				if(length == 0){
						player.sendMessage(ChatColor.RED + "/tphere <nama-player>");
				} 
				else if (length == 1){
					// A null result makes teleport throw, and the catch suggests the request-based
					// /tpahere instead. The target is moved at once, without asking.
					Player target = Bukkit.getPlayer(args[0]);
					target.teleport(player);
					target.sendMessage(ChatColor.GREEN + "Kamu telah di teleport ke " + player.getName());
				}
			} catch (Exception exc){
				player.sendMessage(ChatColor.RED + "Kamu tidak dapat melakukan /tphere. Coba gunakan " + ChatColor.GOLD + "/tpahere");
			}
		}
		return true;
		}
		else if (cmd.getName().equalsIgnoreCase("tpahere")) {
			if(sender instanceof Player) {
				final Player player = (Player) sender;
				int length = args.length;

				try {
					if(length == 0){
						player.sendMessage(ChatColor.RED + "/tpahere <nama player>");
						if(player.hasPermission(new Permission("helpertp.allow"))){
							player.sendMessage(ChatColor.GOLD + "/tpahere all " + ChatColor.AQUA + "jika ingin tpahere semua player yang " + ChatColor.GREEN + "online" + ChatColor.AQUA + ".");
						}
					} else if (length == 1){
					// "all" is treated as a keyword only for holders of the permission. For
					// others, the check at the next if skips the single-player branch, so the
					// command does nothing.
					if ((args[0].equalsIgnoreCase("all")) && player.hasPermission(new Permission("helpertp.allow"))) {
						player.sendMessage(ChatColor.GREEN + "Request telah dikirim kepada semua orang.");
						for (final Player target : Bukkit.getServer().getOnlinePlayers()) {
							// Skips the sender, so they do not get a request to teleport to
							// themselves.
							if (target == player) continue;
							target.sendMessage
							(ChatColor.GREEN + player.getName() + ChatColor.AQUA +" telah meminta anda untuk teleport kepada-nya, gunakan command:");
							target.sendMessage(ChatColor.GOLD + "/tpaccept " + ChatColor.AQUA + "untuk menerima.");
							target.sendMessage(ChatColor.GOLD + "/tpdeny " + ChatColor.RED + "untuk menolak.");
							// Overwrites any pending Tpahere for each online player. Each player
							// gets its own expiry task, so n other players means n scheduled
							// tasks.
							Tpahere.put(target, player);
							getServer().getScheduler().runTaskLater(FlyTP.this, new Runnable() {
								@Override
								public void run() {
									instance.Tpahere.remove(target, player);
								}
							}, 600);
						}
						// Returns early so the single-player branch below cannot also run.
						return true;
					}
					if(!args[0].equalsIgnoreCase("all")){
					final Player targetPlayer = player.getServer().getPlayer(args[0]);
					player.sendMessage(ChatColor.GREEN + "Request telah dikirim...");
					targetPlayer.sendMessage(ChatColor.GREEN + player.getName() + ChatColor.AQUA + " telah meminta anda untuk teleport kepada-nya, gunakan command:");
					targetPlayer.sendMessage(ChatColor.GOLD + "/tpaccept " + ChatColor.AQUA + "untuk menerima.");
					targetPlayer.sendMessage(ChatColor.GOLD + "/tpdeny " + ChatColor.RED + "untuk menolak.");
					Tpahere.put(targetPlayer, player);
					getServer().getScheduler().runTaskLater(FlyTP.this, new Runnable() {
						@Override
						public void run() {
							instance.Tpahere.remove(targetPlayer, player);
						}
					}, 600);
					}
					}
				}
				catch (Exception exc) {
					player.sendMessage(ChatColor.RED + "Player tidak ditemukan");
				}
			return true;
			}
		}
		else if (cmd.getName().equalsIgnoreCase("tpworld")) {

			// Checked on the sender, which can be the console. Without the permission, the command
			// silently returns true.
			if(sender.hasPermission(new Permission("flytp.allow"))){
				if(args.length == 2){
					Player target = Bukkit.getPlayer(args[0]);
					World world = Bukkit.getWorld(args[1]);
					// An unloaded world is checked first. When both the world and the player are
					// missing, the reply says the world is not loaded.
					if(world != null && target == null){
						sender.sendMessage(ChatColor.RED + "Player tidak ditemukan");
					}
					else if(world != null){
						// The first teleport keeps the current coordinates but changes the world.
						// Spawn is then read from target.getWorld(), which is already the new
						// world, so this order matters.
						Location locNew = target.getLocation();
						locNew.setWorld(world);
						target.teleport(locNew);
						// The spawn is moved to the centre of its block. For example, a spawn at
						// (10, 64, -3.7) has block coordinates (10, 64, -4) and becomes (10.5, 64,
						// -3.5).
						Location spawn = target.getWorld().getSpawnLocation(); 
						spawn.setX(spawn.getBlockX()+0.5);
						spawn.setY(spawn.getBlockY());
						spawn.setZ(spawn.getBlockZ()+0.5); 
						target.teleport(spawn);
						sender.sendMessage(ChatColor.AQUA + "Kamu telah memindahkan " + target.getName() + " to " + target.getWorld().getName() + ".");
					}
					else{
						sender.sendMessage(ChatColor.RED + "World sedang tidak di load.");
					}
				}
				else if(args.length == 5){
					try{ 
						// Any coordinate that is not a whole number makes the parse throw before a
						// player or world is looked up, and the usage message is sent instead.
						int x = Integer.parseInt(args[2]);
						int y = Integer.parseInt(args[3]);
						int z = Integer.parseInt(args[4]);

						Player target = Bukkit.getPlayer(args[0]);
						World world = Bukkit.getWorld(args[1]);
						if(world != null && target == null){
							sender.sendMessage(ChatColor.RED + "Player tidak ditemukan");
						}
						else if(world != null){
							// The whole-number coordinates are used as they are, with no +0.5, so
							// the player lands on a block corner.
							Location loc = new Location(world, x, y, z);
							target.teleport(loc);
							target.sendMessage(ChatColor.AQUA + "Kamu telah di teleport " + " ke " + world.getName() + ".");
						}
						else{
							sender.sendMessage(ChatColor.RED + "World sedang tidak di load.");
						}

					}catch(NumberFormatException nfe){
						sender.sendMessage(ChatColor.RED +"Command yang benar : " + ChatColor.GOLD + "/tpworld <targetPlayer> <world> <x> <y> <z>");
					}
				}
				else{
					sender.sendMessage(ChatColor.GREEN + "Penggunaan yang benar adalah " + ChatColor.GOLD + "/tpworld <playerName> <worldName>" + ChatColor.GREEN + ".");
				}
			}
			return true;
		}
		else if (cmd.getName().equalsIgnoreCase("back")){
			if(sender instanceof Player){
				// Only a recorded death enables /back. A player who has not died since the server
				// started, or who has already used /back, gets the refusal message.
				if(deathLocations.containsKey(sender.getName())){
				Player p = (Player)sender;
				p.teleport(deathLocations.get(p.getName()));
				p.sendMessage(ChatColor.AQUA + "Kamu telah dikembalikkan ke area tempat anda mati.");

				// Removing the entry makes each death point usable once.
				deathLocations.remove(p.getName());
				}
				else{
					sender.sendMessage(ChatColor.RED + "Command tidak tersedia karena kamu belum mati.");
				}
			return true;
			}
		}
		// Reached for any name not matched above, and for player-only branches that the console
		// fell through.
		return false; 
	}

}
