/*
 * Handles the /join command for the console and for players. With "reload" as the first argument
 * it reloads the config and the messages, then confirms using the freshly loaded messages. Any
 * other first argument gets a fixed red error, and no argument shows help text taken from the
 * messages file. The console skips permission checks, while players need JoinEvent.reload for
 * anything at all. Every branch ends in returning true.
 */
package join.joinevent.commands;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class JoinCommand implements CommandExecutor{
	
	private main plugin;
	public JoinCommand(main plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
		// On the console path no permission is checked, and with no argument only the reload help
		// line is shown.
		if(!(sender instanceof Player)) {
			if(args.length > 0) {
				if(args[0].equalsIgnoreCase("reload")) {
					plugin.reloadConfig();
					// Both files are reloaded before the confirmation key is looked up, so an
					// edited Reloaded-plugin text shows up in this very reply.
					plugin.reloadMessages();
					FileConfiguration messages = plugin.getMessages();
	  				String reload = "Messages.Reloaded-plugin";
	  				// The confirmation is read from the messages just reloaded.
	  				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
					return true;
				}else {
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "That command does not exist");
					return true;
				}
			}else {
				FileConfiguration messages = plugin.getMessages();
				String help = "Help.reload";
				Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + " /join reload" + ChatColor.DARK_AQUA + " - " + ChatColor.translateAlternateColorCodes('&', messages.getString(help)));
			}
		}else {
			Player jugador = (Player) sender;
			// Players without JoinEvent.reload are stopped here, even when they only want the help
			// text. The JoinEvent check below therefore only matters for players who already hold
			// JoinEvent.reload.
			if(!jugador.hasPermission("JoinEvent.reload")) {
				FileConfiguration messages = plugin.getMessages();
				String No = "Messages.message-no-permission";
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
				return true;
			}
		  if(args.length > 0) {
	  			if(args[0].equalsIgnoreCase("reload")) {
					plugin.reloadConfig();
					plugin.reloadMessages();
	  				String reload = "Messages.Reloaded-plugin";
	  				FileConfiguration messages = plugin.getMessages();
	  				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
					return true;
	  			}else {
	  				jugador.sendMessage(ChatColor.RED + "That command does not exist");
	  				return true;
	  			}
	  		}else  {
	  			// With no argument, a player must also hold JoinEvent to see the help; without it
	  			// they get the no-permission message and fall through to the final return.
	  			if(!jugador.hasPermission("JoinEvent")) {
					String No = "Messages.message-no-permission";
					FileConfiguration messages = plugin.getMessages();
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
				}else {
					FileConfiguration messages = plugin.getMessages();
					String help = "Help.reload";
					String spawn = "Help.spawn";
					String setspawn = "Help.set-spawn";
					// Each help line joins a fixed coloured command name with a description from
					// the messages file, and only the description has its & codes translated.
					jugador.sendMessage(ChatColor.AQUA + " /join reload" + ChatColor.DARK_AQUA + " - " + ChatColor.translateAlternateColorCodes('&', messages.getString(help)));
					jugador.sendMessage(ChatColor.AQUA + " /spawn" + ChatColor.DARK_AQUA + " - " + ChatColor.translateAlternateColorCodes('&', messages.getString(spawn)));
					jugador.sendMessage(ChatColor.AQUA + " /setspawn" + ChatColor.DARK_AQUA + " - " + ChatColor.translateAlternateColorCodes('&', messages.getString(setspawn)));
					return true;
				}
	  		}
		}
		return true;
	}
}
