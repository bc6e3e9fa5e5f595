/*
 * Drives the plugin through the stub console as Steve, who holds cloudchest.use, and checks the
 * last message after each line. The tests share one plugin and one playerdata file, so each test
 * links its own name at its own coordinates.
 */
package solvino.cloudchest;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class CloudchestTest {
	static Player steve = new Player("Steve", "cloudchest.use");
	
	static {
		// Deletes player data from an earlier run before the plugin is first enabled, so "set a"
		// does not report a as already linked.
		new File("plugins/playerdata.yml").delete();
	}
	
	static String play(Player player, String line) throws Exception{
		bukkit.play(player, line.split(" "));
		return player.messages.get(player.messages.size()-1);
	}
	
	/**
	 * Starts linking, places a chest at xyz, then clicks it, and returns the plugin's reply to the
	 * click.
	 */
	static String link(String name, String xyz) throws Exception{
		play(steve, "/cloudchest set "+name);
		play(steve, "chest "+xyz);
		return play(steve, "click "+xyz);
	}
	
	@Test
	public void link() throws Exception{
		assertEquals("\u00a7aLinked a at world,4,5,6.", link("a", "4 5 6"));
		assertEquals("a world,4,5,6", play(steve, "/cloudchest list"));
		assertEquals("\u00a7ca is linked already.", play(steve, "/cloudchest set a"));
	}
	
	@Test
	public void open() throws Exception{
		link("o", "1 2 3");
		assertEquals("Steve opens the chest at 1 2 3", play(steve, "/cloudchest o"));
		play(steve, "air 1 2 3");
		assertEquals("\u00a74ERROR: \u00a78Contact a server administrator.", play(steve, "/cloudchest o"));
		assertEquals("\u00a7cNo chest x.", play(steve, "/cloudchest x"));
	}
	
	@Test
	public void unlink() throws Exception{
		link("u", "7 8 9");
		assertEquals("\u00a7aUnlinked u.", play(steve, "/cloudchest unlink u"));
		assertEquals("\u00a7cNo chest u.", play(steve, "/cloudchest unlink u"));
	}
	
	@Test
	public void help() throws Exception{
		assertEquals("\u00a76/cloudchest unlink <name>: unlink", play(steve, "/cloudchest"));
		assertEquals("\u00a74ERROR: \u00a78No permission.", play(new Player("Alex", ""), "/cloudchest"));
	}
	
	@Test
	public void cancel() throws Exception{
		play(steve, "/cloudchest set c");
		play(steve, "chest 0 0 0");
		// The waits take real time because the stub scheduler runs delayed tasks on a timer at 50
		// ms per tick.
		Thread.sleep(5000);
		play(steve, "/cloudchest set d");
		Thread.sleep(10500);
		assertEquals("\u00a7cLinking d cancelled.", play(steve, "click 0 0 0"));
	}
}
