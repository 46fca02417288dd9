/* Stand-in of the Bukkit API (see the README): the console server's players and listeners. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
	static final List<Listener> listeners = new ArrayList<>();

	public static Player getPlayerExact(String name) {
		// The lookup is case-sensitive here, while Bukkit's exact-name match ignores case.
		ConsolePlayer player = players.get(name);
		return player != null && player.online ? player : null;
	}

	/** Null for a name that the server has never seen. */
	public static OfflinePlayer getOfflinePlayer(String name) {
		// Bukkit instead returns an OfflinePlayer object even for a name it has never seen.
		return players.get(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return players.values().stream().filter(player -> player.online).collect(Collectors.toList());
	}

	public static int broadcastMessage(String message) {
		Collection<? extends Player> online = getOnlinePlayers();
		for (Player player : online) {
			player.sendMessage(message);
		}
		return online.size();
	}

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> listeners.add(listener);
	}
}
