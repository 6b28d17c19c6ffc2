/*
 * Runs the BlockCopy plug-in end to end, with a fresh Server built over a temporary folder for
 * each test, the plug-in loaded from target/classes, and commands fed in as console lines through
 * Console. The helpers join an op in inspect mode, mark the arena corners and template anchor with
 * the held tools, and read results back from world blocks, from each sender's messages and from
 * config.yml on disk. restart disables every plug-in and then builds a new server over the same
 * folder, so only what the plug-in wrote to disk carries across.
 */
package me.calrerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.TreeSet;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import standin.Console;

/** BlockCopy as the stand-in server loads it, driven by the lines a person types at its console. */
public class BlockCopyTest {
	/**
	 * Each test gets its own root folder, so a config.yml written by one test is never read by
	 * another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private Console console;
	private World world;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		// Printed output goes to a buffer nothing reads; the assertions use each sender's messages
		// list instead.
		server.out = new PrintStream(new ByteArrayOutputStream());
		// Server.load reads plugin.yml from this folder, so the plug-in must already be compiled
		// there with its plugin.yml beside the classes.
		server.load(new File("target/classes"));
		console = new Console(server);
		// This is the "world" the Server constructor creates; after restart it is the new server's
		// world, whose blocks are all AIR again.
		world = server.getWorld("world");
	}

	/**
	 * stop comes first so every plug-in's onDisable runs against the old server before start
	 * replaces server, console and world.
	 */
	private void restart() throws Exception {
		server.stop();
		start();
	}

	private void run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
	}

	/** Steve, an op, in inspect mode with the axe in slot 0 and the stick in slot 1. */
	private Player inspector() {
		// /inspect has to come before /axe and /stick, because onlyOpsInInspectModeMayUseTheTool
		// shows the tools are refused outside inspect mode.
		run("join Steve op", "Steve /inspect", "Steve /axe", "Steve /stick");
		return server.getPlayer("Steve");
	}

	/** Marks the arena's corners with the axe and, unless null, the template anchor with the stick. */
	private void select(String corner1, String corner2, String anchor) {
		// Both corners end up as COBBLESTONE, and later tests rely on that as the arena's earlier
		// contents, as the blockchange and undo checks show; a null anchor runs an empty line in
		// place of the stick click.
		run("set world " + corner1 + " COBBLESTONE", "set world " + corner2 + " COBBLESTONE", "hold Steve 0",
				"left Steve " + corner1, "right Steve " + corner2, "hold Steve 1", anchor == null ? "" : "left Steve " + anchor);
	}

	private String block(int x, int y, int z) {
		Block block = world.getBlockAt(x, y, z);
		// A block that was never set reads "AIR:0", because World creates each missing block as
		// AIR with data 0.
		return block.getType() + ":" + block.getData();
	}

	/** The kinds of block in the box between two corners. */
	private String blocks(int x1, int y1, int z1, int x2, int y2, int z2) {
		// A sorted set of distinct kinds keeps the result independent of visiting order, and a
		// uniform box comes out as one entry, for example "[WOOL:5]".
		TreeSet<String> kinds = new TreeSet<String>();
		// The bounds are inclusive and each lower one must not exceed its upper one, or the loop
		// never runs and "[]" comes back.
		for (int x = x1; x <= x2; x++) {
			for (int y = y1; y <= y2; y++) {
				for (int z = z1; z <= z2; z++) {
					kinds.add(block(x, y, z));
				}
			}
		}
		return kinds.toString();
	}

	private static String last(CommandSender sender) {
		// This is the sender's latest message; a sender with no messages makes get(-1) throw.
		return Console.strip(sender.messages.get(sender.messages.size() - 1));
	}

	private static String label(ItemStack item) {
		String name = item.getItemMeta().getDisplayName();
		// With no display name only the type is given, which is how an emptied slot compares equal
		// to "AIR".
		return item.getType() + (name == null ? "" : " " + Console.strip(name));
	}

	/** A value of config.yml as it stands on disk. */
	private Object config(String path) throws Exception {
		Object value;
		// The file is read again on every call, so the result reflects whatever the plug-in last
		// saved.
		try (InputStream in = new FileInputStream(new File(folder.getRoot(), "plugins/BlockCopy/config.yml"))) {
			value = new Yaml().load(in);
		}
		// Each dotted part goes one map deeper; for example "Steve.Template.x" goes root, then
		// Steve, then Template, then 6.0. A key missing at any level gives null from there on.
		for (String part : path.split("\\.")) {
			value = value == null ? null : ((Map<?, ?>) value).get(part);
		}
		return value;
	}

	private ByteArrayOutputStream consoleWarnings() {
		ByteArrayOutputStream warnings = new ByteArrayOutputStream();
		// This points jline's internal log at the returned buffer, and the tests then expect the
		// plug-in's console warnings there as lines of "[WARN] " followed by the text.
		jline.internal.Log.setOutput(new PrintStream(warnings));
		return warnings;
	}

	@Test
	public void inspectEntersCreativeAndLeavingTakesTheTools() {
		Player steve = inspector();
		assertEquals(GameMode.CREATIVE, steve.getGameMode());
		assertEquals("Kamu telah masuk ke mode inspect.", Console.strip(steve.messages.get(0)));
		// A second /inspect leaves the mode and must also empty the tool slots 0 and 1.
		run("Steve /inspect");
		assertEquals("Kamu sudah keluar dari mode inspect.", last(steve));
		assertEquals("AIR", label(steve.getInventory().getItem(0)));
		assertEquals("AIR", label(steve.getInventory().getItem(1)));
	}

	@Test
	public void axeAndStickAreGivenInInspectMode() {
		Player steve = inspector();
		assertEquals("WOOD_AXE BlockCopy Axe", label(steve.getInventory().getItem(0)));
		assertEquals("STICK BlockCopy Stick", label(steve.getInventory().getItem(1)));
	}

	@Test
	public void axeClicksSetTheArenaCornersAndKeepTheBlock() throws Exception {
		Player steve = inspector();
		select("0 64 0", "2 66 3", null);
		assertEquals("[Arena] Sudut kedua telah di set (2, 66, 3).", last(steve));
		// The arena is saved with double coordinates such as x1=0.0, whereas a registered clone's
		// arena comes back as integers (see the restart test).
		assertEquals("{world=world, x1=0.0, y1=64.0, z1=0.0, x2=2.0, y2=66.0, z2=3.0}", config("Steve.Arena").toString());
		assertEquals("COBBLESTONE:0", block(0, 64, 0));
	}

	@Test
	public void stickClicksSetTheTemplateAnchor() throws Exception {
		inspector();
		// Both stick buttons set the anchor and the later click wins, so the left click moves x
		// from 5.0 to 6.0 and leaves the clicked STONE in place.
		run("set world 5 70 5 STONE", "set world 6 70 5 STONE", "hold Steve 1", "right Steve 5 70 5");
		assertEquals("{world=world, x=5.0, y=70.0, z=5.0}", config("Steve.Template").toString());
		run("left Steve 6 70 5");
		assertEquals(6.0, config("Steve.Template.x"));
		assertEquals("STONE:0", block(6, 70, 5));
	}

	@Test
	public void inspectorsMenuRunsItsItemsAsCommands() {
		Player steve = inspector();
		// A right click while holding slot 5 opens the 9-slot menu; clicking its slot 0 closes the
		// menu and gives an axe, which the test then finds in slot 2.
		run("set world 0 64 0 STONE", "hold Steve 5", "right Steve 0 64 0");
		Inventory menu = steve.getOpenInventory();
		assertEquals("Inspector's Menu", Console.strip(menu.getName()));
		assertEquals(9, menu.getSize());
		run("click Steve 0");
		assertNull(steve.getOpenInventory());
		assertEquals("WOOD_AXE BlockCopy Axe", label(steve.getInventory().getItem(2)));
		run("right Steve 0 64 0");
		// DIRT placed into menu slot 6 stands for an item the menu does not know, and clicking it
		// must send no message, as the message count before and after shows.
		steve.getOpenInventory().setItem(6, new ItemStack(Material.DIRT));
		int told = steve.messages.size();
		run("click Steve 6");
		assertEquals(told, steve.messages.size());
		run("right Steve 0 64 0", "click Steve 8");
		assertEquals("Kamu sudah keluar dari mode inspect.", last(steve));
	}

	@Test
	public void blockpasteCopiesTheTemplateOntoTheArena() {
		Player steve = inspector();
		run("set world 10 64 0 STONE", "set world 11 64 0 WOOL 5", "set world 10 65 0 WALL_SIGN 2 Halo|dunia||");
		// The anchor maps to the arena's least corner, 0 64 0, so 10 64 0 goes to 0 64 0, 11 64 0
		// to 1 64 0 and 10 65 0 to 0 65 0.
		select("0 64 0", "1 65 0", "10 64 0");
		run("Steve /blockpaste");
		assertEquals("[BlockCopy] Block berhasil di copy!", last(steve));
		assertEquals("STONE:0", block(0, 64, 0));
		assertEquals("WOOL:5", block(1, 64, 0));
		assertEquals("WALL_SIGN:2", block(0, 65, 0));
		assertEquals("dunia", world.getBlockAt(0, 65, 0).getState().getLine(1));
		// Template spot 11 65 0 was never set, so the COBBLESTONE corner at 1 65 0 is overwritten
		// with AIR.
		assertEquals("AIR:0", block(1, 65, 0));
	}

	@Test
	public void blockfillFillsTheArenaWithTheAnchorBlockOrAir() {
		inspector();
		run("set world 10 64 0 WOOL 5");
		// With no argument the anchor's type and data fill all 8 blocks of the 2×2×2 box; with
		// "air" they become AIR.
		select("0 64 0", "1 65 1", "10 64 0");
		run("Steve /blockfill");
		assertEquals("[WOOL:5]", blocks(0, 64, 0, 1, 65, 1));
		run("Steve /blockfill air");
		assertEquals("[AIR:0]", blocks(0, 64, 0, 1, 65, 1));
	}

	@Test
	public void blockchangeSwapsOneMaterialInTheArena() {
		Player steve = inspector();
		select("0 64 0", "1 64 1", null);
		// Material names are given in lower case; only the two STONE blocks change, while the
		// COBBLESTONE corners stay, giving the two kinds checked below.
		run("set world 1 64 0 STONE", "set world 0 64 1 STONE", "Steve /blockchange stone glass");
		assertEquals("[BlockChange] Block(s) pada arena telah diubah!", last(steve));
		assertEquals("[COBBLESTONE:0, GLASS:0]", blocks(0, 64, 0, 1, 64, 1));
		assertEquals("GLASS:0", block(1, 64, 0));
	}

	@Test
	public void undoRestoresTheBlocksFromBeforeTheLastChangeOnce() {
		Player steve = inspector();
		run("set world 10 64 0 STONE");
		select("0 64 0", "1 64 0", "10 64 0");
		// The fill makes both blocks STONE, then the paste copies STONE and an unset AIR from
		// 10..11 64 0. Undo brings back the state from before the paste, STONE twice, and not the
		// COBBLESTONE from before the fill.
		run("Steve /blockfill", "Steve /blockpaste", "Steve /undo");
		assertEquals("[BlockCopy] Block berhasil di Undo!", last(steve));
		assertEquals("[STONE:0]", blocks(0, 64, 0, 1, 64, 0));
		// The snapshot is used up by the first undo, so this one is refused and 1 64 0 keeps its
		// STONE.
		run("Steve /undo");
		assertEquals("Kamu belum melakukan BlockCopy atau BlockFill", last(steve));
		assertEquals("STONE:0", block(1, 64, 0));
	}

	@Test
	public void blockcopyRegistersACloneThatOutlivesARestart() throws Exception {
		Player steve = inspector();
		run("set world 10 64 0 STONE");
		// The corners are given high corner first, yet the saved arena below runs from 1 64 1 to 3
		// 65 3, stored low to high as integers.
		select("3 64 3", "1 65 1", "10 64 0");
		run("Steve /blockcopy castle");
		assertEquals("[BlockCopy] Template berhasil didaftarkan!", last(steve));
		restart();
		assertEquals("{world=world, x1=1, y1=64, z1=1, x2=3, y2=65, z2=3}", config("Clone.castle.Arena").toString());
		// With no name, the console's /delclone ends its reply with the registered names; here
		// that is "- castle", which was read back after the restart.
		run("/delclone");
		assertEquals("- castle", last(server.getConsoleSender()));
	}

	@Test
	public void blockcloneFromTheConsoleListsAndPastesClones() {
		ByteArrayOutputStream warnings = consoleWarnings();
		inspector();
		run("set world 10 64 0 STONE", "set world 11 64 0 DIRT");
		select("0 64 0", "1 64 0", "10 64 0");
		// Exact equality on the next line means nothing else reached the log between
		// consoleWarnings() and /blockclone, including Steve's /blockcopy.
		run("Steve /blockcopy castle", "/blockclone");
		assertEquals("[WARN] Command yang benar :/clone <args>\n[WARN] - castle\n", warnings.toString());
		run("/clone castle");
		assertEquals("STONE:0", block(0, 64, 0));
		assertEquals("DIRT:0", block(1, 64, 0));
		assertTrue(warnings.toString().endsWith("[WARN] [BlockCopy] Block berhasil di clone!\n"));
		// Alex is an op who never entered inspect mode, yet his /undo reverts the console's
		// /clone, restoring the COBBLESTONE corner.
		run("join Alex op", "Alex /undo");
		assertEquals("COBBLESTONE:0", block(0, 64, 0));
	}

	@Test
	public void delcloneRemovesACloneForGood() throws Exception {
		Player steve = inspector();
		run("set world 10 64 0 STONE");
		select("0 64 0", "1 64 0", "10 64 0");
		// The removal has to reach disk: after the restart the console's /delclone finds no clones
		// and answers with its usage.
		run("Steve /blockcopy castle", "Steve /delclone castle");
		assertEquals("castle telah dihapus dari daftar.", last(steve));
		restart();
		run("/delclone");
		assertEquals("Command yang benar : /delclone <args>", last(server.getConsoleSender()));
	}

	@Test
	public void quittingDropsTheSelectionsAndTheTools() throws Exception {
		Player steve = inspector();
		select("0 64 0", "1 64 0", null);
		// Server.quit fires PlayerQuitEvent before it drops Steve, and the steve reference can
		// still be checked afterwards.
		run("quit Steve");
		assertNull(config("Steve"));
		assertEquals("AIR", label(steve.getInventory().getItem(0)));
		assertEquals("AIR", label(steve.getInventory().getItem(1)));
	}

	@Test
	public void cornersInEitherOrderPutTheAnchorOnTheArenasLeastCorner() {
		inspector();
		run("set world 10 70 10 STONE", "set world 11 70 10 DIRT", "set world 10 71 10 GLASS", "set world 10 70 11 WOOL");
		// The least corner is 0 60 0, so the anchor 10 70 10 lands there. The offsets +x, +y and
		// +z bring DIRT to 1 60 0, GLASS to 0 61 0 and WOOL to 0 60 1, and the unset 11 70 11
		// gives AIR at 1 60 1.
		select("1 60 1", "0 61 0", "10 70 10");
		run("Steve /blockpaste");
		assertEquals("STONE:0", block(0, 60, 0));
		assertEquals("DIRT:0", block(1, 60, 0));
		assertEquals("GLASS:0", block(0, 61, 0));
		assertEquals("WOOL:0", block(0, 60, 1));
		assertEquals("AIR:0", block(1, 60, 1));
	}

	@Test
	public void signTextIsCarriedByAPasteAndNotInherited() {
		inspector();
		// Arena cell 0 64 1 already holds a sign with text, while its template source, 10 64 1, is
		// a WALL_SIGN with no text.
		run("set world 10 64 0 SIGN_POST 0 Selamat|datang||", "set world 10 64 1 WALL_SIGN", "set world 0 64 1 WALL_SIGN 0 lama|||");
		select("0 64 0", "0 64 1", "10 64 0");
		run("Steve /blockpaste");
		assertEquals("Selamat", world.getBlockAt(0, 64, 0).getState().getLine(0));
		// The pasted empty first line replaces the old text instead of leaving it in place.
		assertEquals("", world.getBlockAt(0, 64, 1).getState().getLine(0));
	}

	@Test
	public void aNewCornerClearsTheUndoSnapshot() {
		Player steve = inspector();
		run("set world 10 64 0 STONE");
		select("0 64 0", "1 64 0", "10 64 0");
		// A new second corner from a right click with the axe drops the snapshot the fill left
		// behind.
		run("Steve /blockfill", "hold Steve 0", "right Steve 1 64 0", "Steve /undo");
		assertEquals("Kamu belum melakukan BlockCopy atau BlockFill", last(steve));
		// A new first corner does the same.
		run("Steve /blockfill", "left Steve 0 64 0", "Steve /undo");
		assertEquals("Kamu belum melakukan BlockCopy atau BlockFill", last(steve));
	}

	@Test
	public void missingAnchorOrCornersAreTold() {
		Player steve = inspector();
		// The checks run in order: /blockpaste first needs the anchor, and /blockchange needs only
		// the corners, so it reports the first corner.
		run("Steve /blockpaste");
		assertEquals("Sudut template belum ditentukan.", last(steve));
		run("Steve /blockchange stone dirt");
		assertEquals("Sudut Arena pertama belum ditentukan.", last(steve));
		run("set world 10 64 0 STONE", "hold Steve 1", "left Steve 10 64 0", "Steve /blockfill");
		assertEquals("Sudut Arena pertama belum ditentukan.", last(steve));
		// A left click with the axe at 10 64 0 sets only the first corner, so /blockpaste now
		// reports the second one missing.
		run("hold Steve 0", "left Steve 10 64 0", "Steve /blockpaste");
		assertEquals("Sudut Arena kedua belum ditentukan.", last(steve));
	}

	@Test
	public void onlyOpsInInspectModeMayUseTheTool() {
		// Alex is not an op, so /inspect leaves him in SURVIVAL, and his single message is
		// "/blockpaste". Steve is an op but never entered inspect mode.
		run("join Alex", "Alex /inspect", "Alex /blockpaste", "join Steve op", "Steve /axe", "Steve /blockfill", "Steve /blockchange stone dirt");
		Player alex = server.getPlayer("Alex");
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
		assertEquals("/blockpaste", last(alex));
		assertEquals(1, alex.messages.size());
		for (String told : server.getPlayer("Steve").messages) {
			assertEquals("Kamu belum masuk ke mode inspect.", Console.strip(told));
		}
		// Three refusals for three commands means joining sent Steve nothing.
		assertEquals(3, server.getPlayer("Steve").messages.size());
	}

	@Test
	public void wrongArgumentsAreTold() {
		Player steve = inspector();
		select("0 64 0", "1 64 0", null);
		// The checks come in order: argument count, then the material names (an unknown one echoes
		// both arguments), then whether the old material is in the arena.
		run("Steve /blockchange stone");
		assertEquals("Command yang benar : /blockchange <block lama> <block baru>", last(steve));
		run("Steve /blockchange batu dirt");
		assertEquals("batu dirt memiliki argument yang salah.", last(steve));
		run("Steve /blockchange glass dirt");
		assertEquals("glass tidak ditemukan dalam arena.", last(steve));
		run("Steve /blockcopy");
		assertEquals("Command yang benar : /blockcopy <nama>", last(steve));
	}

	@Test
	public void unknownClonesAreTold() {
		ByteArrayOutputStream warnings = consoleWarnings();
		// An unknown clone is reported on different channels: /clone warns in the console log,
		// while /delclone replies to the console sender.
		run("/clone castle", "/delclone castle");
		assertEquals("[WARN] castle belum didaftarkan.\n", warnings.toString());
		assertEquals("castle tidak ada dalam daftar.", last(server.getConsoleSender()));
	}
}
