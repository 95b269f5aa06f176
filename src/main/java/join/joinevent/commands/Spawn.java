/*
 * Teleports a player to the spawn stored for the world they are currently in, parsing the string
 * coordinates that SetSpawn wrote under Spawn.<world>. Before teleporting it plays the sound set
 * in Sounds.sound-command-spawn, and afterwards it sends Teleport-Spawn. If there is no Spawn
 * section, or none of its keys equals the world name, Undefined-Spawn is sent instead. No
 * permission is checked, and console senders get No-execute-console and false.
 */
package join.joinevent.commands;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor{
	
	private main plugin;
	public Spawn(main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command comando, String label, String[] args) {
		if(!(sender instanceof Player)) {
			FileConfiguration messages = plugin.getMessages();
			String No = "Messages.No-execute-console";
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(No)));
			// Returning false makes Bukkit also show the command's usage text to the console.
			return false;
		}else {
			FileConfiguration config = plugin.getConfig();
			FileConfiguration messages = plugin.getMessages();
			Player jugador = (Player) sender;
			String world = jugador.getWorld().getName();
			if(config.contains("Spawn")) {
				// getKeys(false) lists only the direct children, which are the world names. They
				// are compared with equals, so a name must match exactly, including case.
				for (String key : config.getConfigurationSection("Spawn").getKeys(false)) {
					if(world.equals(key)) {
						// A missing or non-numeric coordinate throws here, before any sound plays
						// or any teleport happens.
						double x = Double.valueOf(config.getString("Spawn." + key + ".x"));
						double y = Double.valueOf(config.getString("Spawn." + key + ".y"));
						double z = Double.valueOf(config.getString("Spawn." + key + ".z"));
						float yaw = Float.valueOf(config.getString("Spawn." + key + ".yaw"));
						float pitch = Float.valueOf(config.getString("Spawn." + key + ".pitch"));	
						
						String sounds = config.getString("Sounds.sound-command-spawn");
			  			// The expected format is "NAME;volume;pitch", for example "NAME;1;1.0".
			  			// NAME must be a Bukkit Sound constant; a bad sound is reported and the teleport still happens.
			  			String[] separados = sounds.split(";");
			  			// Sound.valueOf throws IllegalArgumentException for an unknown name, and a
			  			// bad number throws NumberFormatException, which is a subclass of it.
			  			// Fewer than three parts gives ArrayIndexOutOfBoundsException. Each of
			  			// these only logs two console lines.
			  			try {
			  				float volumen = Float.valueOf(separados[1]);
			  				float soundPitch = Float.valueOf(separados[2]);
			  				Sound sound = Sound.valueOf(separados[0]);
			  				jugador.playSound(jugador.getLocation(), sound, volumen, soundPitch);
			  			}catch(IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			  			    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lThe Sound: " + separados[0] + " &c&lDoes not exist."));
			  			    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.name + " &c&lRemember that in 1.9 onwards all Minecraft sounds have been changed."));
			  			}
			  			// The world is looked up by the player's own world name, which equals key
			  			// at this point, so the teleport stays within the current world.
			  			Location l = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
						jugador.teleport(l);
						String Teleport = "Messages.Teleport-Spawn";
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(Teleport)));
			  			return true;
						
					}
				}
			}
			String NoSucefully = "Messages.Undefined-Spawn";
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(NoSucefully)));
			return true;
		}
	}

}
