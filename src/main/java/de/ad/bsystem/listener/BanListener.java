/*
 * Announces a ban to the whole server: leave reads config.yml afresh and broadcasts the prefix
 * plus the ban-msg text, with %user% replaced by the target's name. It is not registered for
 * events; BanCmd calls leave directly after each ban.
 */
package de.ad.bsystem.listener;

import de.ad.bsystem.main.Main;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class BanListener {

	public Main plugin;

	public BanListener(Main plugin) {
		this.plugin = plugin;
	}

	public void leave(Player target) {
		File config = new File(plugin.getDataFolder().getPath(), "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("ban-msg")).replace("%user%", target.getName()));
	}
}
