/*
 * Filters and reformats chat, and replaces join, quit and kick messages with configured templates
 * or removes them. Each chat message is cancelled and then checked in order: the player's stored
 * chat-ban minutes in the shared PlayerCfg, a per-message blacklist flag, and a spam cooldown.
 * Messages that pass are resent by the plugin, either to team members or to everyone. Blacklist,
 * Spam and ChatBanWords are collections on the plugin, keyed by player name, that this listener
 * shares. onJoin seeds ChatBanWords and the player's config entries, which onChat later reads.
 */
package events;

import java.io.IOException;

import main.ChatManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class ChatEvent implements Listener{
	
	private ChatManager plugin;
	public ChatEvent(ChatManager plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		final Player p = e.getPlayer();
		// Cancelling stops the server's own delivery, so every message seen by others is one this
		// handler sends itself.
		e.setCancelled(true);
		for(String words : plugin.cfg.getStringList("DeniedWords.Blacklist")){
			// Players with the ignore permission leave the loop before any word is checked, so
			// they are never flagged; an empty blacklist skips the loop.
			if(p.hasPermission(plugin.cfg.getString("DeniedWords.IgnoreBlacklistPermission")))break;
			if(e.getMessage().toLowerCase().contains(words.toLowerCase())){
			    // Blacklist only flags this one message; the flag is cleared again below.
			    if(!plugin.Blacklist.contains(p.getName())){
			    	plugin.Blacklist.add(p.getName());
			    }
			}
		}
		
		// Zero or less means not chat-banned; the entry is set to 0 on join when absent.
		if(ChatManager.PlayerCfg.getInt("Players." + p.getUniqueId() + ".ChatBan(min)") <= 0){
			if(!plugin.Blacklist.contains(p.getName())){
				if(!plugin.Spam.contains(p.getName())){	
				if(!p.hasPermission(plugin.cfg.getString("Spam.IgnoreWaitingTimePermission"))){
					// The player is added before this message is sent, so this message goes
					// through and later ones are refused until the delayed task removes the name.
					plugin.Spam.add(p.getName());
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin ,new Runnable(){
						public void run(){
							plugin.Spam.remove(p.getName());
						}
					}, 20 * plugin.cfg.getInt("Spam.WaitingTime(sek)"));
				}
				if(plugin.cfg.getBoolean("TeamChatSettings.Enable")){
					if(p.hasPermission(plugin.cfg.getString("TeamChatSettings.Permission"))){
						if(e.getMessage().startsWith(plugin.cfg.getString("TeamChatSettings.ChatLetter"))){
							// The chat letter is cut off the front, e.g. letter "@" and message
							// "@hi" fill [MSG] with "hi"; only players holding the team permission
							// receive it.
							String msg = String.format(plugin.cfg.getString("TeamChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage().substring(plugin.cfg.getString("TeamChatSettings.ChatLetter").length()));
							for(Player pl : Bukkit.getOnlinePlayers()){
								
								if(pl.hasPermission(plugin.cfg.getString("TeamChatSettings.Permission"))){
									pl.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}
							}
							return;
						}else{
							String msg = String.format(plugin.cfg.getString("ChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage());
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
						}
					}else{
						String msg = String.format(plugin.cfg.getString("ChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage());
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));	
					}
				}else{
					String msg = String.format(plugin.cfg.getString("ChatSettings.ChatMessage")).replace("[PLAYER]", p.getDisplayName()).replace("[MSG]", e.getMessage());

					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));
				}
				}else{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("Spam.Message")));
				}
			}else{
				// Clears the flag set above so the player's next message is checked afresh.
				plugin.Blacklist.remove(p.getName());
				if(plugin.cfg.getBoolean("DeniedWords.AutoChatBan.Enable")){
					// With WordsForBanned 3, counts 0, 1 and 2 each get a warning and rise by one;
					// at 3 the player is banned and the count returns to 0.
					if(plugin.ChatBanWords.get(p.getName()) < plugin.cfg.getInt("DeniedWords.AutoChatBan.WordsForBanned")){
						int count = plugin.ChatBanWords.get(p.getName())+1;
						plugin.ChatBanWords.put(p.getName(), count);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("DeniedWords.Message")));
					}else{
						ChatManager.chatban(p, plugin.cfg.getInt("DeniedWords.AutoChatBan.AutoBanTime"));
						plugin.ChatBanWords.put(p.getName(), 0);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("ChatBan.Message")).replace("[TIME]", String.valueOf(ChatManager.PlayerCfg.getInt("Players." + p.getUniqueId() + ".ChatBan(min)"))));
					}
				}else{
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("DeniedWords.Message")));
				}
			}
		}else{
			// Clears any flag from this message so it does not carry over to a later one.
			plugin.Blacklist.remove(p.getName());
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("ChatBan.Message")).replace("[TIME]", String.valueOf(ChatManager.PlayerCfg.getInt("Players." + p.getUniqueId() + ".ChatBan(min)"))));
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){

		// Resets the blacklist strike count on every join, so strikes do not carry across
		// sessions.
		plugin.ChatBanWords.put(e.getPlayer().getName(), 0);
		ChatManager.PlayerCfg.set("Players." + e.getPlayer().getUniqueId() + ".Name", e.getPlayer().getName());
		// Defaults are written only when absent, so stored settings and running bans survive
		// rejoining.
		if(!ChatManager.PlayerCfg.contains("Players." + e.getPlayer().getUniqueId() + ".PrivateMsg")){
			ChatManager.PlayerCfg.set("Players." + e.getPlayer().getUniqueId() + ".PrivateMsg", true);
		}
		if(!ChatManager.PlayerCfg.contains("Players." + e.getPlayer().getUniqueId() + ".ChatBan(min)")){
			ChatManager.PlayerCfg.set("Players." + e.getPlayer().getUniqueId() + ".ChatBan(min)", 0);
		}
		
		try {
			ChatManager.PlayerCfg.save(ChatManager.PlayerFile);
		} catch (IOException e1) {
			// A failed save is only printed; the join continues and the values stay in memory.
			e1.printStackTrace();
		}
		if(plugin.cfg.getBoolean("JoinMessage.Disable")){
			// A null join message suppresses it.
			e.setJoinMessage(null);
		}else{
			String msg = String.format(plugin.cfg.getString("JoinMessage.JoinMessage")).replace("[PLAYER]", e.getPlayer().getName());
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		if(plugin.cfg.getBoolean("QuitMessage.Disable")){
			e.setQuitMessage(null);
		}else{
			String msg = String.format(plugin.cfg.getString("QuitMessage.JoinMessage")).replace("[PLAYER]", e.getPlayer().getName());
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e){
		// Kicks use the same quit settings as a normal quit.
		if(plugin.cfg.getBoolean("QuitMessage.Disable")){
			e.setLeaveMessage(null);
		}else{
			String msg = String.format(plugin.cfg.getString("QuitMessage.JoinMessage")).replace("[PLAYER]", e.getPlayer().getName());

			e.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}
	}

}
