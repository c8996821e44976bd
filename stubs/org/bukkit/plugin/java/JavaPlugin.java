// Bukkit API stand-in
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	public File dataFolder;
	public void onEnable(){
	}
	public File getDataFolder(){
		return dataFolder;
	}
	public void saveDefaultConfig(){
		dataFolder.mkdirs();
		try{
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
		}catch(IOException e){
			// an existing config.yml is kept
		}
	}
	/**
	 * Rereads the file per call, without jar defaults; Bukkit caches one config with them.
	 */
	public FileConfiguration getConfig(){
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
