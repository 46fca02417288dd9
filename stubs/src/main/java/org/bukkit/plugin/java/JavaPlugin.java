/* Stand-in of the Bukkit API (see the README): only the plug-in that load() makes has a data folder and commands. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private static Map<String, Object> loading;
	private final Map<Object, PluginCommand> commands = new HashMap<>();
	private File dataFolder;

	public JavaPlugin() {
		// Bukkit throws for a plug-in that its class loader did not make; this stub leaves such a
		// plug-in blank.
		if (loading != null) {
			dataFolder = new File("plugins", (String) loading.get("name"));
			for (Object name : ((Map<?, ?>) loading.get("commands")).keySet()) {
				commands.put(name, new PluginCommand());
			}
			loading = null;
		}
	}

	/** What the server does with plugin.yml: makes the main class it names and enables it. */
	public static JavaPlugin load(Map<String, Object> description, ClassLoader loader) throws ReflectiveOperationException {
		loading = description;
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}
}
