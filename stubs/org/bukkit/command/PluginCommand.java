// Stand-in for the Bukkit API (not served by any registry): a command of plugin.yml, with the executor that handles it.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Null until set; Bukkit's falls back to the owning plugin.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
