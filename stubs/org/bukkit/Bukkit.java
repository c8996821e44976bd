// Bukkit API stand-in
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit{
	static Map<String, Player> players;
	static PluginManager pluginManager;
	static BukkitScheduler scheduler;
	public static Collection<Player> getOnlinePlayers(){
		return players.values();
	}
	public static PluginManager getPluginManager(){
		return pluginManager;
	}
	public static BukkitScheduler getScheduler(){
		return scheduler;
	}
	/**
	 * Returns nothing here; Bukkit's broadcastMessage returns the recipient count.
	 */
	public static void broadcastMessage(String message){
		for(Player p : players.values())p.sendMessage(message);
	}
}
