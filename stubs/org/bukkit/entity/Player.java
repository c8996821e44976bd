// Bukkit API stand-in
package org.bukkit.entity;

import java.util.*;

public class Player{
	public String name;
	public List<String> permissions;
	public String getName(){
		return name;
	}
	public String getDisplayName(){
		return name;
	}
	public UUID getUniqueId(){
		return UUID.nameUUIDFromBytes(name.getBytes());
	}
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	/**
	 * Prints name-prefixed to stdout instead of sending to the client.
	 */
	public void sendMessage(String message){
		System.out.println(name + "> " + message);
	}
}
