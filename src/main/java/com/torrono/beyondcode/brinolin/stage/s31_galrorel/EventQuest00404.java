/*
 * Builds the talk lines for the female fighter, whose actor, flags and name string are given to
 * the EventS04 base. getArgs returns entries chosen from quest 91's stage and quest 92's
 * completion.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00404 extends EventS04 {

	public EventQuest00404() {
		// The constructor reads the current scene, so it only works while a GalroRelQuestStage is
		// loaded.
		super(((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).fighterFemale, 
				true, null, R.string.event_s31_q00404_actor);
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String args) {
		
	}

	@Override
	public final Object[] getArgs() {
		// Entries mix Integer[] groups and single ids, hence ArrayList<Object>.
		ArrayList<Object> randomQueue = new ArrayList<Object>();
		
		QuestStatus quest8Status = EventParameter.instance.questStatusList.get(91);
		QuestStatus quest9Status = EventParameter.instance.questStatusList.get(92);
		
		// Below stage 6 the list has three or four entries: A/B, then C if quest 92 is completed
		// or D if not, then E/F, plus L/M from stage 3 on. For example, stage 4 with quest 92 open
		// gives [A,B], D, [E,F], [L,M]. From stage 6 on the list is always G/H, I, J/K.
		if (quest8Status.getQuestStage() < 6) {
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00404_dialog1A,
							R.string.event_s31_q00404_dialog1B
					});
			
			if (quest9Status.isQuestCompleted()) {
				randomQueue.add(
						R.string.event_s31_q00404_dialog1C
						);
			} else {
				randomQueue.add(
						R.string.event_s31_q00404_dialog1D
						);
			}
			
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00404_dialog1E,
							R.string.event_s31_q00404_dialog1F
					});
			
			if (quest8Status.getQuestStage() >= 3) {
				randomQueue.add(
						new Integer[] {
								R.string.event_s31_q00404_dialog1L,
								R.string.event_s31_q00404_dialog1M
				});
			}
		} else {
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00404_dialog1G,
							R.string.event_s31_q00404_dialog1H
					});

			randomQueue.add(
					R.string.event_s31_q00404_dialog1I
					);
			
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00404_dialog1J,
							R.string.event_s31_q00404_dialog1K
					});
		}
		return randomQueue.toArray();
	}

	@Override
	public final String getClassName() {
		return null;
	}
}
