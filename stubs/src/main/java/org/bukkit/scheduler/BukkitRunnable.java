// Stand-in for the Bukkit API: a task that the example server's ticks run.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import server.ExampleServer;

public abstract class BukkitRunnable implements Runnable {
	private long next;
	private long period;

	public void runTaskLater(Plugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}

	/** A delay of 0 runs on the next tick. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		next = ExampleServer.tick + Math.max(delay, 1);
		this.period = period;
		ExampleServer.tasks.add(this);
	}

	public void cancel() {
		ExampleServer.tasks.remove(this);
	}

	/** Runs this task when it is due at the server's tick and not cancelled. */
	public void tick() {
		if(next == ExampleServer.tick && ExampleServer.tasks.contains(this)) {
			run();
			if(period > 0) {
				next += period;
			} else {
				cancel();
			}
		}
	}
}
