// Stand-in for the server's API: runs tasks when the server's clock reaches their tick. The clock
// moves on only when the server is told that ticks have passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private long now;
	private final List<Long> dueTicks = new ArrayList<Long>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		dueTicks.add(now + delay);
		tasks.add(task);
	}

	/** Moves the clock on by the given ticks, running each task as its tick comes. */
	public void tick(int ticks) {
		for (int t = 0; t < ticks; t++) {
			now++;
			for (int i = 0; i < tasks.size(); i++) {
				if (dueTicks.get(i) <= now) {
					Runnable task = tasks.remove(i);
					dueTicks.remove(i--);
					task.run();
				}
			}
		}
	}
}
