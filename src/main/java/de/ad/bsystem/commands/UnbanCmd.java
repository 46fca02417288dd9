/*
 * Handles the unban command. With banmanager.unban and exactly one name, it looks up the player,
 * including players who are not online, and clears their banned flag if it is set. Each other
 * outcome (missing permission, wrong argument count, a player who is not banned, or a name
 * matching the sender) sends its own prefixed message from a freshly read config.yml. Every path
 * returns true.
 */
package de.ad.bsystem.commands;

import de.ad.bsystem.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class UnbanCmd implements CommandExecutor {
	
	public Main plugin;

	public UnbanCmd(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		File config = new File(plugin.getDataFolder().getPath(), "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		CommandSender player = sender;
		if (player.hasPermission("banmanager.unban")) {
			if (args.length == 1) {
				// An offline lookup by name is needed because players banned by the ban command
				// have been kicked and can no longer be online.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("user-not-found")));
					return true;
				}
				if (target.isBanned()) {
					if (!(target.getName() == player.getName())) {
						// Clearing the flag lets JoinListener admit the player at their next
						// login; the unban-msg reply names them through %user%.
						target.setBanned(false);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("unban-msg")).replace("%user%", target.getName()));
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("selfban")));
						return true;
					}
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("is-not-banned").replace("%user%", target.getName())));
					return true;
				}
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("unban-length")));
				return true;
			}
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("no-perm")));
			return true;
		}
		return true;
	}

}
