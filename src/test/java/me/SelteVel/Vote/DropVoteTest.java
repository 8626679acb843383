/*
 * Runs the DropVote plug-in end to end on StandInServer: each test writes a config.yml into a
 * temporary plugin folder, feeds console lines such as votes, commands and inventory edits, lets
 * 500 ticks pass, and then checks the captured standard output or the files left under DropVote/.
 */
package me.SelteVel.Vote;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import standin.StandInServer;

public class DropVoteTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Standard output goes to a buffer so that broadcasts and server prints are captured, and the
	 * finally block restores it even if startup or a line throws. Each call builds a fresh server,
	 * so only files carry state between calls.
	 */
	String run(String config, String... lines) throws Exception {
		write("config.yml", config);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			StandInServer server = new StandInServer(dir.getRoot());
			for (String line : lines) server.console(line);
			for (int i = 0; i < 500; i++) server.tick();
		} finally { System.setOut(out); }
		return printed.toString();
	}

	/**
	 * The assertions expect DropVote/ to be the plug-in's data folder. file("") is that folder
	 * itself, which write creates before writing.
	 */
	Path file(String name) { return dir.getRoot().toPath().resolve("DropVote/" + name); }
	void write(String name, String text) throws IOException { Files.createDirectories(file("")); Files.write(file(name), text.getBytes()); }
	String read(String name) throws IOException { return new String(Files.readAllBytes(file(name))); }

	@Test public void startWritesDefaultsAndKeepsSetValues() throws Exception {
		run("settings: {drop_length: 2}");
		assertTrue(read("config.yml").matches("# Drop Party Configuration\n(?s).*drop_length: 2.*drop_at: 300.*") && Files.exists(file("Drops.items")));
	}

	@Test public void theVoteThatReachesDropAtStartsAParty() throws Exception {
		write("Drops.items", "slot0: {type: DIAMOND}");
		// With drop_at 2, Alice's vote gives 1/2 with 1 to go, and Bob's reaches 2 and starts the
		// countdown. The vote count is then saved back as 0.
		String printed = run("settings: {drop_at: 2, notice_time: 2, drop_length: 1}", "vote Alice", "vote Bob");
		assertTrue(printed.contains("Recieved Vote\n[DropParty] Alice Voted, there are now 1/2 votes (1 to go)\n") && printed.contains("Bob Voted, we now have 2 Votes!"));
		assertTrue(printed.contains("starting in 1 seconds") && read("config.yml").contains("current_count: 0"));
	}

	@Test public void dvNeedsPermissionAndAPlayerForEditdrops() throws Exception {
		// Bob is not op, so he gets only the permission message. The console passes the check and
		// sees the usage lines, but editdrops needs a player.
		assertEquals("[to Bob] Missing Permission (dropvote.admin)\n/dv forcedrop\n/dv editdrops\n\u00A7cMust be a valid player\n", run("", "as Bob dv", "dv", "dv editdrops"));
	}

	@Test public void editedDropsAreSavedOnCloseAndLoadedBack() throws Exception {
		run("", "op Bob", "as Bob dv editdrops", "put Bob 0 DIAMOND 3", "put Bob 7 GOLD_INGOT 1", "close Bob");
		// This second server loads Drops.items into Eve's editor, and closing it unchanged saves
		// it again, so the file proves both the save and the reload. The amount of 1 is left out
		// when serialized.
		run("", "op Eve", "as Eve dv editdrops", "close Eve");
		assertEquals("slot0:\n  type: DIAMOND\n  amount: 3\nslot7:\n  type: GOLD_INGOT\n", read("Drops.items"));
	}

	@Test public void forcedDropCountsDownDropsAtCoordsAndEnds() throws Exception {
		write("Drops.items", "slot3: {type: EMERALD, amount: 2}");
		String printed = run("settings: {drop_length: 2, coords: {x: 5, y: 64, z: -3}}", "dv forcedrop", "dv forcedrop");
		assertTrue(printed.startsWith("[DropParty] starting in 9 seconds\n") && printed.contains("1 seconds\n[DropParty] DROP PARTY STARTED :P\n"));
		// split gives one more piece than there are matches, so 21 pieces means the emerald stack
		// dropped exactly 20 times at the configured coords.
		assertEquals(21, printed.split("dropped 2 EMERALD at world 5.0,64.0,-3.0").length);
		assertTrue(printed.endsWith("\n[DropParty] awww its over ;c\n"));
	}

	@Test public void messagesTurnColourCodesAndSkipEmptyOnes() throws Exception {
		// &6 turns into §6, the empty vote message adds nothing after the received line, and
		// forcedrop with no items prints no_items.
		assertEquals("Recieved Vote\n\u00A76[Party] \u00A7cNone\n", run("settings: {voice: {tag: '&6[Party]', vote: '', no_items: '&cNone'}}", "vote Alice", "dv forcedrop"));
	}
}
