/*
 * Toggles a player's ability to fly, either for the sender when there are no arguments or for a
 * named online player when there is one argument. Each toggle flips setAllowFlight from its
 * current state. It then sends texts from the plugin's messages file, with color codes translated.
 */
package join.commands;

import java.util.ArrayList;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

	ArrayList<Player> flyPlayer;
	private main plugin;

	public Fly(main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Console senders get an error and a false return, which makes Bukkit show the command's usage
	 * text; every other path returns true.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player)){
			FileConfiguration messages = plugin.getMessages();
			String No = "Console.NoExecuteConsole";
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
			return false;
		}
		
		if(sender instanceof Player){
			Player player = (Player) sender;
			FileConfiguration message = plugin.getMessages();
			int len = args.length;
			// The self toggle needs join.fly or join.*. With neither, the NotPermission text is
			// sent and flight stays as it was.
			if(len == 0) {
				if (player.hasPermission("join.fly") || player.hasPermission("join.*")) {
					if(player.getAllowFlight() == false) {
						String FlyOn = "Fly.FlyEnable";
						player.setAllowFlight(true);
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(FlyOn).replace("%player%", player.getName())));
					} else {
					String FlyOff = "Fly.FlyDisable";
					player.setAllowFlight(false);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(FlyOff).replace("%player%", player.getName())));
					}
				} else {
					String NoPermission = "Permission.NotPermission";
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(NoPermission)));
				}
				return true;
			}
			// Toggling another player needs join.fly.others only. Without it, or when no online
			// player is found for the name, nothing is sent and the method falls through to return
			// true. Two or more arguments also end there.
			if(len == 1){
				if (player.hasPermission("join.fly.others")) {
					Player target = Bukkit.getPlayer(args[0]);
					if(target != null){
						if(target.getAllowFlight() == false) {
							target.setAllowFlight(true);
							String FlyOnOther = "Fly.FlyEnabledOther";
							String FlyOn = "Fly.FlyEnable";
							// The target's message fills %player% with the sender's name, while
							// the sender's confirmation fills %target% with the target's name.
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(FlyOn).replace("%player%", player.getName())));
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(FlyOnOther).replace("%target%", target.getName())));
						} else {
						target.setAllowFlight(false);
						String FlyOffOther = "Fly.FlyDisabledOther";
						String FlyOff = "Fly.FlyDisable";
						target.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(FlyOff).replace("%player%", player.getName())));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.getString(FlyOffOther).replace("%target%", target.getName())));
						}
					return true;
					}
				}
			}
		}
		return true;
	}

}
