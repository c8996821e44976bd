// Bukkit API stand-in
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler{
	Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable run, long delay){
		tasks.put(run, new long[]{delay, 0});
	}
	/**
	 * Returns no task id here, unlike Bukkit.
	 */
	public void scheduleSyncRepeatingTask(Plugin plugin, Runnable run, long delay, long period){
		tasks.put(run, new long[]{delay, period});
	}
	public void run(long ticks){
		for(; ticks > 0; ticks--){
			for(Runnable run : new ArrayList<>(tasks.keySet())){
				long[] t = tasks.get(run);
				if(--t[0] > 0)continue;
				run.run();
				if(t[1] > 0)t[0] = t[1];
				else tasks.remove(run);
			}
		}
	}
}
