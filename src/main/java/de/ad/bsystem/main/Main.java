/*
 * Plugin entry point. onEnable binds the b, bunban and breload commands to their executors,
 * registers the login listener and makes sure config.yml exists. On first start it fills a fresh
 * configuration with default German texts for every key the commands and listeners read; an
 * existing file is loaded as it is. Either way the configuration is saved back, so the file exists
 * before any command runs.
 */
package de.ad.bsystem.main;

import de.ad.bsystem.commands.BanCmd;
import de.ad.bsystem.commands.ConfigReloadCmd;
import de.ad.bsystem.commands.UnbanCmd;
import de.ad.bsystem.listener.JoinListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	File config = new File(getDataFolder().getPath(), "config.yml");
	FileConfiguration cfg;
	
	public Main(){
		this.cfg = YamlConfiguration.loadConfiguration(this.config);
	}
	
	
	@Override
	public void onEnable() {
		// Each executor receives this plugin so it can find config.yml through getDataFolder on
		// every call.
		getCommand("b").setExecutor(new BanCmd(this));
		getCommand("bunban").setExecutor(new UnbanCmd(this));
		getCommand("breload").setExecutor(new ConfigReloadCmd(this));
		Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
		
		File config = new File(getDataFolder().getPath(), "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		// Existence is checked after loading: a missing file just yields an empty configuration,
		// which the defaults below then fill.
		if(!config.exists()) {
			cfg.set("prefix", "&8[&cBanManager&8] &7");
			cfg.set("ban-msg", "Der Spieler %user% wurde gebannt!");
			cfg.set("ban-login", "&cDu wurdest vom Server gebannt!");
			cfg.set("user-not-found", "Spieler nicht gefunden!");
			cfg.set("banner-msg", "Du hast den Spieler %user% gebannt!");
			cfg.set("ban-length", "Benutze '/b <Spieler>'");
			cfg.set("reload-length", "Benutze '/breload'");
			cfg.set("unban-length", "Benutze '/bunban <Spieler>'");
			cfg.set("antiban-perm", "Du kannst den Spieler %user% nicht bannen!");
			cfg.set("selfban", "Du kannst dich nicht selber bannen!");
			cfg.set("no-perm", "Du hast dafuer keine Rechte!");
			cfg.set("is-not-banned", "Der Spieler %user% ist nicht gebannt!");
			cfg.set("unban-msg", "Der Spieler %user% wurde entbannt!");
			cfg.set("try-join", "Der Spieler %user% hat versucht den Server zu betreten!");
			cfg.set("succ-reload", "Die Config wurde erfolgreich reloadet!");
			System.out.println("[BanManager] Config succesfully created!");
		} else {
			System.out.println("[BanManager] Config succesfully loaded!");
		}
		try {
			// On first start, saving creates config.yml with the defaults; on later starts it
			// rewrites the file from the values just loaded.
			cfg.save(config);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
