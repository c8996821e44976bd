/*
 * Starts the chat plugin: loads config.yml and players.yml, registers a ChatEvent listener built
 * with this instance, and once a minute lowers each online player's chat-ban minutes by one.
 * chatban stores a minute count under the player's UUID and saves players.yml on every call, so it
 * depends on onEnable having set the static PlayerFile and PlayerCfg first.
 */
package main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import events.ChatEvent;

public class ChatManager extends JavaPlugin{
	
	public FileConfiguration cfg;
	public ArrayList<String> Blacklist = new ArrayList<>();
	public ArrayList<String> Spam = new ArrayList<>();
	public HashMap<String, Integer> ChatBanWords = new HashMap<>();
	public static File PlayerFile;
	public static FileConfiguration PlayerCfg;
	
	@Override
	public void onEnable(){
		saveDefaultConfig();
		cfg = getConfig();
		PlayerFile = new File(getDataFolder(), "players.yml");
		PlayerCfg = YamlConfiguration.loadConfiguration(PlayerFile);
		Bukkit.getPluginManager().registerEvents(new ChatEvent(this), this);
		// 1200 ticks is one minute at 20 ticks per second; only online players are visited, and a
		// missing entry reads as 0, so a ban counts down only while its player is online.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
			public void run(){
				for(Player p : Bukkit.getOnlinePlayers()){
					int min = PlayerCfg.getInt("Players." + p.getUniqueId() + ".ChatBan(min)");
					if(min > 0){
						chatban(p, min - 1);
					}
				}
			}
		}, 1200, 1200);
	}
	
	public static void chatban(Player p, int minutes){
		PlayerCfg.set("Players." + p.getUniqueId() + ".ChatBan(min)", minutes);
		try {
			PlayerCfg.save(PlayerFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
