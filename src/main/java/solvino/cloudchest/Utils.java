/*
 * Converts block locations to and from text of the form world,x,y,z, such as world,4,5,6.
 */
package solvino.cloudchest;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Utils {
	private static Utils instance = new Utils();
	
	public static Utils getInstance(){
		return instance;
	}
	
	public String LocToString(Location loc){
		return loc.getWorld().getName()+","+loc.getBlockX()+","+loc.getBlockY()+","+loc.getBlockZ();
	}
	
	/**
	 * Needs at least four comma-separated parts, or it throws; an unknown world name gives a
	 * Location with a null world.
	 */
	public Location StringToLoc(String s){
		String[] parts = s.split(",");
		return new Location(Bukkit.getWorld(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
	}
}
