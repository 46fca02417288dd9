/*
 * Rejects logins of banned players and alerts staff. Once Main registers it, the handler runs on
 * each PlayerLoginEvent and reads config.yml. For a banned player it denies entry with the
 * ban-login text, then sends the try-join message to every online player who holds
 * banmanager.seejoins.
 */
package de.ad.bsystem.listener;

import de.ad.bsystem.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class JoinListener implements Listener {

	public Main plugin;
	
	public JoinListener(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void login(PlayerLoginEvent e) {
	Player p = e.getPlayer();
	File config = new File(plugin.getDataFolder().getPath(), "config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		if(p.isBanned()) {
		e.disallow(PlayerLoginEvent.Result.KICK_BANNED, ChatColor.translateAlternateColorCodes('&', cfg.getString("ban-login")));
		e.setKickMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("ban-login")));
			// The rejected player is still logging in and not yet among the online players, so
			// only others receive the try-join notice.
			for(Player on : Bukkit.getOnlinePlayers()) {
				if(on.hasPermission("banmanager.seejoins")) {
					on.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("try-join")).replace("%user%", p.getName()));
				}
			}
		}
	}
}
