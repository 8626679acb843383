// Stand-in for the Minecraft server that hosts the plug-in: loads it, reads console lines, fires events, runs the scheduler.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import com.vexsoftware.votifier.model.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World, ConsoleCommandSender {
	Map<String, Object> description;
	JavaPlugin plugin;
	List<Listener> listeners = new ArrayList<>();
	Map<String, Person> players = new HashMap<>();
	Map<Integer, Runnable> tasks = new TreeMap<>();
	Map<Integer, long[]> times = new HashMap<>();
	long now;
	int ids;

	public StandInServer(File plugins) throws Exception {
		Bukkit.server = this;
		description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while (true) {
			while (in.ready()) {
				String line = in.readLine();
				if (line == null || line.equals("stop")) return;
				server.console(line);
			}
			server.tick();
			Thread.sleep(50);
		}
	}

	public void console(String line) throws Exception {
		String[] w = (line = line.trim()).split(" ");
		switch (w[0]) {
		case "vote": fire(new VotifierEvent(new Vote(w[1]))); break;
		case "op": player(w[1]).op = true; break;
		case "as": command(player(w[1]), line.split(" ", 3)[2]); break;
		case "put": player(w[1]).open.setItem(Integer.parseInt(w[2]), new ItemStack(Material.valueOf(w[3]), Integer.parseInt(w[4]))); break;
		case "close": fire(new InventoryCloseEvent(player(w[1]).open)); player(w[1]).open = null; break;
		default: command(this, line);
		}
	}

	public void tick() {
		now++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			long[] time = times.get(id);
			if (tasks.containsKey(id) && time[0] <= now) {
				time[0] += time[1];
				tasks.get(id).run();
			}
		}
	}

	Person player(String name) { return players.computeIfAbsent(name, Person::new); }

	void command(CommandSender sender, String line) {
		String[] w = line.split(" ");
		// The onCommand result is dropped, so unlike Bukkit no usage text follows a false return,
		// and plugin.yml permission entries are not checked.
		if (((Map<?, ?>) description.get("commands")).containsKey(w[0]))
			plugin.onCommand(sender, new Command(w[0]) {}, w[0], Arrays.copyOfRange(w, 1, w.length));
		else sender.sendMessage("Unknown command");
	}

	void fire(Object event) throws Exception {
		for (Listener l : listeners)
			for (Method m : l.getClass().getMethods())
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
	}

	public PluginManager getPluginManager() { return this; }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public void sendMessage(String message) { System.out.println(message); }
	public boolean hasPermission(String name) { return true; }

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++ids, task);
		times.put(ids, new long[] {now + delay, period});
		return ids;
	}
	public void cancelTask(int id) { tasks.remove(id); }

	public Item dropItem(Location l, ItemStack item) {
		System.out.println("dropped " + item.getAmount() + " " + item.getType() + " at world " + l.getX() + "," + l.getY() + "," + l.getZ());
		return new Item() {
			// The delay is ignored here, whereas Bukkit applies it to the item entity.
			public void setPickupDelay(int delay) {}
			public void setVelocity(Vector v) { System.out.println("  velocity " + v); }
		};
	}

	static class Person implements Player {
		String name;
		boolean op;
		Inventory open;
		Person(String name) { this.name = name; }
		public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
		public boolean hasPermission(String permission) { return op; }
		public InventoryView openInventory(Inventory inventory) {
			System.out.println(name + " opened " + inventory.getName());
			open = inventory;
			return new InventoryView() {};
		}
	}

	public static class Chest implements Inventory {
		String title;
		ItemStack[] items;
		public Chest(int size, String title) { items = new ItemStack[size]; this.title = title; }
		public String getName() { return title; }
		public int getSize() { return items.length; }
		public ItemStack getItem(int index) { return items[index]; }
		public void setItem(int index, ItemStack item) { items[index] = item == null || item.getType() == Material.AIR ? null : item; }
		public ItemStack[] getContents() { return items.clone(); }
	}
}
