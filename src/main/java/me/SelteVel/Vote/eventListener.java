/*
 * Counts Votifier votes under save.current_count in the plugin config and announces each one. When
 * the count reaches settings.drop_at, it starts a drop party with the notice_time countdown and
 * resets the count to zero.
 */
package me.SelteVel.Vote;

import com.vexsoftware.votifier.model.Vote;
import com.vexsoftware.votifier.model.VotifierEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class eventListener implements Listener {
	@EventHandler
	public void Vote(VotifierEvent e) {
		Bukkit.getConsoleSender().sendMessage("Recieved Vote");
		Vote v = e.getVote();
		if(v == null) return;
		FileConfiguration cfg = Main.instance.getConfig();
		int count = cfg.getInt("save.current_count", 0);
		count++;
		int drop = cfg.getInt("settings.drop_at");
		if(count >= drop){
			new DropParty(cfg.getInt("settings.notice_time"));
			// The reached count is stored first so that the vote_hit broadcast shows it through
			// %current_count%; it is zeroed before saving.
			cfg.set("save.current_count", count);
			Main.SayNode("vote_hit", v.getUsername());
			cfg.set("save.current_count", 0);
			Main.instance.saveConfig();
			return;
		}
		cfg.set("save.current_count", count);
		Main.instance.saveConfig();
		Main.SayNode("vote", v.getUsername());
	}
}
