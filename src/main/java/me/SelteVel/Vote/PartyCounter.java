/*
 * Drives a party from the task repeated every 2 ticks. Ten runs make one second: first the notice
 * seconds are counted down with announcements, then one item drops per run for drop_length seconds
 * before the party ends.
 */
package me.SelteVel.Vote;

class PartyCounter implements Runnable {

	int cd;
	// runs every 2 ticks, so 10 runs make one second
	int counter = 10;
	boolean started = false;

	PartyCounter(int timetill){
		this.cd = timetill;
	}

	@Override
	public void run() {
		if(started)
			DropParty.current.dropItem();
		counter--;
		if(counter > 0) return;
		counter = 10;
		cd--;
		if(!started){
			countdown();
		} else {
			if(cd <= 0){
				DropParty.force_kill();
			}
		}
	}

	public void countdown(){
		// Announces at 45, 30, 25, 20 and 15, then every second from 10 down to 1.
		if(cd == 45 || cd == 30 || cd == 25 || cd == 20 || cd == 15 || (cd <= 10 && cd != 0)){
			Main.SayNode("starting", cd + " seconds");
		}
		if(cd == 0){
			DropChest.regenRand();
			Main.SayNode("drop", null);
			started = true;
			cd = Main.instance.getConfig().getInt("settings.drop_length");
		}
	}

}
