/*
 * Scripts a conversation with brireVelActor on the fighter market map, driven step by step through
 * the counter passed to onEventRun and tied to quest 2. Unless both the resolved and the stored
 * quest stage are 5, the actor either gives lines chosen through showRandomTextGroups or the event
 * ends at once. When both are 5, the actor asks a yes-or-no question. Yes fades the HUD, moves the
 * actor along a path set by its talk facing, waits, calls advanceStage(6) on quest 2 and changes
 * to the guild market stage. No shows a refusal line and ends.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import app.scene.fightermarket.FighterMarketStage;
import game.GameContext;
import app.dialog.QuestHelper;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00306 extends EventAbstract {
	
	/**
	 * These are loaded once when the class is initialised. Step 5 offers these exact strings and
	 * step 6 compares the selection against them with equals, so both steps must use these same
	 * fields.
	 */
	public static final String optionYes = GameHelper.getStringResource(R.string.event_s20_q00306_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_s20_q00306_option_no);
	
	public EventQuest00306() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onEventRun(final int counter, final String selectedOption) {
		// The cast requires the current map layer to be a FighterMarketStage; any other layer
		// throws ClassCastException before any step runs.
		ActorAbstract brireVelActor = ((FighterMarketStage) GameContext.instance.stageAssets.mapLayer).brireVelActor;
		// Quest status index 2 drives the branch in step 2 and is advanced in step 9.
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(2);
		switch(counter) {
			case 1:
				brireVelActor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// The stage resolved by QuestHelper is checked first; the stored stage decides
				// between step 3 and step 4 only once the resolved stage is 5.
				if (QuestHelper.resolveQuestStage(brireVelActor, questStatus) != 5) {
					this.showRandomTextGroups(ActorType.FIGHTER_MASTER,
							new Integer[]{R.string.event_s20_q00306_dialog2A,
								R.string.event_s20_q00306_dialog2B},
							new Integer[]{R.string.event_s20_q00306_dialog2C,
								R.string.event_s20_q00306_dialog2D},
							new Integer[]{R.string.event_s20_q00306_dialog2E,
								R.string.event_s20_q00306_dialog2F},
							new Integer[]{R.string.event_s20_q00306_dialogG,
								R.string.event_s20_q00306_dialogH,
								R.string.event_s20_q00306_dialogI});
					this.fadeOut(true);
				} else if (questStatus.getQuestStage() != 5) {
					// When the resolved stage is 5 but the stored stage is not, the flow goes
					// to step 3, which ends the event.
					this.setCounterAndRun(3, null);
				} else {
					this.setCounterAndRun(4, null);
				}
				break;
			case 3:
				brireVelActor.standFacing(brireVelActor.getTalkFacing());
				this.finishEvent();
				break;
			case 4:
				brireVelActor.standWaiting(brireVelActor.getTalkFacing());
				this.appendText(ActorType.FIGHTER_MASTER, R.string.event_s20_q00306_dialog4);
				// Unlike the other dialog steps, this fadeOut gets false, and it leads into the
				// question in step 5.
				this.fadeOut(false);
				break;
			case 5:
				brireVelActor.standFacing(brireVelActor.getTalkFacing());
				this.positionMessageBox(optionYes, optionNo);
				break;
			case 6:
				// No jumps to the refusal at step 10, while yes continues on the path through
				// steps 7 to 9.
				if (selectedOption.equals(optionNo)) {
					this.setCounterAndRun(10, null);
				} else if (selectedOption.equals(optionYes)) {
					brireVelActor.standWaiting(brireVelActor.getTalkFacing());
					this.appendText(ActorType.FIGHTER_MASTER,
							R.string.event_s20_q00306_dialog6A,
							R.string.event_s20_q00306_dialog6B);
					this.fadeOut(true);
				}
				break;
			case 7:
				GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, null);
				// Each path first steps sideways out of the talk position and then moves down, for
				// example 60 left and 30 down when facing DOWN. For UP and other facings no path
				// is started, and the event goes straight on to step 8.
				switch(brireVelActor.getTalkFacing()) {
					case DOWN:
						MovePath pathDown = new MovePath(3);
						pathDown.addPoint(brireVelActor.x, brireVelActor.y);
						pathDown.addPoint(brireVelActor.x - 60, brireVelActor.y);
						pathDown.addPoint(brireVelActor.x - 60, brireVelActor.y + 30);
						brireVelActor.followPath(pathDown, new SceneActionHandler(this, 28));
						break;
					case LEFT:
						MovePath pathLeft = new MovePath(3);
						pathLeft.addPoint(brireVelActor.x, brireVelActor.y);
						// For example, an actor at (100, 200) facing LEFT moves to (130, 200) and
						// then to (130, 260).
						pathLeft.addPoint(brireVelActor.x + 30, brireVelActor.y);
						pathLeft.addPoint(brireVelActor.x + 30, brireVelActor.y + 60);
						brireVelActor.followPath(pathLeft, new SceneActionHandler(this, 28));
						break;
					case RIGHT:
						MovePath pathRight = new MovePath(3);
						pathRight.addPoint(brireVelActor.x, brireVelActor.y);
						// RIGHT mirrors LEFT: 30 to the left, then 60 down.
						pathRight.addPoint(brireVelActor.x - 30, brireVelActor.y);
						pathRight.addPoint(brireVelActor.x - 30, brireVelActor.y + 60);
						brireVelActor.followPath(pathRight, new SceneActionHandler(this, 28));
						break;
					default:
						this.setCounterAndRun(8, null);
						break;
				}
				break;
			case 8:
				this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 9:
				questStatus.advanceStage(6);
				GameContext.instance.changeStage(StageType.GUILD_MARKET, 2);
				this.finishEvent();
				break;
			case 10:
				brireVelActor.standWaiting(brireVelActor.getTalkFacing());
				this.appendText(ActorType.FIGHTER_MASTER, R.string.event_s20_q00306_dialog10);
				this.fadeOut(true);
				break;
			case 11:
				brireVelActor.standFacing(brireVelActor.getTalkFacing());
				this.finishEvent();
				break;
		}
	}
	
	@Override
	public final void onStart(final String sceneData) {
		
	}
	
}
