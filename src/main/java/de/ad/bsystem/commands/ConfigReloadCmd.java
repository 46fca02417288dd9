/*
 * Answers the reload command by re-reading config.yml from the plugin's data folder and replying
 * with succ-reload, or with reload-length when any argument is given. No permission is checked
 * here. The reloaded values stay in a local object, since the other commands and listeners read
 * the file again on each use.
 */
package de.ad.bsystem.commands;

import de.ad.bsystem.main.Main;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigReloadCmd implements CommandExecutor {

	public Main plugin;

	public ConfigReloadCmd(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		File config = new File(plugin.getDataFolder().getPath(), "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		CommandSender player = sender;
		if (args.length == 0) {
			try {
				// Load failures are only printed to the console; the success message is sent
				// anyway, using whatever values cfg already holds.
				cfg.load(config);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
			}
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("succ-reload")));
			return true;
		} else {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', cfg.getString("reload-length")));
			return true;
		}
	}
}
