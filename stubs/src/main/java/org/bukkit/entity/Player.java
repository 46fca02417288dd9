/* Stand-in of the Bukkit API (see the README). */
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {

	void kickPlayer(String message);
}
