package com.torrono.beyondcode.brinolin.battle.actor;

/**
 * The outcome of trying to inflict a status on a battle actor: the roll failed, the status took,
 * or the actor cannot take it (dead, resistant, or a status it cannot hold).
 */
public enum InflictResult {
    FAIL,
    SUCCESS,
    UNABLE
}
