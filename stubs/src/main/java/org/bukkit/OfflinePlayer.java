/* Stand-in of the Bukkit API (see the README): a player whom the server knows, online or not. */
package org.bukkit;

public interface OfflinePlayer {

	String getName();

	boolean isBanned();

	void setBanned(boolean banned);
}
