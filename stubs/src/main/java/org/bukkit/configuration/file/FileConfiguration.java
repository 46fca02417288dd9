/* Stand-in of the Bukkit API (see the README). */
package org.bukkit.configuration.file;

public abstract class FileConfiguration {
}
