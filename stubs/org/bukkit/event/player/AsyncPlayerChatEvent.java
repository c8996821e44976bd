// Bukkit API stand-in
package org.bukkit.event.player;

/**
 * Cancellation is a plain public field; Bukkit uses isCancelled().
 */
public class AsyncPlayerChatEvent extends PlayerEvent{
	public boolean cancelled;
	public String getMessage(){
		return message;
	}
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
