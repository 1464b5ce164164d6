/*
 * Runs the bed scene of a home-stage quest. A matching answer at step 12 fades into the quest's
 * own steps 29 to 42, which hide the player, play music, animate a bed sprite through several
 * frame runs between dialogs, and finally save and return to the home stage. The resources have a
 * fixed life cycle: onCreateStage loads the bed texture into its own atlas, onContextReady builds
 * the sprite and music from it, onLoadingStarted frees the sprite and music, and onLoadingFinished
 * unloads the atlas. The sprite and texture are created only for the ALCHEMIST class.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import atlas.BuildableBitmapTextureAtlas;
import app.music.MusicTrack;
import app.dispatch2.ActorGroupCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStageRunnable;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import entity.Entity;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import app.text.GameHelper;
import app.home.events.CompletionListenerA;
import app.home.events.CompletionListenerB;
import app.home.events.Quest00303Listener;
import logging.ErrorLogger;
import options.TextureOptions;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import step.StepCallback;
import game.GameContext;
/**
 * Once answeredYes has been set, runEvent reports false, so the event stops asking to run.
 */
public class EventQuest00303 extends EventLoadingAbstract {
	public static final String TAG = "EventQuest00303";
	/**
	 * Resolved once when the class loads. Step 12 compares the choice parameter to it with equals,
	 * so only an exact match counts.
	 */
	public static final String answerYes = GameHelper.getStringResource(R.string.event_s01_105_answer_yes2);
	
	/**
	 * Written at step 12 on every answer, including a no, and read by runEvent.
	 */
	public boolean answeredYes = false;
	
	public final HomeStageAssets homeAssets = (HomeStageAssets)GameContext.instance.stageAssets;
	public final Event105 event105 = new Event105();
	/**
	 * Controls whether a step is forwarded to event105. It is cleared at step 12 on a yes and set
	 * again at step 42.
	 */
	public boolean eventActive = true;
	
	/**
	 * A 490 by 325 atlas, built in onCreateStage and unloaded and dropped in onLoadingFinished.
	 */
	public BuildableBitmapTextureAtlas sceneLayer;
	/**
	 * Cut into 7 columns by 5 rows, which gives 35 tiles; steps 31 to 40 use indices up to 30. It
	 * stays null unless the class is ALCHEMIST.
	 */
	public TiledTextureRegion questSprite;
	
	public AnimatedSprite recipeCrafter;
	/** The bed sprite the quest animates (recipeCrafter), under TaskDispatcher's name. */
	public AnimatedSprite getActor() {
		return recipeCrafter;
	}
	
	public MusicTrack returnMusic;
	
	@Override
	public final void onContextReady(SceneContext sceneContext) {
		// Creates the bed sprite and the music.
		switch(GeneralParameter.current.characterClass) {
		case ALCHEMIST:
			// Positioned at 15,24 relative to the bed sprite it is attached to, and it starts
			// hidden.
			recipeCrafter = new AnimatedSprite(15, 24, questSprite, sceneContext);
			recipeCrafter.visible = false;
			homeAssets.bedSprite.attachChild(recipeCrafter);
			break;
		default:
			break;
		}
		
		this.returnMusic = new MusicTrack("music/awaiting_return.ogg", true, true);
		
		return;
	}
	
	@Override
	public final void onCreateStage(Engine engineInstance, ResourceLoader resourceLoader) {
		// Loads all additional assets for the event.
		this.sceneLayer = TextureAtlasFactory.createAtlas(engineInstance, 490, 325, TextureOptions.DEFAULT_OPTIONS);
		
		switch(GeneralParameter.current.characterClass) {
		case ALCHEMIST:
			this.questSprite = SpriteFactory.createTiledRegion(this.sceneLayer, resourceLoader, "stage/quest/q003_home_bed.png", 7, 5);
			break;
		default:
			break;
		}
		
		try {
			// Packing has to succeed before load. A builder failure is only logged, and load is
			// skipped because it sits in the same try block.
			this.sceneLayer.build(new BlackPawnTextureAtlasBuilder(0));
			this.sceneLayer.load();
		} catch(TextureAtlasBuilderException tabEx) {
			ErrorLogger.log(tabEx);
		}
		
		return;
	}
	
	@Override
	public final void onLoadingStarted() {
		// recipeCrafter is only non-null for ALCHEMIST.
		if(this.recipeCrafter != null) {
			this.recipeCrafter.detachSelf();
			this.recipeCrafter.dispose();
			this.recipeCrafter = null;
		}
		
		// No null check is needed because onContextReady always creates returnMusic. This has to
		// run once, after onContextReady.
		this.returnMusic.dispose();
		this.returnMusic = null;
		
		return;
	}
	
	@Override
	public final void onLoadingFinished() {
		this.sceneLayer.unload();
		this.sceneLayer = null;
		
		return;
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }
	
	@Override
	public final boolean runEvent() {
		return !this.answeredYes;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String eventParameter) {
		// Mark the recipe check as started.
		if(QuestFlagManager.QuestFlagIntegerType.QUEST004_UnlockUltimateHandleRecipeCheck.getValue() == 0)
			QuestFlagManager.QuestFlagIntegerType.QUEST004_UnlockUltimateHandleRecipeCheck.setValue(1);
		
		// A missing key reads as 0, and 0 % 8 is 0, so a fresh count also calls setSaveCount; -1
		// is excluded explicitly. For example, 0, 8 and 16 trigger the call, while 5 does not.
		int currentSaveAttempts = SaveManager.getPreferences().getInt("saveCount", 0);
		if(currentSaveAttempts != -1 && currentSaveAttempts % 8 == 0)
			SaveManager.setSaveCount();
		
		return;
	}

	@Override
	public final void onEventRun(int stepReached, String eventParameter) {
		GameContext context = GameContext.instance;
		Entity player = context.walkingStage;
		
		switch(stepReached) {
		case 12:
			// Unlock the trophy when the player answers yes.
			this.setChoiceBoxVisible(false);
			// The assignment and the test happen together, so a non-matching answer also resets
			// answeredYes to false.
			if(this.answeredYes = eventParameter.equals(answerYes)) {
				this.eventActive = false;
				// The fade ends in a StepCallback built with 29 and 6; step 29 is the first of the
				// quest steps handled below.
				GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new StepCallback(this, 29, 6));
				QuestFlagManager.QuestFlagBooleanType.HOME_IsTrophyChapter01Unlocked.setValue(true);
			}
			break;
		case 25:
			// Reassigning the parameter does not jump to case 33. It only changes the step that
			// event105.handleEvent receives at the bottom, and only if eventActive is still true.
			stepReached = 33;
			break;
		case 29:
			// Hide the player.
			player.visible = false;
			
			GameHelper.instance.activity.runOnUiThread(new QuestStageRunnable(this));
			break;
		case 30:
			this.returnMusic.play();
			
			this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00303_dialog30);
			this.fadeOut(true);
			break;
		case 31:
			CallbackDispatcher appendItem = new CallbackDispatcher(5, this, null);
			Quest00303Listener spinTurn = new Quest00303Listener(this, appendItem, 0);
			
			// This step and the later animation steps dereference recipeCrafter, which exists only
			// for ALCHEMIST.
			AnimatedSprite sleepPose = this.recipeCrafter;
			
			// The spin always ends on tile 2. If the sprite already shows tile 2, spinTurn is
			// configured directly and no animation runs.
			int currentFrame = sleepPose.currentTileIndex;
			if(currentFrame == 2)
				spinTurn.onConfigure(sleepPose);
			else {
				// Frames from the next one up to 7, then 0, 1, 2.
				int currentFirstFrame = currentFrame + 1;
				
				// Trace from current tile 4: the first frame is 5, eigthFrame is 3 and the array
				// length is 6, giving 5,6,7,0,1,2. From tile 7 the loop is skipped and the array
				// is 0,1,2. The index arithmetic holds for current tiles 0 to 7.
				int eigthFrame = 8 - currentFirstFrame;
				int[] frames = new int[11 - currentFirstFrame];
				for(int i = 0; i < eigthFrame; i++)
					frames[i] = currentFirstFrame + i;
				frames[eigthFrame] = 0;
				frames[9 - currentFirstFrame] = 1;
				frames[10 - currentFirstFrame] = 2;
				this.recipeCrafter.animate(250, frames, 0, spinTurn);
			}
			break;
		case 32:
			this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00303_dialog32A, R.string.event_s01_q00303_dialog32B, R.string.event_s01_q00303_dialog32C);
			this.fadeOut(true);
			break;
		case 33:
			CallbackDispatcher appendItem2 = new CallbackDispatcher(5, this, null);
			Quest00303Listener spinTurn2 = new Quest00303Listener(this, appendItem2, 1);
			
			// Each animated step passes a fresh CallbackDispatcher bound to this event to its
			// listener, and the listener index (0, 1, 2) tells the listeners apart.
			this.recipeCrafter.animate(250, new int[] { 16, 17, 18, 19, 20 }, 0, spinTurn2);
			break;
		case 34:
			// Unlike the other runs, this one has a repeat count of Integer.MAX_VALUE and a null
			// listener, so no animation callback moves the event on from here.
			this.recipeCrafter.animate(250, new int[] { 21, 22, 23, 21, 22, 23, 21, 22, 23, 20, 22, 23 }, Integer.MAX_VALUE, null);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00303_dialog34A, R.string.event_s01_q00303_dialog34B);
			this.fadeOut(true);
			break;
		case 35:
			// A half-second pause whose callback is the dispatcher, which separates two frame
			// runs.
			this.runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
			break;
		case 36:
			CallbackDispatcher appendItem3 = new CallbackDispatcher(5, this, null);
			
			CompletionListenerA lastAttentionTaken = new CompletionListenerA(0, appendItem3);
			this.recipeCrafter.animate(250, new int[] { 24, 25, 26 }, 0, lastAttentionTaken);
			break;
		case 37:
			this.runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
			break;
		case 38:
			CallbackDispatcher appendItem4 = new CallbackDispatcher(5, this, null);
			
			CompletionListenerB kickOutAthEr = new CompletionListenerB(0, appendItem4);
			this.recipeCrafter.animate(250, new int[] { 27, 28, 29, 30 }, 0, kickOutAthEr);
			break;
		case 39:
			this.appendText(ActorType.CHAR_SELF, R.string.event_s01_q00303_dialog39A, R.string.event_s01_q00303_dialog39B, R.string.event_s01_q00303_dialog34C, R.string.event_s01_q00303_dialog34D, R.string.event_s01_q00303_dialog34E);
			this.fadeOut(true);
			break;
		case 40:
			CallbackDispatcher appendItem5 = new CallbackDispatcher(5, this, null);
			Quest00303Listener killProcess = new Quest00303Listener(this, appendItem5, 2);

			this.recipeCrafter.animate(250, new int[] { 21, 22, 23, 20, 21, 22, 23, 20}, 0, killProcess);
			break;
		case 41:
			// Fade the screen out.
			CallbackDispatcher appendItem6 = new CallbackDispatcher(5, this, null);
			
			context.stageHud.fadeWithCallback(1.15f, true, Color.b, appendItem6);
			break;
		case 42:
			// Return to the home stage.
			this.eventActive = true;
			
			this.returnMusic.handleCompletion();
			
			this.recipeCrafter.visible = false;
			
			// Time and quest statuses advance before saveGame is called, so the slot is saved with
			// the post-quest state.
			GeneralParameter.current.advanceTimeSlot();
			HomeStageAssets.advanceQuestStatuses();
			
			// Reset the enemies.
			EventParameter.instance.enemyInformationManager.resetEnemies();
			
			// Save to the active slot.
			GeneralParameter.saveGame(GeneralParameter.current.activeSaveSlot, new ActorGroupCallback(this, 18));
			
			StageType stageType = StageType.HOME;
			// The switch to HOME is posted to the engine rather than run inline, and it is issued
			// after the save call.
			GameHelper.instance.engine.postRunnable(new QuestStageRunnable(this, stageType), true);
			break;
		default:
			break;
		}
				
		// On a yes, step 12 and the steps after it are not forwarded. Step 42 is forwarded because
		// it sets eventActive again first. A case 25 step arrives at event105 as 33.
		if(this.eventActive)
			this.event105.handleEvent(stepReached, eventParameter);
		
		return;
	}
}
