/* Stand-in for the Bukkit server: each type CloudChest imports, nested under its package's name. The console takes
 * a player's name and permission, then lines: "/cloudchest ARGS", "chest|air X Y Z", "click X Y Z". */
package org;

import java.io.*;
import java.lang.annotation.*;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.*;

public class bukkit{
	static List<event.Listener> listeners = new ArrayList<event.Listener>();
	static plugin.java.JavaPlugin enabled;
	static Timer timer = new Timer(true);

	public static void main(String[] args){
		entity.Player player = new entity.Player(args[0], args[1]);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();){
			try {
				play(player, in.nextLine().trim().split(" +"));
			} catch (Exception e){
				System.out.println(e);
			}
		}
	}

	public static void play(entity.Player player, String... words) throws Exception{
		if (enabled == null){
			String main = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(new InputStreamReader(bukkit.class.getResourceAsStream("/plugin.yml"))).getString("main");
			enabled = (plugin.java.JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
			enabled.onEnable();
		}
		if (words[0].startsWith("/")){
			enabled.command.executor.onCommand(player, enabled.command, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
			return;
		}
		block.Block block = Bukkit.world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
		if (!words[0].equals("click")){
			Bukkit.world.types.put(block.getLocation(), Material.valueOf(words[0].toUpperCase()));
			return;
		}
		for (event.Listener listener : listeners){
			for (Method method : listener.getClass().getMethods()){
				if (method.isAnnotationPresent(event.EventHandler.class)){
					method.invoke(listener, new event.player.PlayerInteractEvent(player, event.block.Action.RIGHT_CLICK_BLOCK, block));
				}
			}
		}
	}

	public static class Bukkit{
		static World world = new World();
		/**
		 * Every name gives the one shared world, unlike Bukkit, where an unknown name gives null.
		 */
		public static World getWorld(String name){
			return world;
		}
		public static Bukkit getScheduler(){
			return new Bukkit();
		}
		public static Bukkit getPluginManager(){
			return new Bukkit();
		}
		public void registerEvents(event.Listener listener, plugin.java.JavaPlugin plugin){
			listeners.add(listener);
		}
		/**
		 * Runs the task on a background timer thread after ticks*50 ms, whereas Bukkit runs it on
		 * the main server thread; for example, 200 ticks wait 10 s.
		 */
		public void scheduleSyncDelayedTask(plugin.java.JavaPlugin plugin, Runnable task, long ticks){
			timer.schedule(new TimerTask(){
				public void run(){
					task.run();
				}
			}, ticks*50);
		}
	}

	public static class World{
		Map<Location, Material> types = new HashMap<Location, Material>();
		public String getName(){
			return "world";
		}
		public block.Block getBlockAt(int x, int y, int z){
			return new block.Block(new Location(this, x, y, z));
		}
	}

	public record Location(World getWorld, int getBlockX, int getBlockY, int getBlockZ){
		public block.Block getBlock(){
			return getWorld.getBlockAt(getBlockX, getBlockY, getBlockZ);
		}
		public String toString(){
			return getBlockX+" "+getBlockY+" "+getBlockZ;
		}
	}

	public enum Material{ AIR, CHEST }

	public interface block{
		interface Chest{
			Block getInventory();
		}
		record Block(Location getLocation) implements Chest{
			public Material getType(){
				return getLocation.getWorld().types.getOrDefault(getLocation, Material.AIR);
			}
			public Block getState(){
				return this;
			}
			public Block getInventory(){
				return this;
			}
		}
	}

	public interface command{
		class Command{
			CommandExecutor executor;
			public void setExecutor(CommandExecutor executor){
				this.executor = executor;
			}
		}
		interface CommandExecutor{
			boolean onCommand(CommandSender sender, Command command, String label, String[] args);
		}
		class CommandSender{
			public List<String> messages = new ArrayList<String>();
			public void sendMessage(String message){
				System.out.println(message);
				messages.add(message);
			}
		}
	}

	public interface entity{
		class Player extends command.CommandSender{
			String name, permission;
			public Player(String name, String permission){
				this.name = name;
				this.permission = permission;
			}
			public UUID getUniqueId(){
				return UUID.nameUUIDFromBytes(name.getBytes());
			}
			/**
			 * Only an exact match with the one permission string counts, whereas Bukkit also
			 * honours operators, defaults and inherited permissions.
			 */
			public boolean hasPermission(String permission){
				return permission.equals(this.permission);
			}
			/**
			 * Only sends a message naming where the chest is, instead of opening an inventory
			 * view.
			 */
			public void openInventory(block.Block inventory){
				sendMessage(name+" opens the chest at "+inventory.getLocation());
			}
		}
	}

	public interface event{
		@Retention(RetentionPolicy.RUNTIME)
		@interface EventHandler{}
		interface Listener{}
		interface block{
			enum Action{ RIGHT_CLICK_BLOCK }
		}
		interface player{
			record PlayerInteractEvent(entity.Player getPlayer, block.Action getAction, bukkit.block.Block getClickedBlock){}
		}
	}

	public interface plugin{
		interface java{
			abstract class JavaPlugin{
				command.Command command = new command.Command();
				/**
				 * Returns one shared command whatever the name, whereas Bukkit gives null for a
				 * command not declared in plugin.yml.
				 */
				public command.Command getCommand(String name){
					return command;
				}
				public File getDataFolder(){
					return new File("plugins");
				}
				public void saveDefaultConfig(){
					File file = new File(getDataFolder(), "config.yml");
					try {
						if (!file.exists()){
							getDataFolder().mkdirs();
							Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
						}
					} catch (IOException e){
						throw new UncheckedIOException(e);
					}
				}
				public configuration.file.FileConfiguration getConfig(){
					return configuration.file.YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
				}
				public abstract void onEnable();
			}
		}
	}

	public interface configuration{
		interface file{
			class FileConfiguration{
				org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;
				public String getString(String path){
					return yaml.getString(path);
				}
				public List<String> getStringList(String path){
					return yaml.getStringList(path);
				}
				public void set(String path, Object value){
					yaml.set(path, value);
				}
				public void save(File file) throws IOException{
					yaml.save(file);
				}
			}
			class YamlConfiguration extends FileConfiguration{
				public static YamlConfiguration loadConfiguration(File file){
					YamlConfiguration config = new YamlConfiguration();
					config.yaml = org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file);
					return config;
				}
			}
		}
	}
}
