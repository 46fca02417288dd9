/* Stand-in of a Bukkit server (see the README): a player of the console server. */
package org.bukkit;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

class ConsolePlayer implements Player {

	final String name;
	final Set<String> permissions = new HashSet<>();
	boolean online;
	boolean banned;

	ConsolePlayer(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Only permissions added with perm count here, whereas Bukkit also grants default
		// permissions and, to operators, the op-default ones.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public void kickPlayer(String message) {
		online = false;
		System.out.println(name + " was kicked: " + message);
	}

	@Override
	public boolean isBanned() {
		return banned;
	}

	@Override
	public void setBanned(boolean banned) {
		this.banned = banned;
	}
}
