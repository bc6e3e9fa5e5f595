/*
 * Enables the plugin: keeps itself in a static field for getMain, loads config.yml and
 * playerdata.yml from the data folder, and hands the cloudchest command and click events to their
 * handlers.
 */
package solvino.cloudchest;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	private static Main main;
	public FileConfiguration config, pdata;
	
	public static Main getMain(){
		return main;
	}
	
	@Override
	public void onEnable(){
		main = this;
		saveDefaultConfig();
		config = getConfig();
		pdata = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "playerdata.yml"));
		getCommand("cloudchest").setExecutor(new CloudchestCommand());
		Bukkit.getPluginManager().registerEvents(PlayerListener.getInstance(), this);
	}
	
	/**
	 * Writes pdata back to playerdata.yml; a failed write is only printed, so callers never learn
	 * of it.
	 */
	public void savepd(){
		try {
			pdata.save(new File(getDataFolder(), "playerdata.yml"));
		} catch (IOException e){
			e.printStackTrace();
		}
	}
}
