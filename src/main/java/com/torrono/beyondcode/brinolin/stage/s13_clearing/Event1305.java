/*
 * Supplies the fishing event in EventS08 with its actor, fishing rod prop, quest class and dialog
 * arrays, and adds a short first meeting. Until the tournament flag is set, onEventRun plays its
 * own five steps; once it is set, every step is passed to EventS08. needsTransition sets that flag
 * and, if quest 113 has not started, starts it at stage 4. The accessors at the end of the class
 * each return one of the getters above, so EventS08 reads the same data under either name.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest11301;
import com.torrono.crunchybit.alchemica.R;

import app.interact.ShelfHotSpot;
import game.GameContext;
import app.stage.WalkingStage;

public class Event1305 extends EventS08 {
	/**
	 * The actor and the hot spot are read from stageAssets on every call, so both need stageAssets
	 * to be a ClearingStageAssets at that moment.
	 */
	@Override
	public final ActorAbstract getActor() {
		return ((ClearingStageAssets) GameContext.instance.stageAssets).tribesFishingActor;
	}

	@Override
	public final ActorType getActorType() {
		return ActorType.TRIBES_FISHING;
	}

	@Override
	public final ShelfHotSpot getHotSpot() {
		return ((ClearingStageAssets) GameContext.instance.stageAssets).fishingRodProp;
	}

	/**
	 * Each dialog getter builds a new array of three entries on every call, so callers never share
	 * one array.
	 */
	@Override
	public final Object[] getDialog63Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog63A,
			R.string.event_s15_1505_B_dialog63B,
			R.string.event_s15_1505_B_dialog63C};
	}

	@Override
	public final Object[] getDialog36Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog36A,
			R.string.event_s15_1505_B_dialog36B,
			R.string.event_s15_1505_B_dialog36C};
	}

	@Override
	public final Object[] getDialog2Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog2A,
			R.string.event_s15_1505_B_dialog2B,
			R.string.event_s15_1505_B_dialog2C};
	}

	@Override
	public final Object[] getDialog5Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog5A,
			R.string.event_s15_1505_B_dialog5B,
			R.string.event_s15_1505_B_dialog5C};
	}

	@Override
	public final Object[] getDialog15Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog15A,
			R.string.event_s15_1505_B_dialog15B,
			R.string.event_s15_1505_B_dialog15C};
	}

	@Override
	public final Object[] getDialog72Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog72A,
			R.string.event_s15_1505_B_dialog72B,
			R.string.event_s15_1505_B_dialog72C};
	}

	@Override
	public final Object[] getDialog33Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog33A,
			R.string.event_s15_1505_B_dialog33B,
			R.string.event_s15_1505_B_dialog33C};
	}

	@Override
	public final Object[] getDialog38Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog38A,
			R.string.event_s15_1505_B_dialog38B,
			R.string.event_s15_1505_B_dialog38C};
	}

	@Override
	public final Object[] getDialog22Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog22A,
			R.string.event_s15_1505_B_dialog22B,
			R.string.event_s15_1505_B_dialog22C};
	}

	@Override
	public final Object[] getDialog26Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog26A,
			R.string.event_s15_1505_B_dialog26B,
			R.string.event_s15_1505_B_dialog26C};
	}

	@Override
	public final Object[] getDialog19Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog19A,
			R.string.event_s15_1505_B_dialog19B,
			R.string.event_s15_1505_B_dialog19C};
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final String getQuestClassName() {
		return EventQuest11301.class.getName();
	}

	@Override
	public final Object[] getDialog53Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog53A,
			R.string.event_s15_1505_B_dialog53B,
			R.string.event_s15_1505_B_dialog53C};
	}

	@Override
	public final Object[] getDialog65Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog65A,
			R.string.event_s15_1505_B_dialog65B,
			R.string.event_s15_1505_B_dialog65C};
	}

	@Override
	public final Object[] getDialog51Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog51A,
			R.string.event_s15_1505_B_dialog51B,
			R.string.event_s15_1505_B_dialog51C};
	}

	/**
	 * Unlike the other getters, this returns a single entry; getPromptResId passes it on.
	 */
	@Override
	public final int getDialog55Resource() {
		return R.string.event_s15_1505_B_dialog55;
	}

	@Override
	public final Object[] getDialog48Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog48A,
			R.string.event_s15_1505_B_dialog48B,
			R.string.event_s15_1505_B_dialog48C};
	}

	@Override
	public final Object[] getDialog11Resources() {
		// This one is nested: three pairs of two entries each, where the other getters hold three
		// single entries.
		return new Object[]{
			new Integer[]{
				R.string.event_s15_1505_B_dialog11A,
				R.string.event_s15_1505_B_dialog11B},
			new Integer[]{
				R.string.event_s15_1505_B_dialog11C,
				R.string.event_s15_1505_B_dialog11D},
			new Integer[]{
				R.string.event_s15_1505_B_dialog11E,
				R.string.event_s15_1505_B_dialog11F}
		};
	}

	@Override
	public final Object[] getDialog30Resources() {
		return new Integer[]{R.string.event_s15_1505_B_dialog30A,
			R.string.event_s15_1505_B_dialog30B,
			R.string.event_s15_1505_B_dialog30C};
	}

	@Override
	public final boolean needsTransition() {
		// The flag is set only once. Quest 113 is changed only on that first call and only if it
		// has not started yet, so a quest already started keeps its stage.
		if (!QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.getValue()) {
			QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.setValue(true);
			if (!EventParameter.instance.questStatusList.get(113).isStarted()) {
				EventParameter.instance.questStatusList.get(113).setStage(4);
				EventParameter.instance.questStatusList.get(113).setStarted(true);
			}
		}
		return true;
	}

	@Override
	public final void faceActorDown() {
		// This is also used by resetFishing and as the last step of the first meeting.
		getActor().standFacing(Direction.DOWN);
	}

	@Override
	public final void placePlayer(WalkingStage walker) {
		// The fixed position (208, 268) is the same one Event1306 passes to EventS07; the tile
		// position is updated from it before the walker faces up.
		walker.setPosition(208.0f, 268.0f);
		walker.updateTilePosition();
		walker.setFacing(Direction.UP, true);
	}

	@Override
	public final void onEventRun(final int step, String choice) {
		// The flag is read again on every step, so which handler runs is decided per step, not
		// once per event.
		if (QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.getValue()) {
			super.onEventRun(step, choice);
		} else {
			GridWalker walker = GameContext.instance.walkingStage;
			switch (step) {
			case 1:
				// Step 1 plays the actor's action facing UP and moves on only through the
				// dispatcher passed here.
				getActor().triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				getActor().standWaiting(getActor().getTalkFacing());
				// The first line appears under an unknown speaker, before the fisherman's own
				// actor type is used in step 4.
				appendText(R.string.event_actor_unknown, R.string.event_s15_1505_A_dialog2);
				fadeOut(false);
				break;
			case 3:
				getActor().standFacing(getActor().getTalkFacing());
				// The walker plays its action in the direction it already faces.
				walker.playActionAnimation(walker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s15_1505_A_dialog3);
				fadeOut(false);
				break;
			case 4:
				getActor().standWaiting(getActor().getTalkFacing());
				// Sets the walker back to its current facing after the action played in step 3.
				walker.setFacing(walker.facing, true);
				// Five lines from the fisherman close the first meeting.
				appendText(ActorType.TRIBES_FISHING, R.string.event_s15_1505_A_dialog4A,
					R.string.event_s15_1505_A_dialog4B,
					R.string.event_s15_1505_A_dialog4C,
					R.string.event_s15_1505_A_dialog4D,
					R.string.event_s15_1505_A_dialog4E);
				fadeOut(true);
				break;
			case 5:
				// Turning the actor down before finishing leaves it in the same pose that
				// resetFishing gives.
				faceActorDown();
				finishEvent();
				break;
			}
		}
	}

	/* EventS08's accessors, answered by this event's own getters above. */
	@Override
	public final ActorType getNpcType() {
		// Each override below returns the matching getter, so a change to a dialog array, the
		// actor type or the quest class is made only in that getter.
		return getActorType();
	}

	@Override
	public final ShelfHotSpot getShelf() {
		return getHotSpot();
	}

	@Override
	public final String getEventKey() {
		return getQuestClassName();
	}

	@Override
	public final int getPromptResId() {
		return getDialog55Resource();
	}

	@Override
	public final Object[] getIntroArgs() {
		return getDialog2Resources();
	}

	@Override
	public final Object[] getBaitArgs() {
		return getDialog5Resources();
	}

	@Override
	public final Object[] getFishDetailArgs() {
		// Fish details get the nested pairs from getDialog11Resources.
		return getDialog11Resources();
	}

	@Override
	public final Object[] getTicketArgs() {
		return getDialog15Resources();
	}

	@Override
	public final Object[] getLureArgs() {
		return getDialog19Resources();
	}

	@Override
	public final Object[] getBuyArgs() {
		return getDialog22Resources();
	}

	@Override
	public final Object[] getExchangeArgs() {
		return getDialog26Resources();
	}

	@Override
	public final Object[] getCancelArgs() {
		return getDialog30Resources();
	}

	@Override
	public final Object[] getRecheckArgs() {
		return getDialog33Resources();
	}

	@Override
	public final Object[] getNoBaitArgs() {
		return getDialog36Resources();
	}

	@Override
	public final Object[] getPurchaseArgs() {
		return getDialog38Resources();
	}

	@Override
	public final Object[] getBuyFailArgs() {
		return getDialog48Resources();
	}

	@Override
	public final Object[] getSafetyArgs() {
		return getDialog51Resources();
	}

	@Override
	public final Object[] getFailArgs() {
		return getDialog53Resources();
	}

	@Override
	public final Object[] getClaimArgs() {
		return getDialog63Resources();
	}

	@Override
	public final Object[] getSuccessArgs() {
		return getDialog65Resources();
	}

	@Override
	public final Object[] getSpecialBaitArgs() {
		return getDialog72Resources();
	}

	/** EventS08's reset at the end of a talk and before fishing: the fisherman turns back down. */
	@Override
	public final void resetFishing() {
		faceActorDown();
	}

	@Override
	public final void bindStage(WalkingStage walker) {
		// Places the player at the fixed position through placePlayer, which also updates the tile
		// position and faces the walker up.
		placePlayer(walker);
	}
}
