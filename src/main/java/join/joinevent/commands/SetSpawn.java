/*
 * Stores the calling player's current position as the spawn of the world they stand in, under
 * Spawn.<world>.x/y/z/yaw/pitch in the main config. It then saves the config and confirms, with
 * the world name put in place of %world%. Console senders get No-execute-console and false, and
 * players without JoinEvent.SetSpawn get no reply.
 */
package join.joinevent.commands;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor{

	
	private main plugin;
	public SetSpawn(main plugin) {
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
		if(!(sender instanceof Player)) {
			FileConfiguration messages = plugin.getMessages();
			String No = "Messages.No-execute-console";
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
			return false;
		}
				Player jugador = (Player) sender;
				if(jugador.hasPermission("JoinEvent.SetSpawn")) {
				FileConfiguration config = plugin.getConfig();
				FileConfiguration messages = plugin.getMessages();
				Location l = jugador.getLocation();
				// Each number is stored as a string through + "", which is why Spawn and Jugador
				// read these keys with getString and parse them back. Each world keeps one spawn,
				// and running the command again in the same world overwrites it.
				config.set("Spawn." + l.getWorld().getName() + ".x", l.getX() + "");
				config.set("Spawn." + l.getWorld().getName() + ".y", l.getY() + "");
				config.set("Spawn." + l.getWorld().getName() + ".z", l.getZ() + "");
				config.set("Spawn." + l.getWorld().getName() + ".yaw", l.getYaw() + "");
				config.set("Spawn." + l.getWorld().getName() + ".pitch", l.getPitch() + "");
				// Saving writes the new keys to the config file on disk.
				plugin.saveConfig();
				String sucefully = "Messages.Sucefully-setspawn";
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(sucefully))
						.replace("%world%", l.getWorld().getName()));
				return true;
	  				}
	  			
		// Only players lacking JoinEvent.SetSpawn reach this line, and they receive no message.
		return true;
	}

}
