/*
 * Plugin entry point that registers the vote listener and the drop chest, seeds default config and
 * handles /dv. It also provides the config helpers that other classes reach through the static
 * instance. SayNode turns configured message nodes into broadcasts, and the chest contents live in
 * a separate Drops.items YAML file.
 */
package me.SelteVel.Vote;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance = null;
	public eventListener listener;

	public void onEnable() {
		listener = new eventListener();
		getServer().getPluginManager().registerEvents(listener, this);
		// Set before DropChest is built, because its constructor loads items through SaveUtil,
		// which reads this field.
		instance = this;
		setDefaults();
		getServer().getPluginManager().registerEvents(new DropChest(), this);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!sender.hasPermission("dropvote.admin")){
			sender.sendMessage("Missing Permission (dropvote.admin)");
			return true;
		}
		if(!command.getName().equalsIgnoreCase("dv")) {
			return true; 
		}
		if(args.length == 0){
			sender.sendMessage("/dv forcedrop");
			sender.sendMessage("/dv editdrops");
			return true;
		}
		if(args[0].equalsIgnoreCase("forcedrop")){
			// Uses a fixed 10-second countdown, unlike the configured notice_time used when votes
			// reach the target.
			new DropParty(10);
		} 
		if(args[0].equalsIgnoreCase("editdrops")){
			if(sender instanceof Player){
				DropChest.openChest((Player) sender);
			}else{
				sender.sendMessage(ChatColor.RED + "Must be a valid player");
			}
		} 
		return true;
	}

	FileConfiguration chestConfig = null;

	/**
	 * Loaded once and cached; saveChestConfig writes this cached object, so it assumes this method
	 * has already run.
	 */
	public FileConfiguration getChestConfig(){
		if(chestConfig == null){
			chestConfig = YamlConfiguration.loadConfiguration(getCFile("Drops.items"));
		}
		return chestConfig;
	}

	public void saveChestConfig() {
		try {
			chestConfig.save(getCFile("Drops.items"));
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * A failed create is only printed, and the File is returned either way.
	 */
	public File getCFile(String name){
		File file = new File(getDataFolder(), name);
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	public Location getCoords(){
		FileConfiguration cfg = getConfig();
		double x = cfg.getDouble("settings.coords.x");
		double y = cfg.getDouble("settings.coords.y");
		double z = cfg.getDouble("settings.coords.z");
		World world = Bukkit.getWorld(cfg.getString("settings.coords.world"));
		return new Location(world , x, y ,z);
	}
	
	/**
	 * With copyDefaults(true), saveConfig writes these defaults into config.yml while keeping
	 * values already set.
	 */
	public void setDefaults(){
		FileConfiguration cfg = getConfig();
		cfg.options().copyDefaults(true);
		cfg.options().header("Drop Party Configuration");
		cfg.addDefault("settings.notice_time", 30);
		cfg.addDefault("settings.drop_length", 10);
		cfg.addDefault("settings.drop_at", 300);
		cfg.addDefault("settings.coords.x", 0);
		cfg.addDefault("settings.coords.y", 10);
		cfg.addDefault("settings.coords.z", 0);
		cfg.addDefault("settings.coords.world", "world");
		cfg.addDefault("settings.voice.tag", "[DropParty]");
		cfg.addDefault("settings.voice.starting", "starting in %node%");
		cfg.addDefault("settings.voice.drop", "DROP PARTY STARTED :P");
		cfg.addDefault("settings.voice.end", "awww its over ;c");
		cfg.addDefault("settings.voice.vote", "%node% Voted, there are now %current_count%/%drop_at% votes (%remain% to go)");
		cfg.addDefault("settings.voice.vote_hit", "%node% Voted, we now have %current_count% Votes! Starting Drop Party!");
		cfg.addDefault("settings.voice.no_items", "It appears there are no items configured for dropvote.");
		saveConfig();
	}

	/**
	 * An empty message silences a node. Otherwise %node% is replaced, each &-prefixed color code
	 * in tag and message becomes its ChatColor, and the vote counters are filled in last.
	 */
	public static void SayNode(String node , String replacement) {
		FileConfiguration cfg = instance.getConfig();
		String tag = cfg.getString("settings.voice.tag");
		String voice = cfg.getString("settings.voice." + node);
		if("".equals(voice)) return;
		voice = voice.replaceAll("%node%", replacement);
		for(ChatColor c : ChatColor.values()){
			tag = tag.replaceAll("&" + c.getChar(), c+ "");
			voice = voice.replaceAll("&" + c.getChar(), c+ "");
		}
		Bukkit.broadcastMessage(instance.setGlobals(tag + " " + voice));
	}

	/**
	 * With drop_at 300 and a saved count of 120, %remain% becomes 180.
	 */
	private String setGlobals(String s) {
		FileConfiguration cfg = getConfig();
		int votes = cfg.getInt("save.current_count");
		int dropat = cfg.getInt("settings.drop_at");
		int remain = dropat - votes;
		s = s.replaceAll("%remain%", remain + "");
		s = s.replaceAll("%drop_at%", dropat + "");
		s = s.replaceAll("%current_count%", votes + "");
		return s;
	}
}
