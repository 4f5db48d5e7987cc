package nl.cylabex.magicwand.event;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class onPlayerFalldamage implements Listener {
	
	// Players whose next fall damage is cancelled, added by the leap spell.
	public static ArrayList<Player> usingLeap = new ArrayList<>();
	
	@EventHandler
	public void on(EntityDamageEvent e) {
		// The protection holds for one fall only.
		if(e.getCause() == DamageCause.FALL && usingLeap.contains(e.getEntity())) {
			e.setCancelled(true);
			usingLeap.remove(e.getEntity());
		}
	}

}
