/*
 * Sends chat text with each & turned into the section sign that Minecraft reads as a colour code,
 * plus two fixed errors.
 */
package solvino.cloudchest;

import org.bukkit.command.CommandSender;

public class Messages {
	private static Messages instance = new Messages();
	
	public static Messages getInstance(){
		return instance;
	}
	
	public void msg(CommandSender sender, String msg){
		sender.sendMessage(msg.replace('&', '\u00a7'));
	}
	
	public void noperm(CommandSender sender){
		msg(sender, "&4ERROR: &8No permission.");
	}
	
	public void onlyplayer(CommandSender sender){
		msg(sender, "&4ERROR: &8Players only.");
	}
}
