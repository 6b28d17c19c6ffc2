/*
 * Runs the FlyTP plug-in through console lines on a fresh Server for each test, covering flight
 * toggling, /tpa and /tpahere requests with accept, deny, replacement and a 600-tick lapse,
 * immediate /tphere and /tpworld moves, and /back to the latest death spot. Players are placed at
 * distinct spots, two worlds apart, so each teleport shows as a change in where(), and replies are
 * read with last().
 */
package me.calrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** FlyTP as the stand-in server loads it, driven by the lines a person types at its console. */
public class FlyTPTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Console console;
	private Player steve;
	private Player alex;
	private Player bob;

	/** Steve is an op; Alex and Bob are not, and stand apart from him. */
	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		server.out = new PrintStream(new ByteArrayOutputStream());
		server.load(new File("target/classes"));
		console = new Console(server);
		// "world nether" creates the second world before Bob is moved into it; each player first
		// joins at the 0 64 0 spawn of "world".
		run("join Steve op", "join Alex", "join Bob", "world nether", "move Steve world 1 64 1", "move Alex world 20 70 -5", "move Bob nether 7 80 7");
		steve = server.getPlayer("Steve");
		alex = server.getPlayer("Alex");
		bob = server.getPlayer("Bob");
	}

	private void run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
	}

	private static String where(Player player) {
		Location at = player.getLocation();
		// Coordinates print as doubles, for example "world 20.0 70.0 -5.0".
		return at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ();
	}

	private static String last(CommandSender sender) {
		return Console.strip(sender.messages.get(sender.messages.size() - 1));
	}

	@Test
	public void flyTogglesFlight() {
		run("Steve /fly");
		assertTrue(steve.getAllowFlight());
		assertEquals("Mode Fly kini aktif", last(steve));
		run("Steve /fly");
		assertFalse(steve.getAllowFlight());
		assertEquals("Mode Fly kini tidak aktif", last(steve));
	}

	@Test
	public void tpaAsksTheTargetWhoAcceptsOrDenies() {
		// With /tpa the requester travels to the target, so Steve ends at Alex's spot.
		run("Steve /tpa Alex");
		assertEquals("/tpdeny untuk menolak.", last(alex));
		run("Alex /tpaccept");
		assertEquals("world 20.0 70.0 -5.0", where(steve));
		assertEquals("Kamu telah diteleport ke Alex", last(steve));
		// A denied request moves nobody, and Bob stays in the nether.
		run("Bob /tpa Alex", "Alex /tpdeny");
		assertEquals("Alex Telah menolak request anda.", last(bob));
		assertEquals("nether 7.0 80.0 7.0", where(bob));
	}

	@Test
	public void tpahereBringsTheTargetsToTheRequester() {
		run("Steve /tpahere Alex", "Alex /tpaccept");
		assertEquals("world 1.0 64.0 1.0", where(alex));
		// The "all" request reaches every online player: Bob accepts it and is moved, and Alex
		// later denies the same request, which Steve is told about.
		run("Steve /tpahere all", "Bob /tpaccept");
		assertEquals("world 1.0 64.0 1.0", where(bob));
		run("Alex /tpdeny");
		assertEquals("Alex Telah menolak request anda.", last(steve));
	}

	@Test
	public void tphereMovesThePlayerAtOnce() {
		run("Steve /tphere Bob");
		assertEquals("world 1.0 64.0 1.0", where(bob));
		assertEquals("Kamu telah di teleport ke Steve", last(bob));
		run("Steve /tphere Nobody");
		assertEquals("Kamu tidak dapat melakukan /tphere. Coba gunakan /tpahere", last(steve));
	}

	@Test
	public void tpworldSendsToTheSpawnOrToAnExactSpot() {
		run("Steve /tpworld Alex nether");
		// With no coordinates the expected spot has 0.5 on x and z, which differs from World's
		// spawn at 0, 64, 0.
		assertEquals("nether 0.5 64.0 0.5", where(alex));
		assertEquals("Kamu telah memindahkan Alex to nether.", last(steve));
		run("Steve /tpworld Alex world 5 70 -3");
		assertEquals("world 5.0 70.0 -3.0", where(alex));
	}

	@Test
	public void backReturnsToTheDeathSpotOnce() {
		// Dying puts Alex at the 0 64 0 spawn; the first /back returns him to 20 70 -5, and the
		// second finds no death spot left.
		run("die Alex");
		assertEquals("world 0.0 64.0 0.0", where(alex));
		run("Alex /back");
		assertEquals("world 20.0 70.0 -5.0", where(alex));
		run("Alex /back");
		assertEquals("Command tidak tersedia karena kamu belum mati.", last(alex));
	}

	@Test
	public void aRequestLapsesAfter600TicksAndNotBefore() {
		// After 599 ticks a request still stands and one more tick makes it lapse; each target's
		// request is timed on its own, and the check is repeated for /tpahere and for /tpahere
		// all.
		run("Steve /tpa Alex", "Steve /tpa Bob", "tick 599", "Alex /tpaccept");
		assertEquals("Kamu telah menerima request dari Steve", last(alex));
		run("tick 1", "Bob /tpaccept");
		assertEquals("Tidak ada request saat ini.", last(bob));
		run("Steve /tpahere Alex", "Steve /tpahere Bob", "tick 599", "Alex /tpdeny");
		assertEquals("Kamu telah menolak request dari Steve", last(alex));
		run("tick 1", "Bob /tpdeny");
		assertEquals("Tidak ada request saat ini.", last(bob));
		run("Steve /tpahere all", "tick 599", "Alex /tpaccept");
		assertEquals("Kamu telah diteleport ke Steve", last(alex));
		run("tick 1", "Bob /tpdeny");
		assertEquals("Tidak ada request saat ini.", last(bob));
	}

	@Test
	public void aNewerRequestReplacesTheOlder() {
		// Alex holds one pending /tpa, so Bob's request replaces Steve's: Bob is moved and Steve
		// stays at 1 64 1.
		run("Steve /tpa Alex", "Bob /tpa Alex", "Alex /tpaccept");
		assertEquals("world 20.0 70.0 -5.0", where(bob));
		assertEquals("world 1.0 64.0 1.0", where(steve));
	}

	@Test
	public void aPendingTpaIsHandledBeforeAPendingTpahere() {
		// Alex holds a /tpahere from Bob and a /tpa from Steve. The first accept brings Steve to
		// Alex, and the second sends Alex to Bob in the nether.
		run("Bob /tpahere Alex", "Steve /tpa Alex", "Alex /tpaccept");
		assertEquals("world 20.0 70.0 -5.0", where(steve));
		assertEquals("world 20.0 70.0 -5.0", where(alex));
		run("Alex /tpaccept");
		assertEquals("nether 7.0 80.0 7.0", where(alex));
	}

	@Test
	public void nonOpsAreRefused() {
		// Four refused commands leave Alex exactly one message, and Steve and Bob receive nothing.
		run("Alex /tpahere all", "Alex /fly", "Alex /tphere Steve", "Alex /tpworld Steve nether");
		assertEquals("Kamu tidak dapat melakukan command ini untuk saat ini.", last(alex));
		assertEquals(1, alex.messages.size());
		assertFalse(alex.getAllowFlight());
		assertTrue(steve.messages.isEmpty());
		assertTrue(bob.messages.isEmpty());
		assertEquals("world 1.0 64.0 1.0", where(steve));
	}

	@Test
	public void backIsForTheLatestDeath() {
		run("Alex /back");
		assertEquals("Command tidak tersedia karena kamu belum mati.", last(alex));
		// After two deaths, /back goes to the second spot, 3 3 3, and not to the first.
		run("die Alex", "move Alex world 3 3 3", "die Alex", "Alex /back");
		assertEquals("world 3.0 3.0 3.0", where(alex));
	}

	@Test
	public void requestErrorsAreTold() {
		// Each bad form of the request commands gets its own reply; an op's bare /tpahere is
		// answered with a hint about "all", while a non-op gets the plain usage.
		run("Alex /tpa");
		assertEquals("/tpa <nama player>", last(alex));
		run("Alex /tpa Nobody");
		assertEquals("Player tidak ditemukan", last(alex));
		run("Alex /tpahere Nobody");
		assertEquals("Player tidak ditemukan", last(alex));
		run("Alex /tpaccept");
		assertEquals("Tidak ada request saat ini.", last(alex));
		run("Alex /tpdeny");
		assertEquals("Tidak ada request saat ini.", last(alex));
		run("Alex /tpahere");
		assertEquals("/tpahere <nama player>", last(alex));
		run("Steve /tpahere");
		assertEquals("/tpahere all jika ingin tpahere semua player yang online.", last(steve));
	}

	@Test
	public void tpworldErrorsAreTold() {
		// An unloaded world and an unknown player are checked both with and without coordinates,
		// and neither these errors nor the bad number or missing world moves Alex.
		run("Steve /tpworld Alex end");
		assertEquals("World sedang tidak di load.", last(steve));
		run("Steve /tpworld Alex end 1 2 3");
		assertEquals("World sedang tidak di load.", last(steve));
		run("Steve /tpworld Nobody nether");
		assertEquals("Player tidak ditemukan", last(steve));
		run("Steve /tpworld Nobody world 1 2 3");
		assertEquals("Player tidak ditemukan", last(steve));
		run("Steve /tpworld Alex world 1 dua 3");
		assertEquals("Command yang benar : /tpworld <targetPlayer> <world> <x> <y> <z>", last(steve));
		run("Steve /tpworld Alex");
		assertEquals("Penggunaan yang benar adalah /tpworld <playerName> <worldName>.", last(steve));
		assertEquals("world 20.0 70.0 -5.0", where(alex));
	}

	@Test
	public void playerOnlyCommandsFromTheConsoleShowTheirUsage() {
		// From the console, /tpa gives its usage as the first reply and /back's reply is "/back";
		// Alex is never contacted.
		run("/tpa Alex", "/back");
		assertEquals("/tpa <nama player>", Console.strip(server.getConsoleSender().messages.get(0)));
		assertEquals("/back", last(server.getConsoleSender()));
		assertTrue(alex.messages.isEmpty());
	}
}
