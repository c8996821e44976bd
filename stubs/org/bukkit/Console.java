// Bukkit API stand-in
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Reads plugin.yml as Java properties, not YAML, to create the main class, then turns each input
 * line (wait, join, chat, quit, otherwise kick) into scheduler ticks or fired player events.
 */
public class Console{
	public static JavaPlugin load(File dataFolder) throws Exception{
		Bukkit.players = new LinkedHashMap<>();
		Bukkit.pluginManager = new PluginManager();
		Bukkit.scheduler = new BukkitScheduler();
		Properties yml = new Properties();
		yml.load(Console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName(yml.getProperty("main")).newInstance();
		plugin.dataFolder = dataFolder;
		plugin.onEnable();
		return plugin;
	}
	public static void act(String line) throws Exception{
		String[] a = line.split(" ", 3);
		if(a[0].equals("wait")){
			Bukkit.scheduler.run(20 * Long.parseLong(a[1]));
			return;
		}
		if(a[0].equals("join")){
			Player p = new Player();
			p.name = a[1];
			p.permissions = Arrays.asList((a.length > 2 ? a[2] : "").split(" "));
			Bukkit.players.put(a[1], p);
		}
		PlayerEvent e = a[0].equals("chat") ? new AsyncPlayerChatEvent() : a[0].equals("join") ? new PlayerJoinEvent() : a[0].equals("quit") ? new PlayerQuitEvent() : new PlayerKickEvent();
		e.player = Bukkit.players.get(a[1]);
		if(a[0].equals("chat"))e.message = a[2];
		Bukkit.pluginManager.callEvent(e);
		if(a[0].equals("quit") || a[0].equals("kick"))Bukkit.players.remove(a[1]);
		if(e instanceof AsyncPlayerChatEvent){
			if(!((AsyncPlayerChatEvent)e).cancelled)Bukkit.broadcastMessage("<" + a[1] + "> " + e.message);
		}else if(e.message != null)Bukkit.broadcastMessage(e.message);
	}
	public static void main(String[] args) throws Exception{
		load(new File("plugins/ChatManager"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine())act(in.nextLine());
	}
}
