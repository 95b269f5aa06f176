/*
 * Runs the /join command, which has help, version and reload subcommands and shows a usage list
 * when no argument is given. Console and player senders take separate branches: the console needs
 * no permission, while each player subcommand checks its own node or join.*. Reload has the plugin
 * re-read both the main config and the messages file before the confirmation text is fetched. The
 * first argument is matched case-insensitively, and any other word gets no reply; so does a player
 * who lacks the permission.
 */
package join.commands;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PrincipalCommand implements CommandExecutor{
	
	private main plugin;

	public PrincipalCommand(main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Every path reaches the single return true, so Bukkit never prints the usage text for this
	 * command.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		if(!(sender instanceof Player)){
			if (args.length > 0){
				// args[0] is tested against each subcommand in turn, and at most one matches
				// because the three words differ.
				if(args[0].equalsIgnoreCase("help")){
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/fly"));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/spawn"));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/setspawn"));
					Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
				}
				if (args.length > 0){
					if(args[0].equalsIgnoreCase("version")){
						// The console reads the version from the plugin's version field, while the
						// player branch reads it from the plugin description.
						Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lThe plugin version: &3&l" + plugin.version));
					}
					if (args.length > 0){
						if(args[0].equalsIgnoreCase("reload")){
							// The listeners call plugin.getConfig() on every event rather than
							// keeping a copy, so they see the reloaded values on their next event.
							plugin.reloadConfig();
							plugin.reloadMessages();
							// The reload message is read after reloading, from the new messages file.
							FileConfiguration messages = plugin.getMessages();
							String reload = "Messages.reload";
							Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
						}
					}
				}
			} else {
				// With no arguments the console gets the list of subcommands.
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join help"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join reload"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join version"));
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
			}
		}else if (args.length > 0){
			if(args[0].equalsIgnoreCase("help")){
				// The cast holds because console senders were handled in the branch above.
				Player p = (Player)sender;
				if(p.hasPermission("join.help") || p.hasPermission("join.*")){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/fly"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/spawn"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/setspawn"));
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
				}
			}
			if (args.length > 0){
				if(args[0].equalsIgnoreCase("version")){
					Player p = (Player)sender;
					if(p.hasPermission("join.version") || p.hasPermission("join.*")){
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lThe plugin version: &3&l" + plugin.getDescription().getVersion()));
					}
				}
				if (args.length > 0){
					if(args[0].equalsIgnoreCase("reload")){
						Player p = (Player)sender;
						if(p.hasPermission("join.reload") || p.hasPermission("join.*")){
							plugin.reloadConfig();
							plugin.reloadMessages();
							FileConfiguration messages = plugin.getMessages();
							String reload = "Messages.reload";
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
							}
						}
					}
				}
		} else {
			Player p = (Player)sender;
			// The bare /join usage list needs the permission node join itself, or join.*.
			if(p.hasPermission("join") || p.hasPermission("join.*")){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join help"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join reload"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join version"));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
			}
		}
		return true;
	}
}
