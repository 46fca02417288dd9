package de.ad.bsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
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
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

/** The plug-in as the stand-in server loads it from plugin.yml, fed console lines (run in target/). */
class BanManagerTest {

	static final File CONFIG = new File("plugins/BanManager/config.yml");
	static final String PREFIX = "\u00a78[\u00a7cBanManager\u00a78] \u00a77";

	static String console(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			ConsoleServer.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	/** The lines that a player is sent, each after the prefix. */
	static String said(String name, String... messages) {
		StringBuilder lines = new StringBuilder();
		for (String message : messages) {
			lines.append("[" + name + "] " + PREFIX + message + "\n");
		}
		return lines.toString();
	}

	@BeforeEach
	void firstStart() {
		CONFIG.delete();
	}

	@Test
	void startWritesTheDefaultsThenKeepsWhatAUserEdited() throws Exception {
		assertTrue(console().startsWith("[BanManager] Config succesfully created!"));
		Map<?, ?> defaults = new Yaml().load(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8));
		assertEquals(15, defaults.size());
		assertEquals("&8[&cBanManager&8] &7", defaults.get("prefix"));

		Files.write(CONFIG.toPath(), "prefix: '&a'\nsucc-reload: Neu geladen!\n".getBytes(StandardCharsets.UTF_8));
		String printed = console("join Admin", "Admin /breload");
		assertTrue(printed.startsWith("[BanManager] Config succesfully loaded!"));
		assertTrue(printed.contains("[Admin] \u00a7aNeu geladen!"), printed);
	}

	@Test
	void reloadAnswersSuccessOrUsage() throws Exception {
		String printed = console("join Admin", "Admin /breload", "Admin /breload now");
		assertTrue(printed.endsWith(said("Admin", "Die Config wurde erfolgreich reloadet!", "Benutze '/breload'")), printed);
	}

	@Test
	void banKicksAndBansTheTargetAndTellsEveryoneOnline() throws Exception {
		String printed = console("join Admin", "perm Admin banmanager.ban", "join Bob", "join Dora", "Admin /b Bob");
		assertTrue(printed.endsWith("Bob was kicked: \u00a7cDu wurdest vom Server gebannt!\n" + said("Admin", "Du hast den Spieler Bob gebannt!", "Der Spieler Bob wurde gebannt!")
				+ said("Dora", "Der Spieler Bob wurde gebannt!")), printed);
		assertNull(Bukkit.getPlayerExact("Bob"));
	}

	@Test
	void banRefusesWithoutPermissionOrOneTargetAndSparesProtectedPlayersAndTheBanner() throws Exception {
		String printed = console("join Admin", "perm Admin banmanager.ban", "join Dora", "perm Dora banmanager.antiban",
				"Dora /b Admin", "Admin /b", "Admin /b Zed", "Admin /b Dora", "Admin /b Admin");
		assertTrue(printed.endsWith(said("Dora", "Du hast dafuer keine Rechte!") + said("Admin", "Benutze '/b <Spieler>'", "Spieler nicht gefunden!",
				"Du kannst den Spieler Dora nicht bannen!", "Du kannst dich nicht selber bannen!")), printed);
		assertNotNull(Bukkit.getPlayerExact("Dora"));
	}
}
