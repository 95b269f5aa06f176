// Stand-in for the Bukkit API (not served by any registry): a command that an executor is handed.
package org.bukkit.command;

public class Command {
}
