package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.CallbackAction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.SpecialCharacter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.FogQuantityBadge;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;
import app.action.EventCallbackAdapter;
import minigame.MiniGameScene;
import minigame.MiniGameScene;
import modifier.DelayModifier;
import app.music.MusicTrack;
import app.reel.ReelScene;
import app.reel.ReelTransition;
import sprite.AnimatedSprite;
import sprite.Sprite;
import game.GameContext;
import app.stage.StageHud;
import app.stage.StageScene;
import handlers.PatronCompletion;
import app.text.GameHelper;
import timer.TimedAction;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

public abstract class EventAbstract
{
	public abstract String getClassName();
	public abstract void onStart(String pStageName);
	public abstract boolean runEvent();
	public abstract boolean needsTransition();
	public abstract void onEventRun(int pCounter, String pStageName);
	
	public final SceneType mSceneType;
	
	public EventAbstract(final SceneType pSceneType)
	{
		this.mSceneType = pSceneType;
	}
	
	/**
	 * Loads an event by fully qualified class name through its no-argument constructor. Any
	 * failure (class not found, no accessible no-argument constructor, or a class that is not an
	 * EventAbstract) is swallowed and yields null, so callers must check the result.
	 */
	public static EventAbstract newInstanceByName(String pClassName)
	{
		EventAbstract sEventAbstract = null;
		try
		{
			Class<?> sEventClass = Class.forName(pClassName);
			sEventAbstract = (EventAbstract) sEventClass.newInstance();
		}
		catch (Exception e) { }
		
		return sEventAbstract;
	}
	
	/**
	 * Reads from the per-event parameter storage, which startEvent and finishEvent both clear, so
	 * values only live for the duration of one event.
	 */
	public static String getParameter(int pKey)
	{
		return EventParameter.instance.activeEventParameterStorage.get(pKey);
	}
	
	/**
	 * Order matters here: scene input and panels are locked first, the text box and message dialog
	 * are hidden, the global event state is reset, and only then do onStart and the first counter
	 * step run. The return value is whatever runEvent reports after that first step.
	 */
	public final boolean startEvent(int pCounter, String pStageName)
	{
		SceneType sSceneType = this.mSceneType;
		
		switch (sSceneType)
		{
			case STAGE:
				GameContext sGameContext = GameContext.instance;
				// Pausing the walker before disabling the HUD keeps the player from moving while
				// the event takes over the stage.
				sGameContext.walkingStage.setPaused(true);
				
				StageHud sStageHud = sGameContext.stageHud;
				sStageHud.dialogPanel.setActive(false);
				sStageHud.cameraWrapper.setDraggable(false);
				sStageHud.setMainPanelVisible(false);
				sStageHud.setSidePanelVisible(false);
				sStageHud.skillUpButton.visible = false;
				sStageHud.statusPanel.setPanelShown(false);
				Sprite[] sOverlaySprites = sStageHud.hiddenSprites;
				// Overlay sprites are optional; when present they are hidden and their layer is
				// detached from the HUD root, so restoring the stage has to reattach it elsewhere.
				if (sOverlaySprites != null)
				{
					for (Sprite sOverlaySprite : sOverlaySprites)
					{
						sOverlaySprite.setVisible(false);
					}
					sStageHud.cameraWrapper.removeChild(sStageHud.stageBackground);
					sStageHud.plateSprite.visible = false;
				}
				sStageHud.setStageActive(true);
				break;
			case MINI_GAME:
				MiniGameScene.instance.setActive(true);
				break;
			case DUNGEON:
				DungeonScene sDungeonScene = DungeonScene.instance;
				sDungeonScene.playerSprite.setPaused(true);
				DungeonController sDungeonController = DungeonScene.instance.uiRoot;
				sDungeonController.sceneController.setEnabled(false);
				sDungeonController.titleBar.visible = false;
				sDungeonController.rootNode.setInputEnabled(false);
				sDungeonController.setTopPanelVisible(false);
				sDungeonController.setBottomPanelVisible(false);
				sDungeonController.setSidePanelVisible(false);
				sDungeonController.scoreBackdrop.visible = false;
				sDungeonController.cursorSprite.visible = false;
				sDungeonController.tilePool.baseSprite.visible = false;
				FogQuantityBadge sMapOverlay = sDungeonController.mapOverlay;
				if (sMapOverlay != null)
				{
					sMapOverlay.iconSprite.visible = false;
				}
				sDungeonController.controls.visible = false;
				sDungeonController.inputLock.setActive(false);
				sDungeonController.setActive(true);
				break;
			default:
				break;
		}
		
		// hides the text box before continuing
		setTextBoxVisible(false);
		
		// moves the message dialog off-screen and dismisses it
		switch (sSceneType)
		{
			case STAGE:
				ChoiceDialog sDungeonPanel = GameContext.instance.stageHud.dungeonPanel;
				// -0x7fffffff is one above Integer.MIN_VALUE, widened to float, which places the
				// dialog far outside any visible area before it is dismissed.
				sDungeonPanel.setPosition(-0x7fffffff, -0x7fffffff);
				sDungeonPanel.dismiss();
				break;
			case DUNGEON:
				ChoiceDialog sMapLayer = DungeonScene.instance.uiRoot.mapLayer;
				sMapLayer.setPosition(-0x7fffffff, -0x7fffffff);
				sMapLayer.dismiss();
				break;
			default:
				break;
		}
		
		EventParameter sEventParameter = EventParameter.instance;
		
		sEventParameter.activeEventClassName = this.getClassName();
		// The counter is created lazily on the first event and reused afterwards, so later events
		// reset the same AtomicInteger instead of replacing it.
		if (sEventParameter.activeEventCounterNew == null)
		{
			sEventParameter.activeEventCounterNew = new AtomicInteger();
		}
		sEventParameter.activeEventCounterNew.set(0);
		sEventParameter.activeEventSceneType = sSceneType;
		// Storage is cleared before onStart so that parameters set there survive into the first
		// onEventRun.
		sEventParameter.activeEventParameterStorage.clear();
		
		this.onStart(pStageName);
		// The first step always goes through the engine lock, with pCounter as the starting
		// counter instead of 0.
		this.setCounterAndRun(pCounter, pStageName);
		
		return this.runEvent();
	}
	
	/**
	 * Shows or hides the dialogue text box of the current scene type; any other scene type is
	 * ignored.
	 */
	public final void setTextBoxVisible(final boolean pVisible)
	{
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext.instance.stageHud.hotspotPanel.setVisible(pVisible);
				break;
			case DUNGEON:
				DungeonScene.instance.uiRoot.dungeonState.setVisible(pVisible);
				break;
			case MINI_GAME:
				MiniGameScene.instance.textBox.setVisible(pVisible);
				break;
			case REEL:
				ReelScene.instance.eventHandler.setVisible(pVisible);
				break;
			default:
				break;
		}
	}
	
	/** appendText under the name the s37 desert tavern events call it by. */
	public final void addDialogLines(Object pPerson, Object... pParagraphs)
	{
		this.appendText(pPerson, pParagraphs);
	}

	/** As addDialogLines (s15 EventQuest00305's name). */
	public final void addDialogSequence(Object pPerson, Object... pParagraphs)
	{
		this.appendText(pPerson, pParagraphs);
	}

	/**
	 * 
	 * Appends text to the message box.
	 * 
	 * @param pPerson - string resource id, String or ActorType of the speaker.
	 * @param pParagraphs - string, array of strings, string resource id or array of string resource ids.
	 */
	public final void appendText(Object pPerson, Object... pParagraphs)
	{
		// An unrecognised speaker type leaves the name empty, which means the line is added
		// without a speaker label.
		String sPerson = "";
		
		if (pPerson != null)
		{
			Class<?> sPersonClass = pPerson.getClass();
			if (sPersonClass.equals(Integer.class))
			{
				sPerson = GameHelper.getStringResource((Integer) pPerson);
			}
			else if (sPersonClass.equals(String.class))
			{
				sPerson = (String) pPerson;
			}
			else if (sPersonClass.equals(ActorType.class))
			{
				sPerson = ActorAbstract.getCharacterName((ActorType) pPerson);
			}
		}
		
		// Only a non-empty name is wrapped in the bracket characters, so a narrator line has no
		// empty brackets.
		if (!sPerson.equals(""))
		{
			sPerson = SpecialCharacter.CLOSE_LEFT.getChar() + " " + sPerson + " " + SpecialCharacter.CLOSE_RIGHT.getChar();
		}
		
		for (Object sParagraph : pParagraphs)
		{
			// Every paragraph must be non-null, because getClass is called on it directly.
			Class<?> sClazz = sParagraph.getClass();
			
			if (sClazz.isArray()) // array was passed
			{
				// Arrays of types other than Integer[] or String[] add nothing. Resource-id lines
				// are added without tag resolution; only String lines go through
				// resolveStringTags.
				if (sParagraph instanceof Integer[])
				{
					Integer[] sValue = (Integer[]) sParagraph;
					for (int i : sValue)
					{
						this.addTextLine(sPerson, GameHelper.getStringResource(i));
					}
				}
				else if (sParagraph instanceof String[])
				{
					String[] sValue = (String[]) sParagraph;
					for (String s : sValue)
					{
						// check for string tags
						s = GameHelper.resolveStringTags(s);
						// add
						this.addTextLine(sPerson, s);
					}
				}
			}
			else
			{
				// A scalar paragraph that is neither Integer nor String still adds a line, with a
				// null message.
				String sMessage = null;
				
				if (sClazz.equals(Integer.class))
				{
					sMessage = GameHelper.getStringResource((Integer) sParagraph);
				}
				else if (sClazz.equals(String.class))
				{
					sMessage = (String) sParagraph;
					// check for string tags
					sMessage = GameHelper.resolveStringTags(sMessage);
				}
				// add
				this.addTextLine(sPerson, sMessage);
			}
		}
	}
	
	/**
	 * appendText under the name some stage events use for it: they call fadeOut(speaker, lines...)
	 * and then fadeOut(flag) to show the lines.
	 */
	public final void fadeOut(Object pPerson, Object... pParagraphs)
	{
		appendText(pPerson, pParagraphs);
	}
	
	/**
	 * Adds one line to the text box of the current scene type; any other scene type drops it.
	 */
	public final void addTextLine(String pPerson, String pText) 
	{
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext.instance.stageHud.hotspotPanel.addLine(pPerson, pText);
				break;
			case DUNGEON:
				DungeonScene.instance.uiRoot.dungeonState.addLine(pPerson, pText);
				break;
			case MINI_GAME:
				MiniGameScene.instance.textBox.addLine(pPerson, pText);
				break;
			case REEL:
				ReelScene.instance.eventHandler.addLine(pPerson, pText);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Picks one paragraph with a random index from 0 to length - 1 and shows only that one.
	 */
	public final void showRandomText(Object pPron, Object... pParagraphs)
	{
		// randomly choose from array
		Object sRandomParagraph = pParagraphs[CommonUtils.randomInt(0, pParagraphs.length - 1)];
		
		// pass to text box view
	    this.appendText(pPron, sRandomParagraph);
	}
	
	/**
	 * Sets and runs the event.
	 * 
	 * @param pCounter the counter value
	 * @param pStageName the current stage name
	 */
	public void setCounterAndRun(int pCounter, String pStageName)
	{
		// synchronize thread
		GameHelper.instance.activity.engine.lock.lock();
		try
		{
			// sets the new counter first
			EventParameter.instance.activeEventCounterNew.set(pCounter);
			// run the new event
			this.onEventRun(pCounter, pStageName);
		}
		finally
		{
			// un-synchronize thread
			GameHelper.instance.activity.engine.lock.unlock();
		}
	}
	
	/** advanceEvent under the name a closing dialog calls it by (the drawer's week dialog): the event goes on. */
	public void resume(String pStageName)
	{
		advanceEvent(pStageName);
	}

	/**
	 * Increments the counter and runs the event with the new value.
	 * 
	 * @param pStageName the current stage name
	 */
	public void advanceEvent(String pStageName)
	{
		// Advances the counter by one and runs that step. Unlike setCounterAndRun, this runs
		// without taking the engine lock. Example: counter 4 runs step 5.
		AtomicInteger sCounter = EventParameter.instance.activeEventCounterNew;
		sCounter.set(sCounter.get() + 1);
		this.onEventRun(EventParameter.instance.activeEventCounterNew.get(), pStageName);
	}

	/** advanceEvent under the name the teleport/item callbacks (app/event Event3xxACallback) call it by. */
	public void signalComplete(String pStageName)
	{
		this.advanceEvent(pStageName);
	}

	/** advanceEvent under the name common.EventCallback (kinds 6 and up) calls it by. */
	public void continueEvent(String pStageName)
	{
		this.advanceEvent(pStageName);
	}

	/** setCounterAndRun under the names the s56/s67 events call it by. */
	public void jumpToStep(int pCounter, String pStageName)
	{
		this.setCounterAndRun(pCounter, pStageName);
	}

	public void runStep(int pCounter, String pStageName)
	{
		this.setCounterAndRun(pCounter, pStageName);
	}

	/** advanceEvent under the name s18 EventQuest00314 calls it by (as if a dialog had closed). */
	public void onDialogClosed(String pStageName)
	{
		this.advanceEvent(pStageName);
	}

	/** advanceEvent under the name GuildBeachEventTrigger calls it by. */
	public void nextStep(String pStageName)
	{
		this.advanceEvent(pStageName);
	}

	/** finishEvent under the name s67 EventQuest00501 calls it by. */
	public final void endEvent()
	{
		this.finishEvent();
	}

	/** advanceEvent under the name the junkyard callbacks and StageCallback call it by. */
	public void proceed(String pStageName)
	{
		this.advanceEvent(pStageName);
	}
	
	/**
	 * Switches back to the current game scene.
	 * <p>
	 * Sets the counter back to -1.
	 * <p>
	 * Clears the active event.
	 */
	public final void finishEvent()
	{
		if (this.mSceneType == SceneType.STAGE)
		{
			GameContext.instance.stageEvent = null;
		}
		
		EventParameter.instance.activeEventClassName = null;
		EventParameter.instance.activeEventCounterNew.set(-1);
		EventParameter.instance.activeEventSceneType = null;
		EventParameter.instance.activeEventParameterStorage.clear();
		
		// Cached because the same flag decides both whether to delay and what restoreScene does.
		final boolean sNeedsTransition = this.needsTransition();
		
		if (sNeedsTransition)
		{
			// The wait before restoring is 0.5 s, shortened to 0.1 s in fast mode.
			float sDelay = 0.5f;
			if (SaveManager.isFastDialogMode())
			{
				sDelay = 0.1f;
			}
			
			// restore the scene after a short delay
			GameHelper.instance.activity.engine.registerUpdateHandler(new TimedAction(sDelay, false, new EventCallback(this, sNeedsTransition)));
		}
		else
		{
			// restore scene
			this.restoreScene(sNeedsTransition);
		}
	}
	
	/**
	 * With pNeedsTransition, this undoes the per-scene lockdown from startEvent. Either way, it
	 * then turns off the fast-forward of the scene's text box.
	 */
	public final void restoreScene(boolean pNeedsTransition) 
	{
		SceneType sSceneType = this.mSceneType;
		
		if (pNeedsTransition)
		{
			switch (sSceneType)
			{
				case STAGE:
					GridWalker sGridWalker = GameContext.instance.walkingStage;
					// A null walker means the stage is gone, and the HUD reload is skipped along
					// with the unpause; so are they while a later stage event holds the walker (a
					// portal's restore comes after the next stage's arrival started).
					if (sGridWalker != null && GameContext.instance.stageEvent == null)
					{
						sGridWalker.setPaused(false);
						GameContext.instance.stageHud.onStageLoaded(false);
					}
					break;
				case DUNGEON:
					GridWalker sPlayerSprite = DungeonScene.instance.playerSprite;
					if (sPlayerSprite != null)
					{
						sPlayerSprite.setPaused(false);
						
						DungeonController sDungeonController = DungeonScene.instance.uiRoot;
						sDungeonController.sceneController.setEnabled(true);
						sDungeonController.titleBar.visible = true;
						sDungeonController.rootNode.setInputEnabled(true);
						sDungeonController.scoreBackdrop.visible = true;
						sDungeonController.cursorSprite.visible = true;
						sDungeonController.tilePool.baseSprite.visible = true;
						if (sDungeonController.mapOverlay != null)
						{
							sDungeonController.mapOverlay.iconSprite.visible = true;
						}
						sDungeonController.controls.visible = true;
						sDungeonController.inputLock.setActive(true);
						sDungeonController.setActive(false);
					}
					break;
				case MINI_GAME:
					MiniGameScene.instance.setActive(false);
					break;
				default:
					break;
			}// end of switch statement
		}// end of pNeedsTransition block
		
		switch (sSceneType)
		{
			case STAGE:
				StageHud sStageHud = GameContext.instance.stageHud;
				// The stage text box's fast-forward stays on only when no transition is needed and
				// it is on; in every other case it is turned off.
				final boolean sEnableInput = !pNeedsTransition && sStageHud.hotspotPanel != null && sStageHud.hotspotPanel.busy.get();
				if (sStageHud.hotspotPanel != null)
				{
					sStageHud.hotspotPanel.setActive(sEnableInput);
				}
				break;
			case DUNGEON:
				TextBox sDungeonTextBox = DungeonScene.instance.uiRoot.dungeonState;
				if (sDungeonTextBox != null)
				{
					sDungeonTextBox.setActive(false);
				}
				break;
			case MINI_GAME:
				TextBox sMiniGameTextBox = MiniGameScene.instance.textBox;
				if (sMiniGameTextBox != null)
				{
					sMiniGameTextBox.setActive(false);
				}
				break;
			case REEL:
				TextBox sReelTextBox = ReelScene.instance.eventHandler;
				if (sReelTextBox != null)
				{
					sReelTextBox.setActive(false);
				}
				break;
			default:
				break;
		}// end of switch statement
	}
	
	/**
	 * pTimedCallback.onStart runs immediately; only the completion waits pDelay seconds. Scene
	 * types without a transition queue never fire that completion.
	 */
	public final void runAfterDelay(float pDelay, ActionListener pTimedCallback)
	{
		pTimedCallback.onStart();
		
		DelayModifier sTimedCallback = new DelayModifier(pDelay, new EventCallbackAdapter(3, pTimedCallback));
		
		switch (this.mSceneType)
		{
			case STAGE:
				app.stage.DungeonScene sStageTransition = app.stage.DungeonScene.instance;
				sStageTransition.enqueue(sTimedCallback);
				break;
			case DUNGEON:
				DungeonMapScene sDungeonScene = DungeonMapScene.instance;
				sDungeonScene.enqueue(sTimedCallback);
				break;
			case MINI_GAME:
				MiniGameScene sMiniGameTransition = MiniGameScene.instance;
				sMiniGameTransition.enqueue(sTimedCallback);
				break;
			case REEL:
				ReelTransition sTransition = ReelTransition.instance;
				sTransition.enqueue(sTimedCallback);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Builds a dispatcher bound to this event; the giveItem helpers use it to continue the event
	 * once all messages are shown.
	 */
	public final CallbackDispatcher createCallback() {
		return new CallbackDispatcher(5, this, null);
	}
	
	/**
	 * pDelay is ignored; this finishes the event immediately.
	 */
	public void onFinish(final int pDelay) 
	{
		this.finishEvent();
	}
	
	public final void showMessages(String... pMessages) 
	{
		CommonUtils.logMessages(pMessages);
		this.positionMessageBox(pMessages);
	}
	
	/**
	 * Positions the message dialog to fit the given lines.
	 * 
	 * @param pMessages the lines shown in the dialog
	 */
	public final void positionMessageBox(String... pMessages)
	{
		switch (this.mSceneType)
		{
			case DUNGEON:
				DungeonController sDungeonController = DungeonScene.instance.uiRoot;
				ChoiceDialog sMapLayer = sDungeonController.mapLayer;
				sMapLayer.setPosition(800.0f - sMapLayer.getTextWidth(sMapLayer.getLongestLine(pMessages)) * 0.5f,
						310.0f - sDungeonController.mapLayer.getTextHeight(pMessages.length) * 0.5f);
				sMapLayer.setOptions(pMessages);
				break;
			case MINI_GAME:
				MiniGameScene sMiniGameScene = MiniGameScene.instance;
				ChoiceDialog sChoiceDialog = sMiniGameScene.choiceDialog;
				sChoiceDialog.setPosition(800.0f - sChoiceDialog.getTextWidth(sChoiceDialog.getLongestLine(pMessages)) * 0.5f,
						sMiniGameScene.choiceDialog.getTextHeight(pMessages.length) * 0.5f + 162.0f);
				sChoiceDialog.setOptions(pMessages);
				break;
			case STAGE:
				StageHud sStageHud = GameContext.instance.stageHud;
				ChoiceDialog sDungeonPanel = sStageHud.dungeonPanel;
				sDungeonPanel.setPosition(800.0f - sDungeonPanel.getTextWidth(sDungeonPanel.getLongestLine(pMessages)) / 2.0f,
						310.0f - sStageHud.dungeonPanel.getTextHeight(pMessages.length) * 0.5f);
				sDungeonPanel.setOptions(pMessages);
				break;
			default:
				break;
		}
	}
	
	
	
	/* ************************************************************
	 * [ START - UI ANIMATION METHODS ]
	 *************************************************************/
	/** bounceEffect under the name s31 EventQuest00411 step 1 runs its (event, walker) step callback by. */
	public final void runAction(ActionListener pActionListener)
	{
		this.bounceEffect(pActionListener);
	}

	/** bounceEffect under the name s44 EventQuest00404 step 25 runs its (event, actor, walker) callback by. */
	public final void runActorCallback(ActionListener pActionListener)
	{
		this.bounceEffect(pActionListener);
	}

	public final void bounceEffect(ActionListener pActionListener)
	{
		// Bounce is a zoom lasting 1.15 with a peak scale of 1.25, settling at 1.15.
		this.zoomThenRun(1.15f, 1.25f, 1.15f, Color.b, pActionListener);
	}

	/**
	 * The listener runs in a ChainedCompletion after the fade completes. The mini game ignores
	 * pDuration and pColor and always uses 0.75 and Color.b; the reel ignores pColor. In a dungeon
	 * nothing runs, so pActionListener is never called.
	 */
	public final void zoomThenRun(float pDuration, float pIntermediateScale, float pFinalScale, Color pColor,
			ActionListener pActionListener) 
	{
		ChainedCompletion sActionListener = new ChainedCompletion(this, pActionListener, pIntermediateScale, pFinalScale, pColor, 0);
		
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext.instance.stageHud.fadeWithCallback(pDuration, true, pColor, sActionListener);
				break;
			case MINI_GAME:
	            MiniGameScene.instance.fader.fadeWithCallback(0.75f, true, Color.b, sActionListener);
				break;
			case REEL:
				ReelScene.instance.overlay.fadeWithCallback(pDuration, true, Color.b, sActionListener);
				break;
			default:
				break;
		}
	}

	/**
	 * Fades the text box out with the third fade flag false; fadeOutFlagged differs only in
	 * passing true there. On the stage, the main and side panels are also hidden.
	 */
	public final void fadeOut(final boolean pFadeEnabled)
	{
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext sGameContext = GameContext.instance;
				
				StageHud sStageHud = sGameContext.stageHud;
				
				sStageHud.setMainPanelVisible(false);
				sStageHud.setSidePanelVisible(false);
				
				sStageHud.hotspotPanel.fade(false, pFadeEnabled, false);
				break;
			case DUNGEON:
				DungeonController sDungeonController = DungeonScene.instance.uiRoot;
				sDungeonController.dungeonState.fade(false, pFadeEnabled, false);
				break;
			case MINI_GAME:
		        MiniGameScene.instance.textBox.fade(false, pFadeEnabled, false);
				break;
			case REEL:
				ReelScene.instance.eventHandler.fade(false, pFadeEnabled, false);
				
		        break;
			default:
				break;
		}
	}

	public final void fadeOutFlagged(boolean pFadeEnabled)
	{
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext sGameContext = GameContext.instance;
				
				StageHud sStageHud = sGameContext.stageHud;
				
				sStageHud.setMainPanelVisible(false);
				sStageHud.setSidePanelVisible(false);
				
				sStageHud.hotspotPanel.fade(false, pFadeEnabled, true);
				break;
			case DUNGEON:
				DungeonController sDungeonController = DungeonScene.instance.uiRoot;
				sDungeonController.dungeonState.fade(false, pFadeEnabled, true);
				break;
			case MINI_GAME:
		        MiniGameScene.instance.textBox.fade(false, pFadeEnabled, true);
				break;
			case REEL:
				ReelScene.instance.eventHandler.fade(false, pFadeEnabled, true);
				
		        break;
			default:
				break;
		}
	}
	
	/**
	 * Fading in still hides the stage main and side panels, so they stay hidden while the event
	 * shows text.
	 */
	public final void fadeIn(final boolean pFadeEnabled)
	{
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext sGameContext = GameContext.instance;
				
				StageHud sStageHud = sGameContext.stageHud;
				
				sStageHud.setMainPanelVisible(false);
				sStageHud.setSidePanelVisible(false);
				
				sStageHud.hotspotPanel.fade(true, pFadeEnabled, false);
				break;
			case DUNGEON:
				DungeonController sDungeonController = DungeonScene.instance.uiRoot;
				sDungeonController.dungeonState.fade(true, pFadeEnabled, false);
				break;
			case MINI_GAME:
		        MiniGameScene.instance.textBox.fade(true, pFadeEnabled, false);
				break;
			case REEL:
				ReelScene.instance.eventHandler.fade(true, pFadeEnabled, false);
				
		        break;
			default:
				break;
		}
	}
	/* ************************************************************
	 * [ END - UI ANIMATION METHODS ]
	 *************************************************************/

	
	
	
	/* ************************************************************
	 * [ START - ITEM METHODS ]
	 *************************************************************/
	/**
	 * 
	 * Shows the given-up message for a single InventoryItem.
	 */
	public final void giveItem(InventoryItem pInventoryItem, boolean pSaveGame)
	{
		InventoryItem[] sInventoryItems = { pInventoryItem };
		
		this.giveItemsSequentially(sInventoryItems, 0, pSaveGame, this.createCallback());
	}
	
	public final void giveItemOfType(final InventoryType pType, final int pQuantity, final boolean pSaveGame)
	{
		InventoryItem[] sInventoryItems = { new InventoryItem(pType, pQuantity) };
		this.giveItemsSequentially(sInventoryItems, 0, pSaveGame, this.createCallback());
	}
	
	/**
	 * Shows items one at a time starting at pIndex; EventCompletion calls back in with the next
	 * index. Once the index passes the end, which with an empty array is immediately,
	 * pDeferredCallback completes.
	 */
	public final void giveItemsSequentially(final InventoryItem[] pInventoryItems, final int pIndex, final boolean pSaveGame, final CallbackDispatcher pDeferredCallback)
	{
		if (pIndex >= pInventoryItems.length)
		{
			pDeferredCallback.onComplete();
			return;
		}
		
		InventoryItem sInventoryItem = pInventoryItems[pIndex];
		InventoryType sInventoryType = sInventoryItem.getInventoryType();
		int sQuantity = sInventoryItem.getAmount();
		EventCompletion sDeferredCallback = new EventCompletion(this, pInventoryItems, pIndex, pSaveGame, pDeferredCallback);
		this.showInventoryMessage(R.string.info_item_gave_up, null, sInventoryType, sQuantity, CommonAssets.getEffect(CommonEffectType.NOTICE_04), sDeferredCallback);
	}
	
	/* ************************************************************
	 * [ Items obtained messages ]
	 *************************************************************/
	/**
	 * 
	 * Shows the item-obtained message.
	 * @param pReplacer
	 * @param pInventoryItem
	 * @param pCallback
	 */
	public final void showItemObtained(String pReplacer, InventoryItem pInventoryItem,
			ActionListener pCallback)
	{
		this.showInventoryMessage(R.string.info_item_obtained, pReplacer, pInventoryItem.getInventoryType(),
				pInventoryItem.getAmount(), CommonAssets.getEffect(CommonEffectType.NOTICE_04),	pCallback);
	}
	
	/**
	 * Same chaining as giveItemsSequentially, but with the obtained message; the last
	 * ItemsCompletion argument (1 here, 0 in showItemsGivenChain) is the only difference between
	 * the two chains.
	 */
	public final void showItemsObtainedChain(final InventoryItem[] pInventoryItems,
			final int pCurrentIndex, final CallbackDispatcher pCallback) {
		
		if (pCurrentIndex >= pInventoryItems.length) {
			pCallback.onComplete();
			return;
		}
		
		String sReplacer = null;
		InventoryItem sInventoryItem = pInventoryItems[pCurrentIndex];
		ActionListener sActionListener = new ItemsCompletion(this, pInventoryItems, pCurrentIndex, pCallback, 1);
		
		this.showItemObtained(sReplacer, sInventoryItem, sActionListener);
	}
	
	/** showItemsObtainedChain under the names s15 EventQuest08401 shows a quest's rewards by. */
	public final void showReward(final InventoryItem[] pInventoryItems, final int pCurrentIndex, final CallbackDispatcher pCallback) {
		this.showItemsObtainedChain(pInventoryItems, pCurrentIndex, pCallback);
	}

	public final void showItemReward(final InventoryItem[] pInventoryItems, final int pCurrentIndex, final CallbackDispatcher pCallback) {
		this.showItemsObtainedChain(pInventoryItems, pCurrentIndex, pCallback);
	}

	public final void showItemsGivenChain(final InventoryItem[] pInventoryItems,
			final int pCurrentIndex, final CallbackDispatcher pCallback) {
		
		if (pCurrentIndex >= pInventoryItems.length) {
			pCallback.onComplete();
			return;
		}
		
		String sReplacer = null;
		InventoryItem sInventoryItem = pInventoryItems[pCurrentIndex];
		ActionListener sActionListener = new ItemsCompletion(this, pInventoryItems, pCurrentIndex, pCallback, 0);
		
		this.showItemObtained(sReplacer, sInventoryItem, sActionListener);
	}
	
	public final void showItemUsed(final InventoryType pInventoryType, final int pQuantity, final ActionListener pCallback)
	{
		this.showInventoryMessage(R.string.info_item_used, null, pInventoryType, pQuantity, CommonAssets.getEffect(CommonEffectType.NOTICE_04), pCallback);
	}

	/**
	 * The item-used message for a quest item (its type and amount), as s15 EventQuest00305 hands
	 * its items over; pAdvance: the event goes on to its next step once the message is done.
	 */
	public final void showItemUsed(final InventoryItem pInventoryItem, final boolean pAdvance)
	{
		this.showItemUsed(pInventoryItem.getInventoryType(), pInventoryItem.getAmount(),
				pAdvance ? new CallbackDispatcher(5, this, null) : null);
	}
	
	public final void showCombinationsObtained(final InventoryType[] pInventoryTypes,
			final int pCurrentIndex, final CallbackDispatcher pDeferredCallback)
	{
		// The notice sound plays once at index 0 even for an empty array, before the end check
		// completes the callback.
		if (pCurrentIndex == 0)
		{
			CommonAssets.getEffect(CommonEffectType.NOTICE_04).play();
		}
		
		if (pCurrentIndex >= pInventoryTypes.length)
		{
			pDeferredCallback.onComplete();
			return;
		}
		
		this.showInventoryMessage(R.string.info_combination_obtained, null, pInventoryTypes[pCurrentIndex], 1,
				CommonAssets.getEffect(CommonEffectType.NOTICE_04), new CallbackAction(this, pInventoryTypes, pCurrentIndex, pDeferredCallback));
	}
	
	/**
	 * 
	 * @param pMapToken - message shown on the stage
	 * @param pCallbackAction
	 */
	public final void showDungeonToken(final String pMapToken, final ActionListener pCallbackAction)
	{
		// On the stage, pMapToken is the message. In a dungeon or mini game, pMapToken is ignored
		// and the title is built from the current dungeon level name.
		switch (this.mSceneType)
		{
			case DUNGEON:
			{
				DungeonController sDungeonController = DungeonScene.instance.uiRoot;
				String sTitleLabel = "%s\n" + DungeonParameter.instance.currentDungeonLevelName;
				String sDungeonName = DungeonParameter.instance.currentDungeonType.getDungeonName();
				InventoryType sTokenType = InventoryType.TOKEN_DUNGEON;
				MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
				sDungeonController.fader.showItemMessage(sTitleLabel, sDungeonName, sTokenType, 1, sSoundEffect, pCallbackAction);
				break;
			}
			case MINI_GAME:
			{
				MiniGameScene sMiniGameScene = MiniGameScene.instance;
				String sTitleLabel = "%s\n" + DungeonParameter.instance.currentDungeonLevelName;
				String sDungeonName = DungeonParameter.instance.currentDungeonType.getDungeonName();
				InventoryType sTokenType = InventoryType.TOKEN_DUNGEON;
				MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
				sMiniGameScene.itemBox.showItemMessage(sTitleLabel, sDungeonName, sTokenType, 1, sSoundEffect, pCallbackAction);
				break;
			}
			case STAGE:
			{
				StageHud sStageHud = GameContext.instance.stageHud;
				InventoryType sTokenType = StageParameter.instance.stageToLoad.getTokenType();
				MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
				sStageHud.standPanel.showItemMessage(pMapToken, null, sTokenType, 1, sSoundEffect, pCallbackAction);
				break;
			}
			default:
				break;
		}
	}
	
	/**
	 * Shows an inventory message in the item box of the current scene.
	 * 
	 * @param pMessage
	 * @param pReplacer
	 * @param pInventoryType
	 * @param pQuantity
	 * @param pSoundEffect
	 * @param pCallbackAction
	 */
	public final void showInventoryMessage(Object pMessage, String pReplacer, InventoryType pInventoryType,
			int pQuantity, MusicTrack pSoundEffect, ActionListener pCallbackAction)
	{
		switch (this.mSceneType)
		{
			case DUNGEON:
				DungeonScene.instance.uiRoot.fader.showItemMessage(pMessage, pReplacer, pInventoryType, pQuantity, pSoundEffect, pCallbackAction);
				break;
			case MINI_GAME:
				MiniGameScene.instance.itemBox.showItemMessage(pMessage, pReplacer, pInventoryType, pQuantity, pSoundEffect, pCallbackAction);
				break;
			case STAGE:
				GameContext.instance.stageHud.standPanel.showItemMessage(pMessage, pReplacer, pInventoryType, pQuantity, pSoundEffect, pCallbackAction);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Stage only: uses the stage HUD regardless of the scene type. pPatronNames must be at least
	 * as long as pPatronTypes.
	 */
	public final void showNewPatrons(final Integer[] pPatronNames, final ActorPatronType[] pPatronTypes,
			
			final int pCurrentIndex,
	        final CallbackDispatcher pDeferredCallback)
	{
		if (pCurrentIndex == 0)
		{
			CommonAssets.getEffect(CommonEffectType.NOTICE_04).play();
		}
		
		if (pCurrentIndex >= pPatronTypes.length)
		{
			pDeferredCallback.onComplete();
			return;
		}
		
		StageHud sStageHud = GameContext.instance.stageHud;
		Integer sMessageId = R.string.info_patron_new;
		String sPatronName = GameHelper.getStringResource(pPatronNames[pCurrentIndex]);
		ActorPatronType sPatronType = pPatronTypes[pCurrentIndex];
		MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
		PatronCompletion sCallback = new PatronCompletion(this, pPatronNames, pPatronTypes, pCurrentIndex, pDeferredCallback);
		ItemInfoBox sStandPanel = sStageHud.standPanel;
		
		// show the patron sprite instead of the item icon
		if (sPatronType != null)
		{
			sStandPanel.itemSlot.sprite.visible = false;
			sStandPanel.actorSlot.entity.visible = false;
			AnimatedSprite sPatronSprite = sStandPanel.patronIcon;
			sPatronSprite.visible = true;
			sPatronSprite.currentTileIndex = sPatronType.getTileIndex();
		}
		
		String sMessage = ItemInfoBox.resolveMessage(sMessageId);
		// With neither name nor type, the raw message is queued. Otherwise, four parallel lists
		// get one entry each and must stay the same length. A null message adds nothing, yet
		// display is still called.
		if (sPatronName == null && sPatronType == null)
		{
			sStandPanel.addMessage(sMessage);
		}
		else if (sMessage != null)
		{
			sStandPanel.messages.add(String.format(sMessage, sPatronName));
			sStandPanel.inventoryTypes.add(null);
			sStandPanel.quantities.add(null);
			sStandPanel.patronTypes.add(sPatronType);
		}
		sStandPanel.display(true, 3.2f, sSoundEffect, sCallback);
	}
	
	/**
	 * Static and stage only; the location name is wrapped in the bracket characters through the
	 * format string.
	 */
	public static void showLocationObtained(String pReplacer, CallbackDispatcher pCallback)
	{	
		final StageHud sStageHud = GameContext.instance.stageHud;

		String sMessage1 = String.format(GameHelper.getStringResource(R.string.info_location_obtained),
				Character.valueOf(SpecialCharacter.CLOSE_LEFT.getChar()), pReplacer,
				Character.valueOf(SpecialCharacter.CLOSE_RIGHT.getChar()));
		InventoryType sMessage3 = InventoryType.TOKEN_LOCATION;
		final MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
		
		sStageHud.standPanel.showItemMessage(sMessage1, null, sMessage3, 1,
				sSoundEffect, pCallback);
	}
	
	public final void showAttireObtained(final AttireType pAttireType, final CallbackDispatcher pDeferredCallback)
	{
		final DrawerParameter.DrawerCallerType sDrawerCallerType = DrawerParameter.instance.drawerCallerType;
		String sMessage1 = GameHelper.getStringResource(R.string.info_attire_obtained);
		final char sCharOpen = SpecialCharacter.CLOSE_LEFT.getChar();
		// The attire name variant depends on whether the drawer was opened to buy attire on the
		// stage.
		final String sPrefix = pAttireType.getName(sDrawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE);
		final char sCharClose = SpecialCharacter.CLOSE_RIGHT.getChar();
		sMessage1 = String.format(sMessage1, sCharOpen, sPrefix, sCharClose);
		String sMessage2 = null;
		InventoryType sMessage3 = InventoryType.TOKEN_ATTIRE;
		final MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
		
		this.showInventoryMessage(sMessage1, sMessage2, sMessage3, 1, sSoundEffect, pDeferredCallback);
	}
	
	public final void showSackAdd(final CallbackDispatcher pDeferredCallback)
	{
		String sMessage2 = null;
		InventoryType sMessage3 = InventoryType.TOKEN_SACK_ADD;
		final MusicTrack sSoundEffect = CommonAssets.getEffect(CommonEffectType.NOTICE_04);
		
		this.showInventoryMessage(R.string.info_sack_add, sMessage2, sMessage3, 1, sSoundEffect, pDeferredCallback);
	}
	
	/**
	 * Chains stand dialogs one per index; StandTypesCompletion with 1 here and 0 in
	 * showDecorUnlocked selects which method continues the chain.
	 */
	public final void showDecorAvailable(final StandType[] pStandTypes, final int pCurrentIndex,
			final CallbackDispatcher pDeferredCallback) {
		
		if (pCurrentIndex == 0)
		{
			CommonAssets.getEffect(CommonEffectType.NOTICE_04).play();
		}
		
		if (pCurrentIndex >= pStandTypes.length)
		{
			pDeferredCallback.onComplete();
			return;
		}
		
		StageHud sStageHud = GameContext.instance.stageHud;
		sStageHud.startMenuFlash(R.string.info_decor_available, pStandTypes[pCurrentIndex],
				CommonAssets.getEffect(CommonEffectType.NOTICE_04), new StandTypesCompletion(this, pStandTypes,
						pCurrentIndex, pDeferredCallback, 1));
	}
	
	public final void showDecorUnlocked(final StandType[] pStandTypes, final int pCurrentIndex, final CallbackDispatcher pDeferredCallback) {
		
		if (pCurrentIndex == 0)
		{
			CommonAssets.getEffect(CommonEffectType.NOTICE_04).play();
		}
		
		if (pCurrentIndex >= pStandTypes.length)
		{
			pDeferredCallback.onComplete();
			return;
		}
		
		StageHud sStageHud = GameContext.instance.stageHud;
		sStageHud.startMenuFlash(R.string.info_decor_unlocked, pStandTypes[pCurrentIndex],
				CommonAssets.getEffect(CommonEffectType.NOTICE_04), new StandTypesCompletion(this, pStandTypes,
						pCurrentIndex, pDeferredCallback, 0));
	}
	
	/* ************************************************************
	 * [ Names some events call these helpers by ]
	 *************************************************************/
	/**
	 * Shows the choice dialog with the given options (positionMessageBox); the chosen label comes
	 * back as the stage name of the next step.
	 */
	public final void showOptions(String... pOptions)
	{
		this.positionMessageBox(pOptions);
	}
	
	public final void showMessageBox(String... pOptions)
	{
		this.positionMessageBox(pOptions);
	}
	
	/**
	 * Dismisses the choice dialog of the current scene once an option was taken.
	 */
	public final void hideOptions(boolean pVisible)
	{
		switch (this.mSceneType)
		{
			case STAGE:
				GameContext.instance.stageHud.dungeonPanel.dismiss();
				break;
			case DUNGEON:
				DungeonScene.instance.uiRoot.mapLayer.dismiss();
				break;
			case MINI_GAME:
				MiniGameScene.instance.choiceDialog.dismiss();
				break;
			default:
				break;
		}
	}
	
	/** hideOptions under the name s01 EventQuest00303 dismisses the answered choice by (false = dismiss). */
	public final void setChoiceBoxVisible(boolean pVisible)
	{
		if (!pVisible)
		{
			this.hideOptions(pVisible);
		}
	}
	
	/**
	 * Hides (or shows) the text box, e.g. before a merchant or keeper screen opens.
	 */
	public final void hideInventoryKeeper(boolean pVisible)
	{
		this.setTextBoxVisible(pVisible);
	}
	
	/** As runAfterDelay (the name the sweet home events wait by). */
	public final void waitFor(final float pDelay, final ActionListener pTimedCallback)
	{
		this.runAfterDelay(pDelay, pTimedCallback);
	}

	/** As showDungeonToken (the stage name shown on arrival; the market guild event's name). */
	public final void setNextStage(final String pMapToken, final ActionListener pCallbackAction)
	{
		this.showDungeonToken(pMapToken, pCallbackAction);
	}

	/** As advanceEvent (the sweet home events' name for the next step). */
	public final void nextStage(final String pStageName)
	{
		this.advanceEvent(pStageName);
	}

	/**
	 * Shows the lines added so far and waits for the player to read them (fadeOut).
	 */
	public final void waitForDialog(boolean pFadeEnabled)
	{
		this.fadeOut(pFadeEnabled);
	}
	
	/**
	 * Picks one of the given paragraph groups at random and shows it (showRandomText).
	 */
	public final void showRandomTextGroups(Object pPerson, Object... pGroups)
	{
		this.showRandomText(pPerson, pGroups);
	}
	
	public final void setDialogPages(Object pPerson, Object... pPages)
	{
		this.showRandomText(pPerson, pPages);
	}
	
	public final void appendTextWithName(Object pPerson, Object... pParagraphs)
	{
		this.appendText(pPerson, pParagraphs);
	}
	
	public final void getItems(final InventoryItem[] pInventoryItems, final int pCurrentIndex, final CallbackDispatcher pCallback)
	{
		this.showItemsObtainedChain(pInventoryItems, pCurrentIndex, pCallback);
	}
	
	public final void showReceivedItems(final InventoryItem[] pInventoryItems, final int pCurrentIndex, final CallbackDispatcher pCallback)
	{
		this.showItemsObtainedChain(pInventoryItems, pCurrentIndex, pCallback);
	}
	
	public final void giveItems(InventoryItem pInventoryItem, boolean pSaveGame)
	{
		this.giveItem(pInventoryItem, pSaveGame);
	}
	
	public final void delay(float pDelay, ActionListener pTimedCallback)
	{
		this.runAfterDelay(pDelay, pTimedCallback);
	}
	
	public final void advanceTo(int pCounter, String pStageName)
	{
		this.setCounterAndRun(pCounter, pStageName);
	}
	
	public final void finish()
	{
		this.finishEvent();
	}

	/* The same calls under the names the kind-switch callbacks use (app/dialog ActionCallback, billing MultiCallback ...). */
	/** As advanceEvent: the callback's step is done, the event goes on. */
	public final void finish(String pStageName)
	{
		this.advanceEvent(pStageName);
	}

	/** As runAfterDelay. */
	public final void runDelayed(float pDelay, ActionListener pTimedCallback)
	{
		this.runAfterDelay(pDelay, pTimedCallback);
	}

	/** As setCounterAndRun. */
	public final void goToStep(int pCounter, String pStageName)
	{
		this.setCounterAndRun(pCounter, pStageName);
	}
	
	/**
	 * Runs the given step when the player comes back from a sub-scene (SceneExitCallback).
	 */
	public final void runCommand(int pCounter, String pStageName)
	{
		this.setCounterAndRun(pCounter, pStageName);
	}

	/* The same calls under the names the events of stage s27 use. */
	/** As appendText. */
	public final void addDialog(Object pPerson, Object... pParagraphs)
	{
		this.appendText(pPerson, pParagraphs);
	}

	/** As fadeOut(boolean): shows the queued dialog. */
	public final void showDialog(final boolean pFadeEnabled)
	{
		this.fadeOut(pFadeEnabled);
	}

	/** As fadeOut(boolean): shows the queued dialog (intersection EventQuest09001). */
	public final void startDialog(final boolean pFadeEnabled)
	{
		this.fadeOut(pFadeEnabled);
	}

	/** startDialog under the name s06 EventQuest09001 opens the unknown speaker's lines by. */
	public final void startNarration(final boolean pFadeEnabled)
	{
		this.startDialog(pFadeEnabled);
	}

	/** As showDialog. */
	public final void showDialogBox(final boolean pFadeEnabled)
	{
		this.fadeOut(pFadeEnabled);
	}

	/** As setCounterAndRun. */
	public final void jumpToStage(int pCounter, String pStageName)
	{
		this.setCounterAndRun(pCounter, pStageName);
	}

	/** As appendText (the town door events: the "door locked" line). */
	public final void showMessage(Object pPerson, Object... pParagraphs)
	{
		this.appendText(pPerson, pParagraphs);
	}

	/** As appendText (s67 EventQuest00502). */
	public final void appendNamedText(Object pPerson, Object... pParagraphs)
	{
		this.appendText(pPerson, pParagraphs);
	}

	/** As showRandomTextGroups (s54 Event5402A: one of the groups at random). */
	public final void createRandomText(Object pPerson, Object... pGroups)
	{
		this.showRandomTextGroups(pPerson, pGroups);
	}
}
