/*
 * Tests the InfoCoords plug-in end to end by feeding scripted command lines to the stubbed server
 * in Bukkit.run and checking the messages players receive. Each test builds its script through
 * run, which loads the plug-in fresh, plays the lines in order and returns one string per message,
 * prefixed with the receiver's name. Coords persist in config.yml under the temporary plugins
 * folder.
 */
package me.quaretia.infocoords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * JUnit gives each test its own empty folder, so saved coords never leak between tests, while
	 * the runs within one test share it.
	 */
	@TempDir
	File plugins;

	/** Starts the server on the plug-in with Alex as operator, runs the lines and gives back what players got. */
	List<String> run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Alex is the only operator, so his permission checks pass and Steve's fail; the stub puts
		// a player online only once that player sends a line.
		Bukkit.run(new ByteArrayInputStream(String.join("\n", lines).getBytes()), new PrintStream(out), plugins, List.of("Alex"));
		return out.toString().lines().toList();
	}

	@Test
	void publicCoordIsSetForEveryone() throws Exception {
		// Steve speaks first so he is online for Alex's broadcast. The stub floors positions to
		// blocks: 10.5 gives 10 and -20.7 gives -21.
		List<String> out = run("Steve 0 0 0 /infocoords", "Alex 10.5 64 -20.7 /setcoordall home", "Steve 1 2 3 /coordall home");
		assertTrue(out.contains("Steve: [InfoCoords] Alex has set a public coord named: home!"));
		assertEquals(List.of("Steve: The coords of home :", "Steve: X: 10", "Steve: Y: 64", "Steve: Z: -21"), out.subList(out.size() - 4, out.size()));
	}

	@Test
	void privateCoordIsSeenByItsOwnerOnly() throws Exception {
		// An unnamed coord is stored as default, and Alex asking for it gets the missing reply, so
		// private coords are kept per player.
		List<String> out = run("Steve 1 2 3 /setcoordme", "Steve 0 0 0 /coordme", "Alex 0 0 0 /coordme");
		assertEquals(List.of("Steve: You set a private coord named: default!", "Steve: The coords of default :", "Steve: X: 1",
				"Steve: Y: 2", "Steve: Z: 3", "Alex: That coord doesn't exist!"), out);
	}

	@Test
	void listsShowTheCoordsSetSinceTheStart() throws Exception {
		// The unnamed public coord lists as default before home; the private base appears only in
		// the second list.
		List<String> out = run("Alex 0 0 0 /setcoordall", "Alex 0 0 0 /setcoordall home", "Alex 0 0 0 /setcoordme base",
				"Alex 0 0 0 /coordalllist", "Alex 0 0 0 /coordmelist");
		assertEquals(List.of("Alex: The available coord are:", "Alex: [default, home]", "Alex: The available coord are:", "Alex: [base]"),
				out.subList(out.size() - 4, out.size()));
	}

	@Test
	void deletedCoordsLeaveTheirList() throws Exception {
		// Steve is online only to receive the deletion broadcast.
		List<String> out = run("Steve 0 0 0 /infocoords", "Alex 0 0 0 /setcoordall home", "Alex 0 0 0 /setcoordall", "Alex 0 0 0 /setcoordme base",
				"Alex 0 0 0 /delcoordall home", "Alex 0 0 0 /delcoordme base", "Alex 0 0 0 /coordall home", "Alex 0 0 0 /coordme base",
				"Alex 0 0 0 /coordalllist", "Alex 0 0 0 /coordmelist");
		assertTrue(out.contains("Steve: [InfoCoords] Alex has delete a public coord named: home!"));
		assertTrue(out.contains("Alex: You have delete base"));
		assertEquals(List.of("Alex: That coord doesn't exist!", "Alex: That coord doesn't exist!", "Alex: The available coord are:",
				"Alex: [default]", "Alex: The available coord are:", "Alex: []"), out.subList(out.size() - 6, out.size()));
	}

	@Test
	void infocoordsShowsNameAndVersion() throws Exception {
		assertEquals(List.of("CONSOLE: Only players can use this command", "Steve: -=-=-=InfoCoords 1.0.0=-=-=-"),
				run("CONSOLE /infocoords", "Steve 0 0 0 /infocoords"));
	}

	@Test
	void coordsOutliveARestart() throws Exception {
		// This run ends with onDisable; the next starts a new plug-in instance on the same folder.
		run("Alex 5 6 7 /setcoordall home", "Steve 5 6 7 /setcoordme base");
		List<String> out = run("Steve 0 0 0 /coordall home", "Steve 0 0 0 /coordme base");
		assertTrue(out.containsAll(List.of("Steve: X: 5", "Steve: Z: 7")));
		// Two lookups of four lines each (heading, X, Y, Z) give 8, so no other message may
		// appear.
		assertEquals(8, out.size());
	}

	@Test
	void withoutPermissionNothingChanges() throws Exception {
		List<String> out = run("Alex 0 0 0 /setcoordall home", "Steve 0 0 0 /setcoordall mine", "Steve 0 0 0 /delcoordall home",
				"Steve 0 0 0 /delcoordme home", "Steve 0 0 0 /coordalllist", "Alex 0 0 0 /coordall mine", "Alex 0 0 0 /coordall home");
		// Steve is no operator, so his four commands, /delcoordme and /coordalllist included, are
		// refused; Alex then finds mine unset and home intact.
		assertEquals(4, out.stream().filter("Steve: You don't have permission"::equals).count());
		assertTrue(out.containsAll(List.of("Alex: That coord doesn't exist!", "Alex: X: 0")));
	}

	@Test
	void tooManyArgumentsAreRefused() throws Exception {
		List<String> out = run("Alex 0 0 0 /setcoordall a b", "Alex 0 0 0 /setcoordme a b", "Alex 0 0 0 /coordall a b",
				"Alex 0 0 0 /coordme a b", "Alex 0 0 0 /delcoordall a b", "Alex 0 0 0 /delcoordme a b");
		assertEquals(6, out.stream().filter(line -> line.equals("Alex: Too much arguments")).count());
	}

	@Test
	void missingCoordsAreReported() throws Exception {
		List<String> out = run("Alex 0 0 0 /setcoordall home", "Alex 0 0 0 /setcoordme base", "Alex 0 0 0 /coordall", "Alex 0 0 0 /coordme",
				"Alex 0 0 0 /delcoordall", "Alex 0 0 0 /delcoordme", "Alex 0 0 0 /delcoordall away", "Alex 0 0 0 /delcoordme away");
		// default was never set, so both unnamed lookups fail with '!', while failed deletions
		// reply without it.
		assertEquals(List.of("Alex: That coord doesn't exist!", "Alex: That coord doesn't exist!", "Alex: That coord doesn't exist",
				"Alex: That coord doesn't exist", "Alex: That coord doesn't exist", "Alex: That coord doesn't exist"),
				out.subList(out.size() - 6, out.size()));
		assertFalse(out.stream().anyMatch(line -> line.contains("delete")));
	}

	@Test
	void emptyListsSayHowToSetACoord() throws Exception {
		// In a fresh folder each list gives a notice and a usage hint, unlike after deletions,
		// where [] is printed.
		assertEquals(List.of("Alex: There are no coord set for all", "Alex: You can set a public coord with: /setcoordall <name>",
				"Alex: You haven't set a coord", "Alex: You can set a coord with: /setcoordme <name>"),
				run("Alex 0 0 0 /coordalllist", "Alex 0 0 0 /coordmelist"));
	}
}
