/*
 * Handles the ban command. On every call it reads config.yml from the plugin's data folder and
 * checks that the sender has banmanager.ban. It needs exactly one argument naming an online
 * player, and it refuses targets that hold banmanager.antiban or that share the sender's own name.
 * A successful ban kicks the target with the ban-login text, marks them banned and confirms to the
 * sender, then passes the target to BanListener, which broadcasts the ban-msg text. Every branch
 * sends a prefixed, colour-translated message and returns true, so the server never shows the
 * command's usage line.
 */
package de.ad.bsystem.commands;

import de.ad.bsystem.listener.BanListener;
import de.ad.bsystem.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BanCmd implements CommandExecutor {

	public Main plugin;

	public BanCmd(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Loading the file on each call means edits to config.yml take effect without restarting,
		// and all message keys come from this fresh copy.
		File config = new File(plugin.getDataFolder().getPath(), "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		CommandSender player = sender;
		if (player.hasPermission("banmanager.ban")) {
			if (args.length == 1) {
				// Only a player who is online right now under that name matches; an offline name
				// yields null and gets the user-not-found reply.
				Player target = Bukkit.getPlayerExact(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) +  cfg.getString("user-not-found"));
					return true;
				}
				if (!target.hasPermission("banmanager.antiban")) {
				if (target.getName() != player.getName()) {
					// The kick removes the player right away, and the banned flag makes
					// JoinListener reject every later login until UnbanCmd clears it.
					target.kickPlayer(ChatColor.translateAlternateColorCodes('&', cfg.getString("ban-login")));
					target.setBanned(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("banner-msg")).replace("%user%", target.getName()));
					BanListener banListener = new BanListener(plugin);
					banListener.leave(target);
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("selfban")));
					return true;
				}
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("antiban-perm")).replace("%user%", target.getName()));
					return true;
				}
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("ban-length")));
				return true;
			}
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("no-perm")));
			return true;
		}
		return true;
	}

}
