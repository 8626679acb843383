// Votifier stand-in.
package com.vexsoftware.votifier.model;

/**
 * Does not extend Bukkit's Event, unlike Votifier's.
 */
public class VotifierEvent {
	Vote vote;
	public VotifierEvent(Vote vote) { this.vote = vote; }
	public Vote getVote() { return vote; }
}
