/* Stand-in of the Bukkit API (see the README): a command. */
package org.bukkit.command;

public abstract class Command {
}
