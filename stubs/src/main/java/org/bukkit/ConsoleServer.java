/* Stand-in of a Bukkit server (see the README): loads the plug-in from plugin.yml, then reads console lines. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleServer {

	/** The server's own console, which holds every permission. */
	static final CommandSender CONSOLE = new CommandSender() {

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}
	};

	public static void main(String[] args) throws Exception {
		Bukkit.players.clear();
		Bukkit.listeners.clear();
		ClassLoader loader = ConsoleServer.class.getClassLoader();
		JavaPlugin plugin;
		try (InputStream description = loader.getResourceAsStream("plugin.yml")) {
			plugin = JavaPlugin.load(new Yaml().load(description), loader);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			PluginCommand command = words.length > 1 && words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
			if (words.length == 2 && words[0].equals("join")) {
				join(words[1]);
			} else if (words.length == 3 && words[0].equals("perm")) {
				player(words[1]).permissions.add(words[2]);
			} else if (command != null) {
				// Bukkit would first check the permission that plugin.yml gives the command, but
				// here the executor runs at once, even for a named sender who never joined.
				command.execute(words[0].equals(CONSOLE.getName()) ? CONSOLE : player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else {
				System.out.println("Type join NAME, perm NAME PERMISSION or NAME /COMMAND ARGS...");
			}
		}
	}

	/** NAME tries to log in: the login event goes to the @EventHandler methods of the registered listeners. */
	public static PlayerLoginEvent join(String name) throws ReflectiveOperationException {
		ConsolePlayer player = player(name);
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		for (Listener listener : Bukkit.listeners) {
			// Only public methods are scanned, in reflection order, whereas Bukkit also registers
			// non-public handlers and calls them by priority.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerLoginEvent.class) {
					method.invoke(listener, event);
				}
			}
		}
		if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			player.online = true;
			System.out.println(name + " joined");
		} else {
			System.out.println(name + " was refused: " + event.getKickMessage());
		}
		return event;
	}

	private static ConsolePlayer player(String name) {
		return Bukkit.players.computeIfAbsent(name, ConsolePlayer::new);
	}
}
