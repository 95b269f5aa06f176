/*
 * Drives the plugin end to end through the Server class: each test types console lines through run
 * and compares the printed text, line by line, against what the plugin should send. Every printed
 * line has the form [who] message, where who is a player name, console or broadcast. Before each
 * test a new server starts in a fresh temporary root, so plugins/Join is empty and the plugin
 * writes its default files. Calling start again inside a test restarts over the same root, which
 * keeps those files. The edit helper changes a file and runs /join reload, so later lines see the
 * new values.
 */
package join;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server, as typed console lines, and reads what it prints.
 */
class JoinTest {

	@TempDir
	File root;
	/**
	 * Autoflushing stream that collects everything the server prints; run empties it first, so
	 * each call returns only its own lines.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		// Constructing a server also makes it the one that Bukkit's static calls reach, so a
		// restart redirects the plugin's lookups to the new instance.
		server = new Server(root, new PrintStream(out, true));
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString();
	}

	/** Edits a file of plugins/Join as a server owner would, then runs /join reload. */
	private void edit(String file, String from, String to) throws IOException {
		Path path = root.toPath().resolve("plugins/Join/" + file);
		String text = Files.readString(path);
		// String.replace leaves the text unchanged when there is no match, so this check makes a
		// changed default file fail here rather than let the edit do nothing.
		assertTrue(text.contains(from), from);
		Files.writeString(path, text.replace(from, to));
		// The plugin reads the edited file only after this reload.
		run("/join reload");
	}

	@Test
	void enablesAndAnswersJoin() {
		// The op flag gives Steve every permission; /join with no arguments lists the subcommands.
		String shown = run("join Steve op", "Steve /join");
		assertTrue(shown.contains("[Steve] /join help\n[Steve] /join reload\n[Steve] /join version\n"), shown);
		assertTrue(new File(root, "plugins/Join/config.yml").exists());
		assertTrue(new File(root, "plugins/Join/messages.yml").exists());
	}

	@Test
	void joinHelpVersionAndReload() throws IOException {
		// The console may use /join help and /join version without any permission node.
		assertTrue(run("/join help").contains("[console] /fly\n[console] /spawn\n[console] /setspawn\n"));
		assertEquals("[console] The plugin version: 1.0\n", run("/join version"));
		// Alex holds only join.version, which is enough for /join version.
		run("join Alex join.version");
		assertEquals("[Alex] The plugin version: 1.0\n", run("Alex /join version"));
		// Shows that /join reload rereads messages.yml: the /fly reply picks up the edited text.
		edit("messages.yml", "&aturned your flight on.", "&aenabled your wings.");
		assertTrue(run("join Steve op", "Steve /fly").contains("[Steve] Steve enabled your wings.\n"));
	}

	@Test
	void flyTogglesOwnAndOthers() {
		run("join Alex join.fly", "join Steve op");
		// The flight state lives on the player, so a second /fly turns off what the first turned
		// on.
		assertEquals("[Alex] Alex turned your flight on.\n", run("Alex /fly"));
		assertEquals("[Alex] Alex turned your flight off.\n", run("Alex /fly"));
		// With a target name, the target is told who toggled its flight and the sender gets a
		// confirmation.
		assertEquals("[Alex] Steve turned your flight on.\n[Steve] Flight turned on for Alex.\n", run("Steve /fly Alex"));
		assertEquals("[Alex] Steve turned your flight off.\n[Steve] Flight turned off for Alex.\n", run("Steve /fly Alex"));
	}

	@Test
	void setSpawnIsStoredAndKeptAfterRestart() throws ReflectiveOperationException {
		// Yaw 90 and pitch 10 are stored along with the position by /setspawn.
		run("join Steve op", "move Steve world 10.5 70 -3.5 90 10");
		assertEquals("[Steve] The spawn of world has been set.\n", run("Steve /setspawn"));
		// Restarts over the same root, so the spawn after the restart must come from the saved
		// file rather than from memory.
		start();
		assertTrue(run("join Steve op").contains("[Steve] teleport: world 10.5 70.0 -3.5 90.0 10.0\n"));
	}

	@Test
	void spawnTeleportsToTheWorldsSpawn() {
		run("join Steve op", "move Steve world 10.5 70 -3.5 90 10", "Steve /setspawn", "move Steve world 0 64 0");
		// Order matters here: the sound comes before the teleport, and the confirmation comes
		// last.
		assertEquals("[Steve] sound: ENTITY_ENDERMAN_TELEPORT 1.0 1.0\n[Steve] teleport: world 10.5 70.0 -3.5 90.0 10.0\n"
				+ "[Steve] You have been teleported to the spawn.\n", run("Steve /spawn"));
	}

	@Test
	void spawnOnJoinAndRespawn() {
		run("join Steve op", "move Steve world 10.5 70 -3.5 90 10", "Steve /setspawn");
		// Joining sends the player to the stored spawn. On respawn the listener replaces the
		// respawn location, and the server teleports the player exactly once.
		assertTrue(run("join Alex").contains("[Alex] teleport: world 10.5 70.0 -3.5 90.0 10.0\n"));
		assertEquals("[Alex] teleport: world 10.5 70.0 -3.5 90.0 10.0\n", run("respawn Alex"));
	}

	@Test
	void joinAndLeaveBroadcasts() {
		// The broadcast comes last because the server prints the join message only after every
		// listener has run.
		assertTrue(run("join Steve").endsWith("[broadcast] [+] Steve\n"));
		assertEquals("[broadcast] [-] Steve\n", run("quit Steve"));
	}

	@Test
	void welcomeLinesWhileActivated() throws IOException {
		assertTrue(run("join Steve").contains("[Steve] Welcome to the server, Steve!\n[Steve] Type /join help to see the commands.\n"));
		// Both the key and its parent are matched, so only the welcome switch is turned off.
		edit("config.yml", "WelcomeMessage:\n  Activated: true", "WelcomeMessage:\n  Activated: false");
		assertFalse(run("join Alex").contains("Welcome to the server"));
	}

	@Test
	void titleFillsPlayerInTitleAndSubtitle() throws IOException {
		// Adds %player% to the title; the subtitle of the default config already shows the player
		// name.
		edit("config.yml", "Title: '&bWelcome'", "Title: '&bWelcome %player%'");
		assertTrue(run("join Steve").contains("[Steve] title: Welcome Steve | Steve\n"));
		edit("config.yml", "Title:\n  Activated: true", "Title:\n  Activated: false");
		assertFalse(run("join Alex").contains("title:"));
	}

	@Test
	void joinSoundsForPlayerAndAdmin() throws IOException {
		// Bob holds no permission and hears no sound. Alex holds join.sound and hears the player
		// sound. An op joining plays the admin sound to every online player, itself included.
		assertFalse(run("join Bob").contains("sound:"));
		assertTrue(run("join Alex join.sound").contains("[Alex] sound: ENTITY_PLAYER_LEVELUP 1.0 1.0\n"));
		String sounds = run("join Steve op");
		for (String name : new String[] { "Bob", "Alex", "Steve" }) {
			assertTrue(sounds.contains("[" + name + "] sound: ENTITY_ENDER_DRAGON_GROWL 1.0 1.0\n"), name);
		}
		// Sounds are written as name;volume;pitch, so 0.5 here changes only the volume printed.
		edit("config.yml", "Player: ENTITY_PLAYER_LEVELUP;1;1", "Player: ENTITY_PLAYER_LEVELUP;0.5;1");
		edit("config.yml", "Admin: ENTITY_ENDER_DRAGON_GROWL;1;1", "Admin: ENTITY_ENDER_DRAGON_GROWL;0.5;1");
		sounds = run("join Ann op");
		assertTrue(sounds.contains("[Ann] sound: ENTITY_PLAYER_LEVELUP 0.5 1.0\n") && sounds.contains("[Ann] sound: ENTITY_ENDER_DRAGON_GROWL 0.5 1.0\n"), sounds);
	}

	@Test
	void joinCommandsRunAsConsoleAndPlayer() throws IOException {
		edit("config.yml", "ActivatedConsole: false", "ActivatedConsole: true");
		// Both the switch and the list entry are matched, so the player list becomes fly %player%.
		edit("config.yml", "ActivatedPlayer: false\n  Player:\n  - 'join help'", "ActivatedPlayer: true\n  Player:\n  - 'fly %player%'");
		String shown = run("join Steve op");
		assertTrue(shown.contains("[console] The plugin version: 1.0\n"), shown);
		// fly %player% becomes fly Steve, so Steve receives both the target line and the sender
		// line.
		assertTrue(shown.contains("[Steve] Steve turned your flight on.\n[Steve] Flight turned on for Steve.\n"), shown);
		// With PlaceholderAPI on, each list must still run exactly once. The absence of "flight
		// off" shows the player command did not run twice, and the version line must reach only
		// the console.
		edit("config.yml", "PlaceholderAPI: false", "PlaceholderAPI: true");
		shown = run("join Alex op");
		assertTrue(shown.contains("[console] The plugin version: 1.0\n"), shown);
		assertFalse(shown.contains("[Alex] The plugin version"), shown);
		assertTrue(shown.contains("[Alex] Alex turned your flight on.\n"), shown);
		assertFalse(shown.contains("flight off"), shown);
	}

	@Test
	void launchPadLaunchesAlongTheLook() {
		// A stone pressure plate on top of a redstone block forms a launch pad at 0 64 0.
		run("join Steve op", "block world 0 63 0 REDSTONE_BLOCK", "block world 0 64 0 STONE_PRESSURE_PLATE");
		// Moving anywhere off the pad prints nothing.
		assertEquals("", run("move Steve world 5.5 64 0.5"));
		// Steve keeps yaw 0 and pitch 0, so he looks along (0, 0, 1); times 3, with y set to 1,
		// that gives 0 1 3.
		assertEquals("[Steve] velocity: 0.0 1.0 3.0\n[Steve] sound: ENTITY_BAT_TAKEOFF 1.0 1.0\n", run("move Steve world 0.5 64 0.5"));
		run("join Alex");
		// Yaw 90 looks along (-1, 0, 0), which gives -3 1 0. Alex gets no sound line, unlike the
		// op Steve.
		assertEquals("[Alex] velocity: -3.0 1.0 0.0\n", run("move Alex world 0.5 64 0.5 90 0"));
	}

	@Test
	void fallDamageCancelledWhileLaunchPadsAreOn() throws IOException {
		run("join Steve");
		// Fall damage is cancelled only while LaunchPad is activated.
		assertEquals("[Steve] fall damage: cancelled\n", run("fall Steve"));
		edit("config.yml", "LaunchPad:\n  Activated: true", "LaunchPad:\n  Activated: false");
		assertEquals("[Steve] fall damage: taken\n", run("fall Steve"));
	}

	@Test
	void consoleIsRefusedByPlayerCommands() {
		// Each player-only command refuses the console and then returns false, so the server also
		// prints the usage /label.
		assertEquals("[console] Only players can use this command.\n[console] /fly\n", run("/fly"));
		assertEquals("[console] Only players can use this command.\n[console] /spawn\n", run("/spawn"));
		assertEquals("[console] Only players can use this command.\n[console] /setspawn\n", run("/setspawn"));
	}

	@Test
	void missingPermissions() {
		run("join Alex join.fly", "join Bob");
		assertEquals("[Bob] You do not have permission to do that.\n", run("Bob /fly"));
		// Commands denied without any reply print nothing. Alex's join.fly is not enough to toggle
		// another player's flight.
		assertEquals("", run("Bob /join", "Bob /join help", "Bob /join version", "Bob /join reload", "Bob /setspawn", "Alex /fly Bob"));
	}

	@Test
	void unknownSoundNameIsReportedOnTheConsole() throws IOException {
		// With no move, the spawn is set at the join point 0.5 64 0.5.
		run("join Steve op", "Steve /setspawn");
		edit("config.yml", "Player: ENTITY_PLAYER_LEVELUP;1;1", "Player: NO_SUCH_SOUND;1;1");
		edit("config.yml", "sound-command-spawn: ENTITY_ENDERMAN_TELEPORT;1;1", "sound-command-spawn: NO_SUCH_SOUND;1;1");
		// An unknown sound name is reported on the console with the plugin prefix instead of
		// failing the join.
		assertTrue(run("join Alex join.sound").contains("[console] [Join] The sound: NO_SUCH_SOUND does not exist.\n"
				+ "[console] [Join] Remember that in 1.9 onwards all Minecraft have benn changed\n"));
		String spawn = run("Steve /spawn");
		assertTrue(spawn.contains("[console] [Join] The Sound: NO_SUCH_SOUND Does not exist.\n"), spawn);
		// The bad spawn sound is reported, but the teleport and the confirmation still go through.
		assertTrue(spawn.contains("[Steve] teleport: world 0.5 64.0 0.5 0.0 0.0\n[Steve] You have been teleported to the spawn.\n"), spawn);
	}

	@Test
	void spawnWithoutASpawnInThatWorld() {
		run("join Steve op");
		assertEquals("[Steve] There is no spawn set in this world.\n", run("Steve /spawn"));
		// The spawn is stored per world, so setting it in world leaves nether without one.
		run("Steve /setspawn", "move Steve nether 0 64 0");
		assertEquals("[Steve] There is no spawn set in this world.\n", run("Steve /spawn"));
	}

	@Test
	void placeholderApiBranch() throws IOException {
		// In this branch %player_name% is filled in by PlaceholderAPI. The join message is
		// replaced as a whole, while the quit message keeps its default.
		edit("config.yml", "PlaceholderAPI: false", "PlaceholderAPI: true");
		edit("config.yml", "JoinMessage: '&8[&a+&8] &7%player%'", "JoinMessage: '%player_name% is here'");
		edit("config.yml", "Title: '&bWelcome'", "Title: '&bHi %player_name%'");
		String shown = run("join Steve");
		assertTrue(shown.endsWith("[broadcast] Steve is here\n"), shown);
		assertTrue(shown.contains("[Steve] title: Hi Steve | Steve\n[Steve] Welcome"), shown);
		assertEquals("[broadcast] [-] Steve\n", run("quit Steve"));
	}
}
