/*
 * Handles the player-only cloudchest command, which manages named chest links stored as "name
 * location" strings in each player's cloudchests list in pdata. A single argument opens the named
 * chest or lists the links, and "unlink name" deletes a link and saves. "set name" only records a
 * pending name in Lists.setchest; PlayerListener completes the link when the player right-clicks a
 * chest. Missing permission, a console sender and unmatched argument counts get messages or help,
 * and the command always returns true.
 */
package solvino.cloudchest;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CloudchestCommand implements CommandExecutor{
	Main plugin = Main.getMain();
	Messages msg = Messages.getInstance();
	Utils util = Utils.getInstance();
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player){
			final Player player = (Player) sender;
			if (player.hasPermission("cloudchest.use")){
				// With three or more arguments no branch matches, so nothing is sent.
				if (args.length == 0){
					help(player);
				} else if (args.length == 1){
					String sub = args[0];
					if (sub.equalsIgnoreCase("set")){
						help(player);
					} else if (sub.equalsIgnoreCase("unlink")){
						help(player);
					} else if (sub.equalsIgnoreCase("list")){
						list(player);
					} else {
						// Any single word other than set, unlink or list is treated as a chest
						// name to open.
						ArrayList<String> chests = new ArrayList<String>();
						chests.addAll(plugin.pdata.getStringList(player.getUniqueId().toString()+".cloudchests"));
						boolean contains = false;
						Location loc = null;
						// Names match case-insensitively and the loop does not stop, so if two
						// entries share a name the last one's location is used.
						for (String entry : chests){
							String name = entry.split(" ")[0];
							if (name.equalsIgnoreCase(sub)){
								contains = true;
								// Only the second space-separated token is read as the location,
								// so "home X" yields the location text X.
								loc = util.StringToLoc(entry.split(" ")[1]);
							}
						}
						if (contains){
							Block block = loc.getBlock();
							// A link whose block is no longer a chest, for example one broken
							// after linking, gives the error instead of opening.
							if (block.getType() == Material.CHEST){
								Chest chest = (Chest) block.getState();
								player.openInventory(chest.getInventory());
							} else {
								msg.msg(player, "&4ERROR: &8Contact a server administrator.");
							}
						} else {
							// The configured nochest message has %name% replaced with the typed
							// name.
							msg.msg(player, plugin.config.getString("message.nochest").replace("%name%", sub));
						}
					}
				} else if (args.length == 2){
					String sub = args[0];
					if (sub.equalsIgnoreCase("set")){
						final String name = args[1];
						boolean contains = false;
						ArrayList<String> chests = new ArrayList<String>();
						chests.addAll(plugin.pdata.getStringList(player.getUniqueId().toString()+".cloudchests"));
						// An existing link with the same name in any letter case blocks the
						// request, so set Home fails when home exists.
						for (String entry : chests){
							String n = entry.split(" ")[0];
							if (n.equalsIgnoreCase(name)){
								contains = true;
							}
						}
						if (!contains){
							// Storing the name arms PlayerListener; a second set before a click
							// replaces the earlier pending name.
							Lists.setchest.put(player, name);
							msg.msg(player, plugin.config.getString("message.setchest.initiate").replace("%name%", name));
							// Cancel the pending chest selection if no chest was clicked within 10 seconds
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
								
								public void run(){
									// The name comparison keeps an older timer from cancelling a
									// newer pending request made with another name.
									if (name.equals(Lists.setchest.get(player))){
										Lists.setchest.remove(player);
										msg.msg(player, plugin.config.getString("message.setchest.cancelled").replace("%name%", name));
									}
								}
							}, 10*20);
						} else {
							msg.msg(player, plugin.config.getString("message.setchest.alreadyset").replace("%name%", name));
						}
						
					} else if (sub.equalsIgnoreCase("unlink")){
						String name = args[1];
						ArrayList<String> chests = new ArrayList<String>();
						chests.addAll(plugin.pdata.getStringList(player.getUniqueId().toString()+".cloudchests"));
						boolean contains = false;
						for (String entry : chests){
							String n = entry.split(" ")[0];
							if (n.equalsIgnoreCase(name)){
								contains = true;
								// Removing while iterating is followed at once by break, so the
								// loop never advances over the changed list; only the first
								// case-insensitive match is removed.
								chests.remove(entry);
								break;
							}
						}
						if (contains){
							// The shortened list replaces the stored one and is saved right away.
							plugin.pdata.set(player.getUniqueId().toString()+".cloudchests", chests);
							plugin.savepd();
							msg.msg(player, plugin.config.getString("message.unlinked").replace("%name%", name));
						} else {
							msg.msg(player, plugin.config.getString("message.nochest").replace("%name%", name));
						}
					} else {
						help(player);
					}
				}
			} else {
				msg.noperm(player);
			}
		} else {
			msg.onlyplayer(sender);
		}
		return true;
	}
	
	/**
	 * Sends each line of the configured message.help list as its own message.
	 */
	public void help(Player player){
		ArrayList<String> help = new ArrayList<String>();
		help.addAll(plugin.config.getStringList("message.help"));
		
		for (String s : help){
			msg.msg(player, s);
		}
	}
	
	/**
	 * Lists raw stored entries, so each line shows the chest name followed by its location string.
	 */
	public void list(Player player){
		ArrayList<String> chests = new ArrayList<String>();
		chests.addAll(plugin.pdata.getStringList(player.getUniqueId().toString()+".cloudchests"));
		
		for (String s : chests){
			msg.msg(player, s);
		}
	}
}
