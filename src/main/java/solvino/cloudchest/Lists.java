/*
 * Shares each player's pending chest name between command and listener.
 */
package solvino.cloudchest;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Lists {
	
	public static HashMap<Player, String> setchest = new HashMap<Player, String>();
}
