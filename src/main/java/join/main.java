/*
 * Enables the plugin. It writes the default config.yml and messages.yml into its data folder,
 * keeping any copies that already exist. It then binds four commands and registers ten listeners,
 * each handed this plugin so they can read the configuration and messages through it. messages.yml
 * is loaded on the first getMessages call and read again only through reloadMessages.
 */
package join;

import java.io.File;

import join.commands.Fly;
import join.commands.PrincipalCommand;
import join.events.FallDamage;
import join.events.JoinCommandsConsole;
import join.events.JoinCommandsPlayer;
import join.events.JoinMessage;
import join.events.LaunchPadMove;
import join.events.LeaveMessage;
import join.events.Sounds;
import join.events.Titles;
import join.events.WelcomeMessages;
import join.joinevent.commands.SetSpawn;
import join.joinevent.commands.Spawn;
import join.joinevent.events.Jugador;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Writes the default config.yml and messages.yml, and registers the commands and listeners.
 */
public class main extends JavaPlugin {

	public String version;
	public String name;
	private FileConfiguration messages;
	private File messagesFile;

	@Override
	public void onEnable() {
		version = getDescription().getVersion();
		// Chat prefix built from the plugin.yml name, with & codes turned into colour codes; for a
		// plugin named Join it reads [Join] once colours are stripped.
		name = ChatColor.translateAlternateColorCodes('&', "&3[&b" + getDescription().getName() + "&3]");
		saveDefaultConfig();
		// getMessages and reloadMessages read this field, so they depend on onEnable having run
		// first.
		messagesFile = new File(getDataFolder(), "messages.yml");
		if(!messagesFile.exists()) {
			saveResource("messages.yml", false);
		}
		// Each label must be declared in plugin.yml, since getCommand gives null for any other
		// label and this call would then throw.
		getCommand("join").setExecutor(new PrincipalCommand(this));
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("spawn").setExecutor(new Spawn(this));
		getCommand("setspawn").setExecutor(new SetSpawn(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new FallDamage(this), this);
		pm.registerEvents(new JoinCommandsConsole(this), this);
		pm.registerEvents(new JoinCommandsPlayer(this), this);
		pm.registerEvents(new JoinMessage(this), this);
		pm.registerEvents(new LaunchPadMove(this), this);
		pm.registerEvents(new LeaveMessage(this), this);
		pm.registerEvents(new Sounds(this), this);
		pm.registerEvents(new Titles(this), this);
		pm.registerEvents(new WelcomeMessages(this), this);
		pm.registerEvents(new Jugador(this), this);
	}

	public FileConfiguration getMessages() {
		if(messages == null) {
			reloadMessages();
		}
		return messages;
	}

	/**
	 * Builds a new configuration from the file on disk and replaces the field, so a
	 * FileConfiguration fetched before the reload keeps its old values.
	 */
	public void reloadMessages() {
		messages = YamlConfiguration.loadConfiguration(messagesFile);
	}
}
