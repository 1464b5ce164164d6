/*
 * Shares one EventS04 talk event between two town characters, keyed by selectedOption. "GILDA" or
 * "NICK" picks that character's actor from TownStage2, the name payload, and three dialog groups.
 * Any other value gives a null actor and payload and an empty args array.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import app.event.TownStage2;

import game.GameContext;
public class EventQuest00407 extends EventS04 {

	public EventQuest00407() {
		// No actor or name is fixed at construction; both come later from getActor and getPayload.
		super(null, true, null, null);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final ActorAbstract getActor() {
		// selectedOption must be non-null here and in the other two switches, since a string
		// switch on null throws NullPointerException.
		switch (selectedOption) {
			case "GILDA":
				return ((TownStage2) GameContext.instance.stageAssets.mapLayer).gildaActor;

			case "NICK":
				return ((TownStage2) GameContext.instance.stageAssets.mapLayer).nick;

			default:
				return null;
		}
	}

	@Override
	public final Object getPayload() {
		switch (selectedOption) {
			case "GILDA":
				// Both names are looked up for CharacterClass.ALCHEMIST, a fixed class in either
				// case.
				return ActorType.GILDA.getActorName(CharacterClass.ALCHEMIST);

			case "NICK":
				return ActorType.NICK.getActorName(CharacterClass.ALCHEMIST);

			default:
				return null;
		}
	}

	@Override
	public final Object[] getArgs() {
		final ArrayList<Object> list = new ArrayList<>();

		switch (selectedOption) {
			case "NICK":
				// Nick's groups hold three, three and two lines; Gilda's below hold two, three and
				// two.
				list.add(new Integer[]{R.string.event_s03_q00407_dialog2H, R.string.event_s03_q00407_dialog2I, R.string.event_s03_q00407_dialog2J});
				list.add(new Integer[]{R.string.event_s03_q00407_dialog2K, R.string.event_s03_q00407_dialog2L, R.string.event_s03_q00407_dialog2M});
				list.add(new Integer[]{R.string.event_s03_q00407_dialog2N, R.string.event_s03_q00407_dialog2O});
				break;

			case "GILDA":
				list.add(new Integer[]{R.string.event_s03_q00407_dialog2A, R.string.event_s03_q00407_dialog2B});
				list.add(new Integer[]{R.string.event_s03_q00407_dialog2C, R.string.event_s03_q00407_dialog2D, R.string.event_s03_q00407_dialog2E});
				list.add(new Integer[]{R.string.event_s03_q00407_dialog2F, R.string.event_s03_q00407_dialog2G});
				break;
		}

		return list.toArray();
	}

	@Override
	public final void onStart(String optionName) {
	}
}
