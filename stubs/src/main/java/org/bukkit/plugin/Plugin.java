/* Stand-in of the Bukkit API (see the README). */
package org.bukkit.plugin;

public interface Plugin {
}
