/*
 * Plays a BlueBirdBoss call effect when an action starts and resets the boss's turn when the
 * action completes. eventId 0 picks the first call sound, and any other value picks the second.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import app.battle.control.BattleScene;

final public class BattleMusicListener implements ActionListener {
	public final int eventId;
	public final BlueBirdBoss enemyActor;

	public BattleMusicListener(final BlueBirdBoss enemyActor, final int eventID) {
		// Initialize and copy arguments
		eventId = eventID; this.enemyActor = enemyActor;
	}



	@Override
	public final void onComplete() {
		// Reset enemy turn
		enemyActor.resetTurn();
	}

	/**
	 * This reads the static BattleScene instance, so a battle scene must exist before onStart is
	 * called.
	 */
	@Override
	public final void onStart() {
		// Play voice effect on battle screen
		BattleScene.instance.musicManager.playEffect(eventId == 0 ?
			GameEffectType.BLUE_BIRD_BOSS_CALL_1 :
			GameEffectType.BLUE_BIRD_BOSS_CALL_2);
	}
}
