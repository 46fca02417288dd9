/* Stand-in of the Bukkit API (see the README). */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	boolean isBanned();

	void setBanned(boolean banned);

	void kickPlayer(String message);
}
