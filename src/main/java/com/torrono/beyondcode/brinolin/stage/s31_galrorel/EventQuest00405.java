/*
 * Builds the talk lines for the male fighter, which the EventS04 base receives with its flags and
 * name string. getArgs picks line groups from quest 91's stage and from whether quest 92 is
 * completed.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00405 extends EventS04 {

	public EventQuest00405() {
		// The constructor reads the current scene, so it only works while a GalroRelQuestStage is
		// loaded.
		super(((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).fighterMale, 
				true, null, R.string.event_s31_q00405_actor);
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
		// Every entry here is an Integer[] group, so the list is typed ArrayList<Object[]>;
		// toArray still returns an Object[] of those groups.
		ArrayList<Object[]> randomQueue = new ArrayList<Object[]>();
		
		QuestStatus quest8Status = EventParameter.instance.questStatusList.get(91);
		QuestStatus quest9Status = EventParameter.instance.questStatusList.get(92);
		
		// Below stage 6 there are three groups: A/B, then C/D if quest 92 is completed or E/F if
		// not, then G/H/I, plus P/Q from stage 3 on. For example, stage 3 with quest 92 completed
		// gives [A,B], [C,D], [G,H,I], [P,Q]. From stage 6 the groups are J/K, L/M and N/O.
		if (quest8Status.getQuestStage() < 6) {
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00405_dialog1A,
							R.string.event_s31_q00405_dialog1B
					});
			
			if (quest9Status.isQuestCompleted()) {
				randomQueue.add(
						new Integer[] {
								R.string.event_s31_q00405_dialog1C,
								R.string.event_s31_q00405_dialog1D
					});
			} else {
				randomQueue.add(
						new Integer[] {
								R.string.event_s31_q00405_dialog1E,
								R.string.event_s31_q00405_dialog1F
					});
			}
			
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00405_dialog1G,
							R.string.event_s31_q00405_dialog1H,
							R.string.event_s31_q00405_dialog1I
					});
			
			if (quest8Status.getQuestStage() >= 3) {
				randomQueue.add(
						new Integer[] {
								R.string.event_s31_q00405_dialog1P,
								R.string.event_s31_q00405_dialog1Q
				});
			}
		} else {
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00405_dialog1J,
							R.string.event_s31_q00405_dialog1K
					});
			
			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00405_dialog1L,
							R.string.event_s31_q00405_dialog1M
					});

			randomQueue.add(
					new Integer[] {
							R.string.event_s31_q00405_dialog1N,
							R.string.event_s31_q00405_dialog1O
					});
		}
		
		return randomQueue.toArray();
	}

	@Override
	public final String getClassName() {
		return null;
	}
}
