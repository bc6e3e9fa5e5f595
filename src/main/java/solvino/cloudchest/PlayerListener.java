/*
 * Completes a pending chest link. When a player with a name waiting in Lists.setchest right-clicks
 * a chest block, the chest's location string is appended with that name to the player's stored
 * cloudchests list, pdata is saved, the pending entry is cleared so the scheduled cancel message
 * stays silent, and a finished message shows the name and location.
 */
package solvino.cloudchest;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener{
	private static PlayerListener instance = new PlayerListener();
	Main plugin = Main.getMain();
	Messages msg = Messages.getInstance();
	Utils util = Utils.getInstance();
	
	public static PlayerListener getInstance(){
		return instance;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK){
			if (event.getClickedBlock().getType() == Material.CHEST){
				// Players with no pending name are ignored, so ordinary chest clicks are
				// unaffected.
				if (Lists.setchest.containsKey(player)){
					String name = Lists.setchest.get(player);
					String location = util.LocToString(event.getClickedBlock().getLocation());
					ArrayList<String> chests = new ArrayList<String>();
					chests.addAll(plugin.pdata.getStringList(player.getUniqueId().toString()+".cloudchests"));
					// The entry is appended without a duplicate-name check; set already refused
					// names in use.
					chests.add(name+" "+location);
					plugin.pdata.set(player.getUniqueId().toString()+".cloudchests", chests);
					plugin.savepd();
					Lists.setchest.remove(player);
					msg.msg(player, plugin.config.getString("message.setchest.finished").replace("%name%", name).replace("%location%", location));
				}
			}
		}
	}
	

	
}
