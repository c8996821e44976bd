// Bukkit API stand-in
package org.bukkit.configuration.file;

import java.io.*;
import java.util.List;
import net.md_5.bungee.config.*;

public class FileConfiguration{
	static ConfigurationProvider provider = ConfigurationProvider.getProvider(net.md_5.bungee.config.YamlConfiguration.class);
	Configuration yaml;
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration c = new YamlConfiguration();
		try{
			// Any IOException gives a silent empty config; Bukkit also logs read errors other than
			// a missing file.
			c.yaml = provider.load(file);
		}catch(IOException e){
			c.yaml = new Configuration();
		}
		return c;
	}
	public String getString(String path){
		return yaml.getString(path, null);
	}
	public int getInt(String path){
		return yaml.getInt(path);
	}
	public boolean getBoolean(String path){
		return yaml.getBoolean(path);
	}
	public List<String> getStringList(String path){
		return yaml.getStringList(path);
	}
	public boolean contains(String path){
		return yaml.contains(path);
	}
	public void set(String path, Object value){
		yaml.set(path, value);
	}
	public void save(File file) throws IOException{
		provider.save(yaml, file);
	}
}
