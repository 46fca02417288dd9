package de.ad.bsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ConsoleServer;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** The plug-in as the stand-in server loads it from plugin.yml, fed console lines (run in target/). */
class BanManagerTest {

	/**
	 * Relative path, so it resolves against the working directory; the folder is named after the
	 * name in plugin.yml.
	 */
	static final File CONFIG = new File("plugins/BanManager/config.yml");
	/**
	 * Every plug-in message starts with this prefix, already translated; said() puts it after the
	 * recipient tag.
	 */
	static final String PREFIX = "\u00a78[\u00a7cBanManager\u00a78] \u00a77";

	/**
	 * Runs one whole server start on the given lines and returns everything it printed; main
	 * returns once readLine reaches the end of that input.
	 */
	static String console(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		// Autoflush, so every println is in the buffer before it is read back.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ConsoleServer.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	/**
	 * said("Bob", "a", "b") gives "[Bob] " + PREFIX + "a\n" followed by the same for "b".
	 */
	static String said(String name, String... messages) {
		StringBuilder lines = new StringBuilder();
		for (String message : messages) {
			lines.append("[" + name + "] " + PREFIX + message + "\n");
		}
		return lines.toString();
	}

	@BeforeEach
	void firstStart() {
		// Each test is a first start. A missing file only makes delete return false.
		CONFIG.delete();
	}

	@Test
	void startWritesTheDefaultsThenKeepsWhatAUserEdited() throws Exception {
		assertTrue(console().startsWith("[BanManager] Config succesfully created!"));
		// The defaults file holds 15 top-level keys.
		assertEquals(15, new Yaml().<Map<?, ?>>load(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8)).size());

		// The next start must load this edit rather than recreate the file, and the reply shows
		// the edited prefix '&a' translated.
		Files.write(CONFIG.toPath(), "prefix: '&a'\nsucc-reload: Neu geladen!\n".getBytes(StandardCharsets.UTF_8));
		String printed = console("join Admin", "Admin /breload");
		assertTrue(printed.startsWith("[BanManager] Config succesfully loaded!"));
		assertTrue(printed.contains("[Admin] \u00a7aNeu geladen!"), printed);
	}

	@Test
	void reloadAnswersSuccessOrUsage() throws Exception {
		String printed = console("join Admin", "CONSOLE /breload", "Admin /breload now");
		// endsWith skips the start and join lines; only the replies must come last, and in this
		// order.
		assertTrue(printed.endsWith(said("CONSOLE", "Die Config wurde erfolgreich reloadet!") + said("Admin", "Benutze '/breload'")), printed);
	}

	@Test
	void banKicksAndBansTheTargetAndTellsEveryoneOnline() throws Exception {
		String printed = console("join Admin", "join Bob", "join Dora", "CONSOLE /b Bob");
		// Bob is kicked before the broadcast, so only Admin and Dora get it, in join order.
		assertTrue(printed.endsWith("Bob was kicked: \u00a7cDu wurdest vom Server gebannt!\n" + said("CONSOLE", "Du hast den Spieler Bob gebannt!") + said("Admin", "Der Spieler Bob wurde gebannt!")
				+ said("Dora", "Der Spieler Bob wurde gebannt!")), printed);
		assertTrue(Bukkit.getOfflinePlayer("Bob").isBanned());
	}

	@Test
	void banRefusesWithoutPermissionOrOneTargetAndSparesProtectedPlayersAndTheBanner() throws Exception {
		String printed = console("join Admin", "perm Admin banmanager.ban", "join Dora", "perm Dora banmanager.antiban",
				"Dora /b Admin", "Admin /b", "Admin /b Zed", "Admin /b Dora", "Admin /b Admin");
		assertTrue(printed.endsWith(said("Dora", "Du hast dafuer keine Rechte!") + said("Admin", "Benutze '/b <Spieler>'", "Spieler nicht gefunden!",
				"Du kannst den Spieler Dora nicht bannen!", "Du kannst dich nicht selber bannen!")), printed);
	}

	@Test
	void loginRefusesABannedPlayerAndTellsOnlyThoseWhoSeeJoins() throws Exception {
		// Carl lacks banmanager.seejoins, so he hears nothing of Bob's attempt.
		String printed = console("join Admin", "perm Admin banmanager.ban", "perm Admin banmanager.seejoins", "join Carl", "join Bob", "Admin /b Bob", "join Bob", "join Eve");
		assertTrue(printed.endsWith(said("Admin", "Der Spieler Bob hat versucht den Server zu betreten!") + "Bob was refused: \u00a7cDu wurdest vom Server gebannt!\nEve joined\n"), printed);
		// The ban lasts past main until the next start clears the players, so a direct login is
		// still refused.
		assertEquals(PlayerLoginEvent.Result.KICK_BANNED, ConsoleServer.join("Bob").getResult());
	}

	@Test
	void unbanLetsABannedPlayerJoinAgain() throws Exception {
		String printed = console("join Admin", "perm Admin banmanager.ban", "join Bob", "Admin /b Bob", "CONSOLE /bunban Bob", "join Bob");
		assertTrue(printed.endsWith(said("CONSOLE", "Der Spieler Bob wurde entbannt!") + "Bob joined\n"), printed);
	}

	@Test
	void unbanRefusesWithoutPermissionOrOneKnownBannedTarget() throws Exception {
		// Carl is known but was never banned.
		String printed = console("join Admin", "perm Admin banmanager.unban", "join Carl", "Carl /bunban Admin", "Admin /bunban", "Admin /bunban Zed", "Admin /bunban Carl");
		assertTrue(printed.endsWith(said("Carl", "Du hast dafuer keine Rechte!") + said("Admin", "Benutze '/bunban <Spieler>'", "Spieler nicht gefunden!", "Der Spieler Carl ist nicht gebannt!")), printed);
	}
}
