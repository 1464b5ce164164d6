/*
 * Routes touches from one invisible rectangle to the screen object it serves: battle actors,
 * menus, dialogs, the inventory, the garden, the mix game, fishing and decor slots. Each
 * constructor sets a fixed or given size and position, stores the owner in target, and stores an
 * integer code in actionType. onAreaTouched switches on that code, casts target and runs that
 * owner's touch logic, and onManagedUpdate uses codes 4 and 6 for per-frame work. Most branches
 * first check an owner-level busy flag or InputGuard, and act on release, so a tap is a press and
 * release inside the bounds. Any code without a case, including 6 for touches, falls back to
 * RectangleSprite's own handling.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.BattleEffectAction;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CompletionCallback;
import com.torrono.beyondcode.brinolin.common.ConfigPanel;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.SceneScaleCallback;
import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import app.fishing.ui.FishingSceneLayer;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.garden.GardenConfirmBoxType;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;
import com.torrono.beyondcode.brinolin.garden.WateringCallback;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import inventoryui.InventoryDialog;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.GameMarkerType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameCell;
import com.torrono.beyondcode.brinolin.mixgame.MixGameActionListener;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameResultDialog;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameSignalHandler;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStateListener;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStateListener;
import com.torrono.beyondcode.brinolin.mixgame.ResultPanel;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.utility.UtilityController;
import app.touch.TouchControl;
import app.text.GameHelper;
import app.event.util.EasingFunction;
import app.event.util.EasingFunction;
import entity.Entity;
import gardenui.GardenActionCallback;
import app.garden.GardenConfirmBox;
import gardenui.GardenResourceBox;
import app.garden.GardenScene;
import gardenui.HarvestCallback;
import gardenui.HarvestIconCallback;
import gardenui.ParticleStopCallback;
import handlers.DelayedTask;
import input.TouchEvent;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import app.inventory.ItemDescriptionPanel;
import app.inventory.QuestEntryRow;
import app.stage.tavern.StageEventCallback;
import input.InputGuard;
import app.mainmenu.ChangeLoginDialog;
import app.mainmenu.MainMenuPanel;
import app.mainmenu.StyledActor;
import app.mainmenu.MainMenuScene;
import mapui.MapPanel;
import measure.TextMeasure;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.SequenceModifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ModifierAction;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import motion.MovePath;
import label.TextLabel;
import particle.ActionSprite;
import app.particle.initializer.ColorInitializer;
import app.particle.initializer.MoveModifier;
import app.particle.initializer.ColorInitializer;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;
import plotactions.PlotAction;
import scene.SceneContext;
import runner.ActionRunner;
import shape.RectangleSprite;
import shop.DollHost;
import doll.ui.StandSlot;
import sprite.AnimatedSprite;
import input.InputGuard;
import app.doll.ui.DecorChangePanel2;
import app.doll.ui.StandLayoutSlot;
import app.battle.control.TaskRunnable;
import label.TextLabel;
import timer.TimedAction;
import transitions.TransitionCallback;
import app.zalnoBex.ActorStepCallback;
import app.ui.PooledTextEntity;
import app.ui.TextInputDialog;

import org.andengine.engine.Engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

/**
 * actionType and target must always agree: each case casts target to one exact type, so a
 * mismatched pair throws ClassCastException on the first touch that reaches that case.
 */
public final class ActionButton extends RectangleSprite
{
	/**
	 * Dispatch code read by both onAreaTouched and onManagedUpdate. Most constructors hard-code
	 * it, but the generic constructor and the DialogAbstract one take it from the caller, who must
	 * pick a code whose case expects the object passed.
	 */
	public final int actionType;
	/**
	 * The owner that touches are reported to, stored as Object and cast back in the matching case
	 * or handler.
	 */
	public final Object target;
	
	/* METHODS - CONSTRUCTORS */
	public ActionButton(final BattleActor actor, final SceneContext context)
	{
		// Code 0 passes every touch event, including moves and cancels, straight to the actor's
		// handleTouch and always consumes it.
		super(0,0,1,1,context);
		
		this.actionType=0;
		this.target=actor;
	}
	public ActionButton(final StandSlot slot, final float width, final float height, final SceneContext context)
	{
		// Code 10: the slot's area starts 3 units up and left of its origin, with the caller's
		// size.
		super(-3,-3,width,height,context);
		
		this.actionType=10;
		this.target=slot;
	}
	public ActionButton(final MixGameCell cell, final float left, final float top, final SceneContext context)
	{
		// Code 5: one 44 by 44 mix game cell; the +22 offsets used for floating text later are
		// half of this size, so text lands at the cell's centre.
		super(left,top,44,44,context);
		
		this.actionType=5;
		this.target=cell;
	}
	public ActionButton(final GardenPlot plot, final SceneContext context)
	{
		// Code 13: fixed 120 by 190 area at 10,40 covering one garden plot.
		super(10,40,120,190,context);
		
		this.target=plot;
		this.actionType=13;
	}
	public ActionButton(final FishingScene scene, final float width, final float height, final SceneContext context)
	{
		// Code 12: both coordinates are about minus two billion, far outside any visible area,
		// with the caller's size.
		super(-2.1474836E09F,-2.1474836E09F,width,height,context);
		
		this.target=scene;
		this.actionType=12;
	}
	public ActionButton(final ConfigPanel panel, final SceneContext context)
	{
		// Code 1: left edge 187 and top 15, so the 185 by 35 box spans x 187 to 372.
		super(280-93,30-15,185,35,context);
		
		this.target=panel;
		this.actionType=1;
	}
	public ActionButton(final Object target, final float width, final float height, final SceneContext context, final int type)
	{
		// Generic form: the caller supplies both the target and its dispatch code; codes 2, 4, 7,
		// 8, 9, 11, 14, 15, 19 and 21 have no dedicated constructor and must come through here or
		// the DialogAbstract form.
		super(0,0,width,height,context);
		
		this.actionType=type;
		this.target=target;
	}
	public ActionButton(final ChoiceDialog dialog, final SceneContext context)
	{
		// Code 3: one 100 by 40 choice button; several of these sit in the dialog's actors list
		// and the handler finds which one was tapped by comparing against that list.
		super(0,0,100,40,context);
		
		this.target=dialog;
		this.actionType=3;
	}
	public ActionButton(final MapPanel panel, final float left, final float top, final float width, final float height, final SceneContext context)
	{
		// Code 17: placed at the caller's position and size.
		super(left,top,width,height,context);
		
		this.target=panel;
		this.actionType=17;
	}
	public ActionButton(final QuestEntryRow entryRow, final SceneContext context)
	{
		// Code 16: a 496 by 54 row.
		super(0,0,496,54,context);
		
		this.target=entryRow;
		this.actionType=16;
	}
	public ActionButton(final DialogAbstract box, final SceneContext context, final int type)
	{
		// Covers an 800 by 480 area placed one full width and height up and left of the origin;
		// the code comes from the caller.
		super(-800,-480,800,480,context);
		
		this.actionType=type;
		this.target=box;
	}
	public ActionButton(final MixGameScene scene, final SceneContext context)
	{
		// Code 6: a 16 by 164 bar at 576,18 whose vertical scale drives the marker sprites in
		// onManagedUpdate.
		super(576,18,16,164,context);
		
		this.actionType=6;
		this.target=scene;
	}
	public ActionButton(final ChangeLoginDialog loginDialog, final float width, final float height, final SceneContext context)
	{
		// Code 20: offset 8,8 with the caller's size.
		super(8,8,width,height,context);
		
		this.target=loginDialog;
		this.actionType=20;
	}
	public ActionButton(final app.mainmenu.BattleLabelView menuPanel, final SceneContext context)
	{
		// Code 18: a 220 by 40 area.
		super(0,0,220,40,context);
		
		this.target=menuPanel;
		this.actionType=18;
	}
	
	/**
	 * Code 14 handler. Swaps the dialog's normal and pressed sprites to show the press, and on a
	 * release inside the bounds posts task 19 to the UI thread. Every path returns true, so the
	 * touch is consumed even while the owner is busy.
	 */
	private final boolean handleToggleTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// The target must be a TextInputDialog that is also a StyledActor, because its busy flag
		// is read through the StyledActor cast.
		final TextInputDialog popup=(TextInputDialog)this.target;
		final Entity pressed=popup.pressedSprite;
		final Entity normal=popup.normalSprite;
		
		if(!((StyledActor)popup).owner.busy.get())
		{
			// Action 0 is the press: show the pressed sprite and wait for the release.
			if(pSceneTouchEvent.action==0&&this.enabled)
			{
				normal.visible=false;
				pressed.visible=true;
				return true;
			}
			// Moves while enabled fail this test and fall to the else branch, so dragging resets
			// the look; a release outside the bounds or a cancel also lands there.
			if(!pSceneTouchEvent.isActionCancel()&&this.contains(pSceneTouchEvent.x,pSceneTouchEvent.y)&&(!pSceneTouchEvent.isActionMove()||!this.enabled))
			{
				if(pSceneTouchEvent.action==1&&this.enabled)
				{
					normal.visible=true;
					pressed.visible=false;
					
					CommonAssets.getEffect(CommonEffectType.CLICK).play();
					// The click sound plays on the touch path, while the follow-up work is queued
					// onto the Android UI thread through the activity.
					popup.activity.runOnUiThread(new TaskRunnable(popup,19));
					return true;
				}
			}
			else{
				normal.visible=true;
				pressed.visible=false;
			}
		}
		
		return true;
	}
	/**
	 * Code 16 handler. Shades the row background while pressed, and on a tap clears the quest tab
	 * and refreshes this row. The alpha values depend on whether the row is refreshed: pressed
	 * 0.40 or 0.20, resting 0.30 or 0.00.
	 */
	private final boolean handleSliderTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final QuestEntryRow entryRow=(QuestEntryRow)this.target;
		
		// While the inventory layer is busy, the touch is swallowed without feedback.
		if(InventoryScene.instance.inventoryLayer.busy.get())
		{
			return true;
		}
		
		final Entity frame=entryRow.container;
		// Rows whose container is missing or hidden ignore touches but still consume them.
		if(frame!=null&&frame.visible)
		{
			if(pSceneTouchEvent.isActionDown())
			{
				if(entryRow.refreshed)
				{
					entryRow.background.setAlpha(0.40f);
				}
				else{
					entryRow.background.setAlpha(0.20f);
				}
			}
			else if(!pSceneTouchEvent.isActionCancel()&&this.contains(pSceneTouchEvent.x,pSceneTouchEvent.y)&&!pSceneTouchEvent.isActionMove())
			{
				// A tap is a release inside the bounds with no move; the quest tab is cleared
				// before this row refreshes, so this row's refresh runs after the other rows have
				// been cleared.
				if(pSceneTouchEvent.isActionUp())
				{
					CommonAssets.getEffect(CommonEffectType.CLICK).play();
					InventoryScene.instance.questTab.clearEntries();
					entryRow.refresh();
				}
			}
			else if(entryRow.refreshed)
			{
				// Cancel, release outside, or any move restores the resting shade, so dragging off
				// the row undoes the press look.
				entryRow.background.setAlpha(0.30f);
			}
			else{
				entryRow.background.setAlpha(0.00f);
			}
		}
		
		return true;
	}
	/**
	 * Code 17 handler. On release, when input is not locked and the proficiency icon is enabled,
	 * fills the shared inventory description panel with the proficiency name, description and
	 * point count for the selected dungeon, then sizes it and places it to the left of the map
	 * panel's anchor.
	 */
	private final boolean refreshProficiencyLabels(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final MapPanel panel=(MapPanel)this.target;
		if(!InputGuard.isLocked()&&panel.proficiencyInfo.icon.enabled&&pSceneTouchEvent.isActionUp())
		{
			final ItemDescriptionPanel itemDesc=InventoryScene.instance.inventoryLayer.descriptionPanel;
			final float anchorX=panel.anchor.posX;
			final float unitScale=CommonUtils.unitScale;
			// The anchor is the panel's anchor x and this button's bottom edge, both multiplied by
			// unitScale; the description panel is later laid out with its right edge at glideX.
			final float glideX=anchorX*unitScale;
			final float glideY=(this.y+this.height)*unitScale;
			
			final InventoryParameter params=InventoryParameter.instance;
			final StageType selectedStage=params.selectedStageType;
			DungeonType selectedDungeon=params.selectedDungeonType;
			// With no dungeon chosen, the selected stage supplies the dungeon whose experience the
			// map shows.
			if(selectedDungeon==null)
			{
				selectedDungeon=selectedStage.showDungeonExpOnMap();
			}
			final int points=DungeonParameter.instance.getDungeonExp(selectedDungeon);
			final ProficiencyLevel level=DungeonParameter.instance.getProficiencyLevel(selectedDungeon);
			// Both string keys are built from the level's string form, so every ProficiencyLevel
			// value needs matching name and desc entries.
			itemDesc.titleText.setText(GameHelper.getStringByName("inv_map_proficiency_"+level+"_name"));
			itemDesc.descriptionText.setText(GameHelper.getStringByName("inv_map_proficiency_"+level+"_desc"));
			
			// points needed for the next proficiency level
			int maxPoints=4;
			// Target points per level: NONE keeps 4, BRONZE 12, SILVER 24, and GOLD and DIAMOND
			// share 40. For example, a SILVER dungeon with 17 points shows "(17/24)".
			switch(level)
			{
			case NONE:
				break;
			case BRONZE:
				maxPoints=12;
				break;
			case SILVER:
				maxPoints=24;
				break;
			case GOLD:
			case DIAMOND:
				maxPoints=40;
				break;
			default:
				maxPoints=Integer.MIN_VALUE;
				break;
			}
			itemDesc.pointsText.setText("("+points+"/"+maxPoints+")");
			itemDesc.pointsText.setColor(CommonUtils.highlightColor);
			
			final Entity pointsText=itemDesc.pointsText;
			final TextLabel titleText=itemDesc.titleText;
			final float titleLeft=titleText.x+4;
			// The points text starts right after the title: its x is the title's x plus 4, plus
			// the measured title width. A title at x 10 that measures 120 puts the points at 134.
			pointsText.setPosition(TextMeasure.measureWidth(titleText.font,titleText.text)+titleLeft,itemDesc.pointsText.y);
			
			final TextLabel descText=itemDesc.descriptionText;
			// The panel is 8 wider and 32 taller than the description text, and the divider is cut
			// back to the text width.
			final float panelWidth=descText.width+8;
			final float panelHeight=descText.height+32;
			itemDesc.divider.setWidth(panelWidth-8);
			itemDesc.layout(glideX-panelWidth,glideY,panelWidth,panelHeight);
		}
		
		return true;
	}
	/**
	 * Code 18 handler. On an enabled release while the screen accepts input, the panel is not
	 * disabled and its highlight is showing, marks the screen busy and flashes the highlight
	 * twice. Then StageEventCallback with code 5 runs when the sequence ends.
	 */
	private final boolean handleEffectTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final app.mainmenu.BattleLabelView menuPanel=(app.mainmenu.BattleLabelView)this.target;
		final MainMenuScene screen=menuPanel.screen;
		if(pSceneTouchEvent.isActionUp()&&this.enabled&&screen.inputBlocked.get()==false&&menuPanel.disabled==false&&screen.inputBlocked.get()==false&&menuPanel.disabled==false)
		{
			final Entity highlight=menuPanel.highlight;
			// A missing or hidden highlight makes the tap do nothing, and the screen is not marked
			// busy.
			if(highlight==null||highlight.visible==false)return true;
			
			// Busy is set before the flash starts and is not cleared here, so further taps on this
			// screen are blocked at least until the callback runs.
			screen.setBusy(true);
			// Four 0.125 s steps, alpha 0 to 0.5 to 0 twice, for 0.5 s in total.
			final Modifier[] flashes={
				new AlphaModifier(0.125f,0,0.5f,null,EasingFunction.sineIn(),0),
				new AlphaModifier(0.125f,0.5f,0,null,EasingFunction.sineOut(),0),
				new AlphaModifier(0.125f,0,0.5f,null,EasingFunction.sineIn(),0),
				new AlphaModifier(0.125f,0.5f,0,null,EasingFunction.sineOut(),0)
			};
			menuPanel.highlight.registerEntityModifier(new SequenceModifier(null,new StageEventCallback(menuPanel,5),flashes));
		}
		
		return true;
	}	
	/**
	 * Code 20 handler. Shades this rectangle at 0.30 alpha while pressed, and on a release inside
	 * the bounds clears the shade, plays the click and posts runnable code 22 to the UI thread.
	 * The press, move and outside-release rules match handleToggleTouch.
	 */
	private final boolean handleVolumeTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final ChangeLoginDialog dialog=(ChangeLoginDialog)this.target;
		
		// Touches are swallowed while the dialog is busy or its primary button sprite is hidden.
		if(dialog.busy.get())
		{
			return true;
		}
		
		if(!dialog.primaryButton.sprite.visible)
		{
			return true;
		}
		
		if(pSceneTouchEvent.action==0&&this.enabled)
		{
			this.setAlpha(0.30f);
			return true;
		}
		if(!pSceneTouchEvent.isActionCancel()&&this.contains(pSceneTouchEvent.x,pSceneTouchEvent.y)&&(!pSceneTouchEvent.isActionMove()||!this.enabled))
		{
			if(pSceneTouchEvent.action==1&&this.enabled)
			{
				this.setAlpha(0.00f);
				CommonAssets.getEffect(CommonEffectType.CLICK).play();
				GameHelper.game.activity.runOnUiThread(new androidx.activity.i_2(this,22));
				return true;
			}
		}
		else{
			this.setAlpha(0.00f);
		}
		
		return true;
	}
	/**
	 * Code 1 handler: a release while the panel is not busy resets the scroller before hiding the
	 * panel, so it reopens at its starting scroll position.
	 */
	private final boolean handleConfigTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final ConfigPanel panel=(ConfigPanel)this.target;
		if(!panel.isBusy()&&pSceneTouchEvent.isActionUp())
		{
			panel.scroller.reset();
			panel.setShown(false);
		}
		
		return true;
	}
	/**
	 * Code 2 handler. Closes the text box on release anywhere except its enabled skip region.
	 */
	private final boolean handleTextBoxTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final TextBox textBox=(TextBox)this.target;
		final TouchControl skipRegion=textBox.touchControl;
		
		// touches on the skip region are left to that region
		if(skipRegion!=null&&skipRegion.touchEnabled&&skipRegion.contains(pSceneTouchEvent.x,pSceneTouchEvent.y))
		{
			// Returning false leaves the event unconsumed, so the skip region's own touch area can
			// receive it.
			return false;
		}
		if(pSceneTouchEvent.isActionUp())
		{
			textBox.setOpen(false);
		}
		
		return true;
	}
	/**
	 * Code 10 handler. On release while input is not locked, makes this slot's index the
	 * highlighted stand layout and redraws every slot in the owning panel.
	 */
	private final boolean handleSlotTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final StandSlot slot=(StandSlot)this.target;
		// The same target is cast to both StandSlot and StandLayoutSlot, so only StandLayoutSlot
		// instances work here.
		final StandLayoutSlot slotView=(StandLayoutSlot)slot;
		if(!InputGuard.isLocked()&&pSceneTouchEvent.isActionUp())
		{
			CommonAssets.getEffect(CommonEffectType.CLICK).play();
			final int layoutIndex=slot.index;
			final DecorChangePanel2 layoutPanel=slotView.owner;
			// The index is written to the shared DrawerParameter first, so the refresh loop and
			// setHighlightedDecor both run with the new value.
			DrawerParameter.instance.highlightedStandLayoutIndex=layoutIndex;
			for(final StandSlot other:layoutPanel.itemSlots)
			{
				other.refresh();
			}
			layoutPanel.setHighlightedDecor(DrawerParameter.instance.highlightedDecorTypeIndex);
		}
		
		return true;
	}
	/**
	 * Code 13 handler. Acts only on a release while the garden scene is not busy, and checks in
	 * order: a watered adult plant with no item applied opens item selection; a ready harvest is
	 * collected; otherwise the selected menu button picks the action.
	 */
	private final boolean handleGardenPlotTouch(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		if(GardenScene.instance.busy.get()||!pSceneTouchEvent.isActionUp())
		{
			return true;
		}
		
		final GardenPlot plot=(GardenPlot)this.target;
		final String noPlantText=GardenPlot.noPlantText;
		final String notEnoughText=GardenPlot.notEnoughText;
		final PlantButtonType type=GardenScene.instance.plantMenu.selectedButton;
		final PlantInformation information=plot.getPlantInformation();
		// closeAction is handed to every info box and particle callback below, so each outcome
		// ends with the same plot action 29.
		final PlotAction closeAction=new PlotAction(plot,29);
		final int plotIndex=plot.plotIndex;
		// The plot index is stored in shared garden state before any branch runs, so every
		// callback started below can read which plot was tapped.
		GardenParameter.instance.transientCounter=plotIndex;
		
		final PlantInformation.PlantState wateredAdult=PlantInformation.PlantState.ADULT_WATERED;
		// A watered adult plant with no applied item fades the scene out over 0.75 s, and the
		// transition callback then opens the inventory as GARDEN_SELECTITEM.
		if(information.getState()==wateredAdult&&information.getAppliedItem()==null)
		{
			final GardenScene scene=GardenScene.instance;
			final InventoryCallerType callerType=InventoryCallerType.GARDEN_SELECTITEM;
			final Color fadeColor=Color.b;
			final TransitionCallback callback=new TransitionCallback(7,scene,callerType);
			scene.overlay.fadeOut(0.75f,false,fadeColor,callback);
			return true;
		}
		
		final InventoryItem harvestItem=information.getHarvestItem();
		final float defaultIconY=50.0f;
		if(harvestItem!=null)
		{
			final InventoryItem itemToCheck=information.getHarvestItem();
			// When the sack cannot hold the harvest, only the fail message shows; the plant and
			// inventory stay unchanged.
			if(!InventoryParameter.canFitInInventory(itemToCheck))
			{
				GardenScene.instance.infoBox.show(com.torrono.crunchybit.alchemica.R.string.info_sack_full,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
			}
			else{
				final PlantInformation currentInformation=plot.getPlantInformation();
				final InventoryItem item=currentInformation.getHarvestItem();
				// The icon starts at y 172 unless the state is ADULT_WATERED or ADULT_NO_WATER,
				// which use 50.
				final float iconY=currentInformation.getState()!=wateredAdult&&currentInformation.getState()!=PlantInformation.PlantState.ADULT_NO_WATER?172.0f:defaultIconY;
				// The item enters the inventory before the animations start and before harvest()
				// updates the plant state in the same call.
				InventoryParameter.addToInventory(item);
				
				plot.plantSprite.clearEntityModifiers();
				final Entity harvestSprite=plot.plantSprite;
				final HarvestCallback harvestCallback=new HarvestCallback(plot,1);
				// The plant sprite's running modifiers are cleared first; three modifiers then run
				// in parallel, the last scaling it from its current scale to 0 over 0.5 s, and
				// HarvestCallback code 1 runs at the end.
				final AlphaModifier spin=new AlphaModifier(1.2f,0,360,3);
				final ScaleEffect fade=new ScaleEffect(0.5f,1);
				final float scale=plot.plantSprite.scaleX;
				final Modifier[] harvestModifiers={spin,fade,new ScaleModifier(0.5f,scale,0,scale,0,null,EasingFunction.sineOut(),1)};
				harvestSprite.registerEntityModifier(new ParallelModifier(harvestCallback,harvestModifiers));
				
				final ActorStepCallback itemIcon=plot.bubble;
				final HarvestIconCallback iconCallback=new HarvestIconCallback(0,plot,item);
				final ScaleEffect iconFade=new ScaleEffect(0.5f,EasingFunction.sineIn(),1);
				// The icon rises 20 units over 0.5 s, for example from 172 to 152.
				final Modifier[] iconModifiers={iconFade,new AlphaModifier(0.5f,iconY,iconY-20,null,EasingFunction.sineOut(),2)};
				itemIcon.runModifier(new ParallelModifier(iconCallback,iconModifiers));
				currentInformation.harvest();
			}
			return true;
		}
		
		// No harvest was pending, so the action comes from the menu button chosen in the plant
		// menu.
		switch(type)
		{
		case SEED:
		case SEED_SPECIAL:
		{
			// Normal and special seeds each need their own count above zero; on a shortage, break
			// leaves the switch with only the message shown.
			if(type==PlantButtonType.SEED)
			{
				final GardenScene scene=GardenScene.instance;
				if(scene.plantMenu.plantSeedCount<=0)
				{
					scene.infoBox.show(String.format(notEnoughText,InventoryType.ITEM_IN_PlantSeed.getItemName(true)),CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
					break;
				}
			}
			final PlantButtonType specialType=PlantButtonType.SEED_SPECIAL;
			if(type==specialType)
			{
				final GardenScene scene=GardenScene.instance;
				if(scene.plantMenu.plantSeedSpecialCount<=0)
				{
					scene.infoBox.show(String.format(notEnoughText,InventoryType.ITEM_IN_PlantSeedSpecial.getItemName(true)),CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
					break;
				}
			}
			// Only an EMPTY plot accepts a seed.
			if(information.getState()!=PlantInformation.PlantState.EMPTY)
			{
				GardenScene.instance.infoBox.show(GardenPlot.alreadyPlantedText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
				break;
			}
			
			// Nothing is planted here: the confirm box is filled in with type CONFIRM_PLANT_SEED,
			// the seed kind, its message and icon, and shown 350 wide and 220 high, leaving the
			// planting to the confirm box.
			final GardenConfirmBox confirmBox=GardenScene.instance.confirmBox;
			final boolean isSpecial=(type==specialType);
			confirmBox.dialogHeight=220.0f;
			final GardenConfirmBoxType confirmType=confirmBox.confirmType=GardenConfirmBoxType.CONFIRM_PLANT_SEED;
			confirmBox.specialSeed=isSpecial;
			confirmBox.message=String.format(confirmType.getString(),confirmBox.specialSeed?InventoryType.ITEM_IN_PlantSeedSpecial.getItemName(false):InventoryType.ITEM_IN_PlantSeed.getItemName(false));
			confirmBox.iconSprite.setItemType(isSpecial?InventoryType.ITEM_IN_PlantSeedSpecial:InventoryType.ITEM_IN_PlantSeed);
			confirmBox.show(350.0f,confirmBox.dialogHeight,false);
			break;
		}
		case WATER:
		{
			// Watering needs a plot that is neither empty nor withered in any stage; every other
			// state reaches the water count check.
			if(information.getState()!=PlantInformation.PlantState.EMPTY
					&&information.getState()!=PlantInformation.PlantState.SEED_WITHERED
					&&information.getState()!=PlantInformation.PlantState.SPROUT_WITHERED
					&&information.getState()!=PlantInformation.PlantState.BUD_WITHERED
					&&information.getState()!=PlantInformation.PlantState.ADULT_WITHERED)
			{
				final GardenScene scene=GardenScene.instance;
				if(scene.plantMenu.freshWaterCount<=0)
				{
					scene.infoBox.show(String.format(notEnoughText,InventoryType.ITEM_DR_FreshWater.getItemName(true)),CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
					break;
				}
				// A plant watered already gets a message, and no water is used.
				if(information.isWatered())
				{
					GardenScene.instance.infoBox.show(GardenPlot.alreadyWateredText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
					break;
				}
				
				final ActionSprite effect=GardenScene.instance.gardenTextureB.getParticle(plotIndex);
				final Entity can=plot.toolSprite;
				// The can is shown at double scale on tile 4, and placed so its right and bottom
				// edges land at 35 and 50 in plot space. A 64-wide can gets x -29.
				can.visible=true;
				can.setScale(2.0f);
				final AnimatedSprite canSprite=plot.toolSprite;
				canSprite.currentTileIndex=4;
				canSprite.setPosition(-canSprite.getWidth()+35,-plot.toolSprite.getHeight()+50);
				
				final Entity canEntity=plot.toolSprite;
				final WateringCallback wateringCallback=new WateringCallback(plot);
				// Two tracks run together on the can: 0.2 s, a 0.8 s wait, then 0.2 s; and a 0.4 s
				// step from 0 to 60, a 0.6 s hold, then 0.2 s back to 0. Both last 1.2 s, and
				// WateringCallback runs when they finish.
				final Modifier[] fadeSteps={new ScaleEffect(0.2f,0),new DelayModifier(0.8f),new ScaleEffect(0.2f,1)};
				final SequenceModifier fadeSequence=new SequenceModifier(null,null,fadeSteps);
				final Modifier[] tiltSteps={new AlphaModifier(0.4f,0,60,3),new DelayModifier(0.6f),new AlphaModifier(0.2f,60,0,3)};
				final Modifier[] canModifiers={fadeSequence,new SequenceModifier(null,null,tiltSteps)};
				canEntity.registerEntityModifier(new ParallelModifier(wateringCallback,canModifiers));
				
				// The plot's particle source is reset and stripped of old modifiers before new
				// initializers are added, so repeated watering starts from the same setup.
				effect.reset();
				effect.clearModifiers();
				effect.blendSource=770;
				effect.blendDestination=1;
				effect.addInitializer(new app.particle.initializer.AlphaModifier(0.6f,0.6f,0));
				effect.addInitializer(new MoveModifier(60,120,80,200,false));
				effect.addInitializer(new MoveModifier(10,10,200,200,0));
				// The particle timings pass through BattleParameter.adjustDuration, while the can
				// animation and closeWait use fixed durations.
				final float lifetime=BattleParameter.adjustDuration(0.8f,false);
				effect.addInitializer(new ColorFlickerModifier(lifetime,lifetime));
				effect.addInitializer(new app.particle.initializer.AlphaModifier(0.6f,0.6f,2));
				final float scaleDuration=BattleParameter.adjustDuration(0.3f,false);
				effect.addModifier(new ColorShift(0,scaleDuration,0.4f,0.8f,0.4f,0.8f,EasingFunction.sineIn()));
				final float fadeStart=BattleParameter.adjustDuration(0.6f,false);
				final float fadeEnd=BattleParameter.adjustDuration(0.8f,false);
				effect.addModifier(new ColorFade(fadeStart,fadeEnd,0.6f,0,EasingFunction.sineOut(),0));
				effect.active=true;
				
				// closeAction runs through GardenActionCallback 0.3 s in, while the particles stop
				// after the adjusted 1.3 s.
				final DelayModifier closeWait=new DelayModifier(0.3f,new GardenActionCallback(closeAction,0));
				final float stopDelay=BattleParameter.adjustDuration(1.3f,false);
				final Modifier[] effectModifiers={closeWait,new DelayModifier(stopDelay,new ParticleStopCallback(effect,0))};
				effect.registerModifier(new ParallelModifier(null,effectModifiers));
				// The plant is marked watered at once, while the animations are still running.
				information.water();
				
				final app.garden.GardenPlantMenu resourceBox=GardenScene.instance.plantMenu;
				// The count was checked above zero earlier on this path, so one water leaves the
				// sack, the count drops by one and the button shows the new number.
				if(resourceBox.freshWaterCount>0)
				{
					final InventoryType waterItem=app.garden.GardenPlantMenu.freshWaterType;
					InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK,waterItem,Integer.MIN_VALUE,1);
					final int remaining=--resourceBox.freshWaterCount;
					app.garden.GardenPlantMenu.setupItemButton(resourceBox.waterButton,waterItem,remaining);
				}
				break;
			}
			GardenScene.instance.infoBox.show(noPlantText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
			break;
		}
		case FERTILIZE:
		{
			if(information.getState()!=PlantInformation.PlantState.EMPTY
					&&information.getState()!=PlantInformation.PlantState.SEED_WITHERED
					&&information.getState()!=PlantInformation.PlantState.SPROUT_WITHERED
					&&information.getState()!=PlantInformation.PlantState.BUD_WITHERED
					&&information.getState()!=PlantInformation.PlantState.ADULT_WITHERED)
			{
				// Fertilizer needs a grown plant: SEED, SPROUT and BUD get notGrownText, and empty
				// or withered plots get noPlantText.
				if(information.getState()!=PlantInformation.PlantState.SEED
						&&information.getState()!=PlantInformation.PlantState.SPROUT
						&&information.getState()!=PlantInformation.PlantState.BUD)
				{
					final GardenScene scene=GardenScene.instance;
					if(scene.plantMenu.flourCount<=0)
					{
						scene.infoBox.show(String.format(notEnoughText,InventoryType.ITEM_IN_Flour.getItemName(true)),CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
						break;
					}
					if(information.isFertilized())
					{
						GardenScene.instance.infoBox.show(GardenPlot.alreadyFertilizedText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
						break;
					}
					
					// The dust uses the other particle set from watering, gardenTextureA, tinted
					// with the highlight colour, and its destination blend value is 771 instead of
					// 1.
					final ActionSprite effect=GardenScene.instance.gardenTextureA.getParticle(plotIndex);
					effect.clearModifiers();
					final Color dustColor=CommonUtils.highlightColor;
					effect.addInitializer(new ColorInitializer(dustColor));
					effect.addInitializer(new app.particle.initializer.AlphaModifier(0.5f,0.5f,0));
					effect.blendSource=770;
					effect.blendDestination=771;
					effect.addInitializer(new MoveModifier(-2.0f,2.0f,90.0f,140.0f,false));
					effect.addInitializer(new ColorFlickerModifier(1.0f,2.0f));
					effect.addModifier(new ColorShift(1.2f,0.0f,1.5f));
					effect.addModifier(new ColorFade(0.0f,0.5f,0.5f,0.9f));
					effect.addModifier(new ColorFade(0.5f,0.7f,0.9f,0.0f));
					effect.active=true;
					
					// Here closeAction waits 0.7 s, and the particles stop after the adjusted 1.3
					// s.
					final DelayModifier closeWait=new DelayModifier(0.7f,new GardenActionCallback(closeAction,1));
					final float stopDelay=BattleParameter.adjustDuration(1.3f,false);
					final Modifier[] effectModifiers={closeWait,new DelayModifier(stopDelay,new ParticleStopCallback(effect,1))};
					effect.registerModifier(new ParallelModifier(null,effectModifiers));
					information.fertilize();
					
					final app.garden.GardenPlantMenu resourceBox=GardenScene.instance.plantMenu;
					if(resourceBox.flourCount>0)
					{
						final InventoryType fertilizerItem=app.garden.GardenPlantMenu.flourType;
						// As with water, one flour leaves the sack and the button count is
						// refreshed.
						InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK,fertilizerItem,Integer.MIN_VALUE,1);
						final int remaining=--resourceBox.flourCount;
						app.garden.GardenPlantMenu.setupItemButton(resourceBox.flourButton,fertilizerItem,remaining);
					}
					break;
				}
				GardenScene.instance.infoBox.show(GardenPlot.notGrownText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
				break;
			}
			GardenScene.instance.infoBox.show(noPlantText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
			break;
		}
		case EMPTY:
		{
			// Emptying a plot that is already EMPTY only shows a message.
			if(information.getState()==PlantInformation.PlantState.EMPTY)
			{
				GardenScene.instance.infoBox.show(GardenPlot.alreadyEmptyText,CommonAssets.getEffect(CommonEffectType.FAIL),closeAction);
				break;
			}
			if(information.getState()!=PlantInformation.PlantState.SEED_WITHERED
					&&information.getState()!=PlantInformation.PlantState.SPROUT_WITHERED
					&&information.getState()!=PlantInformation.PlantState.BUD_WITHERED
					&&information.getState()!=PlantInformation.PlantState.ADULT_WITHERED)
			{
				// A living plant needs a 140-high CONFIRM_EMPTY confirmation, while a withered one
				// falls through to plot.clear().
				final GardenConfirmBox confirmBox=GardenScene.instance.confirmBox;
				confirmBox.dialogHeight=140.0f;
				confirmBox.message=(confirmBox.confirmType=GardenConfirmBoxType.CONFIRM_EMPTY).getString();
				confirmBox.show(350.0f,confirmBox.dialogHeight,false);
				break;
			}
			// withered plants are cleared without asking
			plot.clear();
			break;
		}
		// Other button types ignore the tap but still consume it.
		default:break;
		}
		
		return true;
	}
	@Override public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		boolean lReturn;
		
		// actionType selects which owner object this button reports to
		switch(this.actionType)
		{
		// Every case except 2 and the default returns true, so touches on these buttons never
		// reach touch areas behind them.
		case 0:
		{
			((BattleActor)this.target).handleTouch(pSceneTouchEvent);
			lReturn=true;
			break;
		}
		case 1:
		{
			lReturn=handleConfigTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		case 2:
		{
			lReturn=handleTextBoxTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		case 3:
		{
			final ChoiceDialog dialog=(ChoiceDialog)this.target;
			final AtomicBoolean busy=dialog.busy;
			// Code 3: a release on one choice hides every choice button and animates the others
			// away from the chosen one.
			if(!busy.get()&&pSceneTouchEvent.isActionUp())
			{
				final ArrayList bubbles=dialog.actors;
				if(!busy.get())
				{
					final String[] choices=dialog.options;
					// A dialog with no options ignores the tap.
					if(choices!=null&&choices.length>0)
					{
						dialog.setSelected(true);
						int pos=-1;
						// The tapped button's position is found by identity in dialog.actors.
						// Every button, this one included, is then moved far off-screen, sized to
						// 0 and hidden, so no choice can be tapped twice. If this button is not in
						// the list, pos stays -1 and every option fades.
						for(int i=0;i<bubbles.size();i++)
						{
							final RectangleSprite bubble=(RectangleSprite)bubbles.get(i);
							
							if(bubble.equals(this))
							{
								pos=i;
							}
							bubble.setPosition(-2.1474836E09F,-2.1474836E09F);
							bubble.setHeight(0);
							bubble.setWidth(0);
							bubble.setVisible(false);
						}
						
						// dialog.icons and dialog.labels must each hold at least options.length
						// entries.
						for(int i=0;i<dialog.options.length;i++)
						{
							final AnimatedSprite imageSprite=(AnimatedSprite)dialog.icons.get(i);
							final PooledTextEntity labelSprite=(PooledTextEntity)dialog.labels.get(i);
								
							// Unchosen options get a 0.5 s ScaleEffect on label and icon, and the
							// label outline is set to 10.
							if(i!=pos)
							{
								labelSprite.registerModifier(new ScaleEffect(0.50f,EasingFunction.sineOut(),1));
								labelSprite.outline.size=10;
								imageSprite.registerModifier(new ScaleEffect(0.50f,EasingFunction.sineOut(),1));
							}
							else if(-15.0f!=labelSprite.y)
							{
								// A chosen label not yet at y -15 gets BattleEffectAction after
								// 0.25 s; one already at -15 tweens the dialog over 0.4 s from its
								// current width and height, and CompletionCallback then receives
								// pos.
								labelSprite.registerUpdateHandler(new TimedAction(0.250f,false,new BattleEffectAction(dialog,labelSprite,imageSprite,pos)));
							}
							else{
								final float originX=dialog.width;
								final float originY=dialog.height;
								dialog.tweenTo(0.400f,originX,originY,originX,50.0f,1.0f,new SceneScaleCallback(dialog,0),new CompletionCallback(dialog,pos,1));
							}
						}
					}
				}
			}

			lReturn=true;
			break;
		}
		case 4:
		{
			// Code 4: press and hold shows item details through onManagedUpdate; a tap collects
			// any pending item and animates it away.
			final ResultPanel panel=(ResultPanel)this.target;
			// Touches are swallowed while the result slot is hidden or the mix scene is busy.
			if(!panel.slot.visible||MixGameScene.instance.busy.get())
			{
				lReturn=true;
				break;
			}
			
			if(pSceneTouchEvent.isActionDown())
			{
				// A press starts a 0.7 s hold countdown that onManagedUpdate runs down; state 1
				// marks it as running.
				if(panel.state==0)
				{
					panel.state=1;
					panel.elapsed=0.7f;
				}
			}
			else if(!pSceneTouchEvent.isActionCancel()&&this.contains(pSceneTouchEvent.x,pSceneTouchEvent.y)&&!pSceneTouchEvent.isActionMove())
			{
				if(pSceneTouchEvent.isActionUp())
				{
					final MixGameParameter params=MixGameParameter.instance;
					resultHandling:
					{
						// A leftover item is collected now if it fits, then cleared so it cannot
						// be added twice. If it does not fit, the labelled break skips the pop
						// animation, but the click, countdown bar and state reset below still run.
						if(params.fullInventoryItemResult!=null)
						{
							if(!InventoryParameter.canFitInInventory(params.fullInventoryItemResult))
							{
								CommonAssets.getEffect(CommonEffectType.FAIL).play();
								final MixGameScene scene=MixGameScene.instance;
								final String message=GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_inventory_full);
								scene.infoBanner.showMessage(message,null);
								
								break resultHandling;
							}
							
							InventoryParameter.addToInventory(params.fullInventoryItemResult);
							params.fullInventoryItemResult=null;
						}
						panel.highlight.enabled=false;
						
						// The quad-in easing is created once and cached in a static field shared
						// by all callers.
						if(EasingFunction.quadInInstance==null)
						{
							EasingFunction.quadInInstance=new EasingFunction(21);
						}
						// The sprite waits 0.4 s and then runs a 0.3 s ScaleEffect, while moving
						// along the path for 0.5 s. MixGameSignalHandler code 0 runs at the end.
						final SequenceModifier popSequence=new SequenceModifier(null,null,new Modifier[]{new DelayModifier(0.400f),new ScaleEffect(0.300f,1)});
						final MovePath path=MovePath.line(5,5,-8,-32,2);
						panel.itemSprite.runModifier(new ParallelModifier(
							new MixGameSignalHandler(panel,0),
							new Modifier[]{popSequence,new MoveAction(0.500f,path,EasingFunction.quadInInstance)}
						));
					}

					CommonAssets.getEffect(CommonEffectType.CLICK).play();
					// The bar is placed at the slot's centre offset by 658,184; an 80 by 80 slot
					// gives 698,224.
					MixGameScene.instance.countdownBar.show(0.500f,panel.slot.getWidth()/2f+658,panel.slot.getHeight()/2f+184);
					panel.state=0;
				}
			}
			else{
				// Cancel, move or release outside stops a running hold countdown before it shows
				// anything.
				panel.state=0;
			}
		
			lReturn=true;
			break;
		}
		case 5:
		{
			// Code 5: pressing a cell previews its match group, and releasing on it scores a group
			// of three or more.
			final MixGameCell cell=(MixGameCell)this.target;
			final boolean[] flags=cell.matchedFlags;
			// Touches count only when the scene is not busy and an update is pending with no clear
			// pending.
			if(!MixGameScene.instance.busy.get()&&MixGameParameter.instance.hasPendingUpdate&&!MixGameParameter.instance.hasPendingClear)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					// refreshMarker is called before matchCount and matchedFlags are read, so both
					// reflect the current board.
					cell.refreshMarker();
					
					if(cell.matchCount>=3)
					{
						// Flagged slots are highlighted at alpha 0.5 and all other slots at 0;
						// matchedFlags must not be longer than gemSlots.
						for(int a=0;a<flags.length;a++)
						{
							final MixGameCell cell2=MixGameScene.instance.gemSlots.get(a);
							final boolean selected=flags[a];
							final Entity highlight=cell2.actor;
							if(selected)
							{
								highlight.setAlpha(0.5f);
							}
							else{
								highlight.setAlpha(0);
							}
						}
					}
				}
				else if(!pSceneTouchEvent.isActionCancel()&&this.contains(pSceneTouchEvent.x,pSceneTouchEvent.y)&&!pSceneTouchEvent.isActionMove())
				{
					if(pSceneTouchEvent.isActionUp())
					{
						// The selection is reset on every release inside the cell, whether or not
						// the group scores.
						MixGameScene.instance.resetSelection();
						
						final MixGameScene scene=MixGameScene.instance;
						final RectangleSprite background=cell.background;
						scene.moveCountdownTo(0.250f,background);

						// Only groups of at least three score; smaller ones play the fail sound
						// instead.
						if(cell.matchCount>=3&&MixGameParameter.instance.hasPendingUpdate)
						{
							MixGameScene.instance.gemSelectSound.play();
							
							final MixGameScene scene2=MixGameScene.instance;
							if(!scene2.busy.get()&&MixGameParameter.instance.hasPendingUpdate)
							{
								scene2.setInputEnabled(true);
								
								int gold=0;
								int exp=0;
								int time=0;
								
								// Rewards come from markerTypeMap, while the floating text comes
								// from each cell's own markerType. Per matched slot: GOLD adds
								// globalMultiplier times 3, XP adds 1, TIME_DOWN takes 2 and
								// TIME_UP adds 3. Two gold and one time-up slot with multiplier 2
								// give 12 gold and +3 time.
								for(int i=0;i<scene2.gemSlots.size();i++)
								{
									if(false==flags[i])continue;
									
									switch(MixGameParameter.instance.markerTypeMap[i])
									{
									case GOLD:
									{
										gold+=(MixGameParameter.instance.globalMultiplier*3);
										break;
									}
									case XP:
									{
										exp++;
										break;
									}
									case TIME_DOWN:
									{
										time-=2;
										break;
									}
									case TIME_UP:
									{
										time+=3;
										break;
									}
									default:break;
									}
									
									final MixGameCell cell2=scene2.gemSlots.get(i);
									final Entity cellBackground=cell2.background;
									switch(cell2.markerType)
									{
									case TIME_DOWN:
									{
										final MixGameScene scene3=MixGameScene.instance;
										final float x=cellBackground.x+22;
										final float y=cellBackground.y+22;
										final Color colour=Color.c;
										final String text=GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_text_time_reduce);
										scene3.showFloatingText(x,y,colour,text);
										break;
									}
									case GOLD:
									{
										final MixGameScene scene3=MixGameScene.instance;
										final float x=cellBackground.x+22;
										final float y=cellBackground.y+22;
										final Color colour=Color.k;
										final String text=GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_text_gold_add);
										scene3.showFloatingText(x,y,colour,text);
										break;
									}
									case TIME_UP:
									{
										final MixGameScene scene3=MixGameScene.instance;
										final float x=cellBackground.x+22;
										final float y=cellBackground.y+22;
										final Color colour=Color.k;
										final String text=GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_text_time_add);
										scene3.showFloatingText(x,y,colour,text);
										break;
									}
									case XP:
									{
										final MixGameScene scene3=MixGameScene.instance;
										final float x=cellBackground.x+22;
										final float y=cellBackground.y+22;
										final Color colour=Color.k;
										final String text=GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.mixgame_text_exp_add);
										scene3.showFloatingText(x,y,colour,text);
										break;
									}
									default:break;
									}
									// Each matched cell's background animations are stopped before
									// its fade-out starts, and MixGameActionListener code 1 runs
									// when the fade ends.
									cellBackground.clearEntityModifiers();
									cell2.fadeOut(new MixGameActionListener(cell2,1));
								}
								
								MixGameParameter.instance.goldGained+=gold;
								MixGameParameter.instance.xpGained+=exp;
								// The timer changes only when the net time is non-zero. If it
								// drops to 0 or below, the game ends with true, and the label
								// still shows the new value afterwards.
								if(time!=0)
								{
									MixGameParameter.instance.currentTimerValue+=time;
									if(MixGameParameter.instance.currentTimerValue<=0)
									{
										scene2.endGame(true);
									}
									
									scene2.scoreLabel.setText(""+MixGameParameter.instance.currentTimerValue);
								}

								// matched slots take the next unmatched marker above them in the same column
								final MixGameParameter params=MixGameParameter.instance;
								// deletionFlags is the same array as the cell's matchedFlags, so
								// this pass rewrites the cell's flags; every entry is false once
								// it ends.
								final boolean[] deletionFlags=flags;
								final int[] fillMap=new int[params.markerTypeMap.length];
								Arrays.fill(fillMap,0);
								// Each of 12 columns is scanned from row 7 up to row 0, and
								// toSlotIndex must map every pair into markerTypeMap's range.
								for(int col=0;col<12;col++)
								{
									for(int row=7;row>=0;row--)
									{
										final int index=MixGameParameter.toSlotIndex(col,row);
										
										final boolean erase=deletionFlags[index];
										if(!erase)continue;
										
										boolean found=false;
										// The nearest unflagged marker above drops into the gap,
										// and its old slot is flagged so the same scan refills it
										// later. fillMap records the drop distance at the source
										// index. For example, with rows 6 and 7 matched, row 5
										// moves to 7 and row 4 to 6, each with distance 2, and the
										// top two rows become BLANK.
										for(int above=1;(row-above)>=0&&!(found);above++)
										{
											final int value=row-above;
											final int testIndex=MixGameParameter.toSlotIndex(col,value);
											if(deletionFlags[testIndex]==true)continue;
											
											deletionFlags[testIndex]=true;
											deletionFlags[index]=false;
											
											params.markerTypeMap[index]=params.markerTypeMap[testIndex];
											params.markerTypeMap[testIndex]=GameMarkerType.BLANK;
											
											fillMap[testIndex]=above;
											found=true;
										}
										
										// No marker is left above, so the slot becomes BLANK.
										if(!found)
										{
											params.markerTypeMap[index]=GameMarkerType.BLANK;
											deletionFlags[index]=false;
										}
									}
								}
								final Engine engine=GameHelper.game.engine;
								// fillMap goes to DelayedTask code 2, which the engine runs 0.4 s
								// after this touch.
								engine.registerUpdateHandler(new TimedAction(0.400f,false,new DelayedTask(2,scene2,fillMap)));
							}
							
							final float x=background.x+22;
							final float y=background.y+22;
							final Color colour=CommonUtils.highlightColor;
							final String text=MixGameParameter.instance.scoreMarkerGroup(cell.matchCount,cell.markerType);
							MixGameScene.instance.showFloatingText(x,y,colour,text);
							
							final MixGameScene scene3=MixGameScene.instance;
							// Progress is score over max score plus 0.01, capped at 1.01; the
							// float cast keeps the division from truncating. A score of 30 out of
							// 60 gives 0.51.
							float progressValue=(float)MixGameParameter.instance.currentScore/MixGameParameter.instance.maxScoreGained+0.010f;
							if(progressValue>1.010f)
							{
								progressValue=1.010f;
							}
							final Entity timer=scene3.timerSprite;
							final float currentScale=timer.scaleY;
							// The timer sprite's vertical scale eases over 0.3 s to the new
							// progress, unless it is already there or already at the 1.01 cap.
							if(currentScale!=progressValue&&currentScale!=1.010f)
							{
								timer.clearEntityModifiers();
								final Entity timer2=scene3.timerSprite;
								final float fromScale=timer2.scaleY;
								timer2.registerModifier(new ScaleModifier(0.300f,1,1,fromScale,progressValue));
							}
							
							final int currentScore=MixGameParameter.instance.currentScore;
							final float score=currentScore;
							final int maxScoreGained=MixGameParameter.instance.maxScoreGained;
							final float maxScore=maxScoreGained;
							// The pulse peak is 0.7 times score over max, capped at 1, and the
							// step time is 1 minus half that ratio, floored at 0.05. A score of 30
							// out of 60 gives a peak of 0.35 and steps of 0.75 s.
							float target=score*0.70f/maxScore;
							if(target>1)target=1;
							
							float rate=1-score*0.500f/maxScore;
							if(rate<0.050f)rate=0.050f;
							
							if(currentScore>maxScoreGained)
							{
								scene3.blockerSprite.setColor(Color.d);
							}
							else{
								scene3.blockerSprite.setColor(Color.a);
							}
							
							Modifier m;
							final int markerIndex=scene3.lastMarkerIndex;
							// Index 0: fade from the current alpha to 0, then start the
							// 0-to-peak-to-0 pulse with listener codes 1 and 2.
							if(markerIndex==0)
							{
								final SequenceModifier pulse=new SequenceModifier(null,null,new Modifier[]{new AlphaModifier(rate,0,target,new MixGameStateListener(scene3,1),0),new AlphaModifier(rate,target,0,new MixGameStateListener(scene3,2),0)});
								m=new SequenceModifier(null,null,new Modifier[]{new AlphaModifier(rate,scene3.blockerSprite.getAlpha(),0,0),new ModifierAction(pulse,-1)});
							}
							else if(markerIndex==1&&scene3.blockerSprite.getAlpha()>target)
							{
								final float current=scene3.blockerSprite.getAlpha();
								final AlphaModifier drop=new AlphaModifier(rate,current,0,new MixGameStateListener(scene3,3),0);
								final SequenceModifier pulse=new SequenceModifier(null,null,new Modifier[]{new AlphaModifier(rate,0,target,new MixGameStateListener(scene3,4),0),new AlphaModifier(rate,target,0,new MixGameStateListener(scene3,5),0)});
								m=new SequenceModifier(null,null,new Modifier[]{drop,new ModifierAction(pulse,-1)});
							}
							else{
								final int lastIndex;
								// When the index is 1 with alpha exactly at the peak, or the index
								// is Integer.MIN_VALUE, the pulse starts directly with codes 6 and
								// 7. Index 1 below the peak drops and pulses with codes 8 to 10,
								// and any other index leaves m null.
								if((scene3.lastMarkerIndex!=1||scene3.blockerSprite.getAlpha()!=target)&&(lastIndex=scene3.lastMarkerIndex)!=Integer.MIN_VALUE)
								{
									if(lastIndex==1&&scene3.blockerSprite.getAlpha()<target)
									{
										final float current=scene3.blockerSprite.getAlpha();
										final AlphaModifier drop=new AlphaModifier(rate,current,0,new MixGameStateListener(scene3,8),0);
										final SequenceModifier pulse=new SequenceModifier(null,null,new Modifier[]{new AlphaModifier(rate,0,target,new MixGameStateListener(scene3,9),0),new AlphaModifier(rate,target,0,new MixGameStateListener(scene3,10),0)});
										m=new SequenceModifier(null,null,new Modifier[]{drop,new ModifierAction(pulse,-1)});
									}
									else{
										m=null;
									}
								}
								else{
									final SequenceModifier pulse=new SequenceModifier(null,null,new Modifier[]{new AlphaModifier(rate,0,target,new MixGameStateListener(scene3,6),0),new AlphaModifier(rate,target,0,new MixGameStateListener(scene3,7),0)});
									m=new ModifierAction(pulse,-1);
								}
							}
							// Running blocker animations are cleared only when a replacement
							// exists, so a null choice keeps the current one.
							if(m!=null)
							{
								scene3.blockerSprite.clearEntityModifiers();
								scene3.blockerSprite.registerModifier(m);
							}
							
							// Reaching the scaled max score with time left ends the game with
							// false. If the timer already ran out above, this test fails, so
							// endGame is not called twice.
							if(MixGameParameter.instance.currentScore>=MixGameParameter.instance.getScaledMaxScore()&&MixGameParameter.instance.currentTimerValue>0)
							{
								MixGameScene.instance.endGame(false);
							}
						}
						else{
							MixGameScene.instance.lightStingFailMusic.play();
						}
					}
				}
				else{
					// Cancel, move, or release outside the cell clears the previewed selection.
					MixGameScene.instance.resetSelection();
				}
			}

			lReturn=true;
			break;
		}
		case 7:
		{
			final MixGameResultDialog dialog=(MixGameResultDialog)this.target;
			// Code 7: a release reveals the result slots only while a reveal is pending.
			if(dialog.pendingReveal&&pSceneTouchEvent.isActionUp())
			{
				dialog.revealSlots();
			}
			
			lReturn=true;
			break;
		}
		case 8:
		{
			final UtilityController controller=(UtilityController)this.target;
			// Code 8: a press while the controller is not busy calls setBusyState(false) and turns
			// off touch on the shared DollHost host.
			if(controller.busy.get()==false&&pSceneTouchEvent.isActionDown())
			{
				controller.setBusyState(false);
				DollHost.instance.host.touchEnabled=false;
			}
			
			lReturn=true;
			break;
		}
		case 9:
		{
			final DrawerController controller=(DrawerController)this.target;
			// Code 9 matches code 8 for DrawerController and acts on the press, not the release.
			if(!controller.busy.get()&&pSceneTouchEvent.isActionDown())
			{
				controller.setBusy(false);
				DollHost.instance.host.touchEnabled=false;
			}
			
			lReturn=true;
			break;
		}
		
		case 10:
		{
			lReturn=handleSlotTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		
		case 11:
		{
			// Code 11 expects a FishingSceneLayer, unlike the FishingScene constructor, which sets
			// code 12.
			final FishingSceneLayer layer=(FishingSceneLayer)this.target;
			if(layer.waitingForTap&&pSceneTouchEvent.isActionUp())
			{
				layer.dismiss();
			}
			
			lReturn=true;
			break;
		}
		case 12:
		{
			final FishingScene scene=(FishingScene)this.target;
			if(pSceneTouchEvent.isActionUp())
			{
				final int phase=scene.fishingPhase;
				// In phase 2 the foreground's scale animation is stopped and its scale graded:
				// 0.98 to 1.02 gives result 0, 0.94 to 1.06 gives 1, and anything else 2. A scale
				// of 1.03 gives 1, and 0.93 gives 2.
				if(phase==2)
				{
					final Entity foreground=scene.foregroundSprite;
					final float scale=foreground.scaleX;
					foreground.clearEntityModifiers();
					scene.foregroundSprite.visible=false;
					if(scale>=0.980f&&scale<=1.020f)
					{
						FishingScene.showQteResult(scene,0);
					}
					else if(scale>=0.940f&&scale<=1.060f)
					{
						FishingScene.showQteResult(scene,1);
					}
					else{
						FishingScene.showQteResult(scene,2);
					}
				}
				else if(phase==3)
				{
					// In phase 3 each release toggles isBiting and redraws the rod to match; other
					// phases ignore the tap.
					scene.isBiting=!scene.isBiting;
					scene.updateRodAnimation(scene.isBiting,scene.fishingRod);
				}
			}
			
			lReturn=true;
			break;
		}
		
		case 13:
		{
			lReturn=handleGardenPlotTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		
		case 14:
		{
			lReturn=handleToggleTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		case 15:
		{
			final com.torrono.beyondcode.brinolin.inventory.InventoryController dialog=(com.torrono.beyondcode.brinolin.inventory.InventoryController)this.target;
			// Code 15 matches code 8 for the inventory controller, disabling touch on the
			// inventory overlay scene's input handler.
			if(!dialog.busy.get()&&pSceneTouchEvent.isActionDown())
			{
				dialog.setBusy(false);
				InventoryOverlayScene.sceneInstance.inputHandler.touchEnabled=false;
			}
			
			lReturn=true;
			break;
		}
		
		case 16:
		{
			lReturn=handleSliderTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		
		case 17:
		{
			lReturn=refreshProficiencyLabels(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		
		case 18:
		{
			lReturn=handleEffectTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		
		case 19:
		{
			if(pSceneTouchEvent.isActionUp())
			{
				final ActionRunner lr=(ActionRunner)this.target;
				// The started check keeps repeated taps from starting the same runner twice.
				if(!lr.started)
				{
					ActionRunner.start(lr);
				}
			}
			
			lReturn=true;
			break;
		}
		
		case 20:
		{
			lReturn=handleVolumeTouch(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		case 21:
		{
			// The About page of the title screen: a tap anywhere closes it.
			if(pSceneTouchEvent.isActionUp())
			{
				((app.menu.MenuController)this.target).hide();
			}
			
			lReturn=true;
			break;
		}
		default:
		{
			// Codes without a case, including 6, use RectangleSprite's own touch handling and
			// return its result.
			lReturn=super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX,pTouchAreaLocalY);
			break;
		}
		}
		return lReturn;
	}

	@Override public void onManagedUpdate(final float secondsElapsed)
	{
		switch(this.actionType)
		{
		case 6:
		{
			// The base update runs first, so scaleY already includes this frame's modifiers when
			// the markers are shown or hidden.
			super.onManagedUpdate(secondsElapsed);
			
			final MixGameScene tile=(MixGameScene)this.target;
			
			// Markers 0 to 2 appear once the bar's vertical scale passes 0.2, 0.6 and 0.9; at 0.7,
			// markers 0 and 1 show and 2 stays hidden. markerSprites needs at least six entries.
			tile.markerSprites[0].setVisible(this.scaleY>0.200f);
			tile.markerSprites[1].setVisible(this.scaleY>0.600f);
			tile.markerSprites[2].setVisible(this.scaleY>0.900f);

			if(this.scaleY>0.100f)
			{
				tile.markerSprites[3].setVisible(true);
				tile.markerSprites[4].setVisible(true);
				tile.markerSprites[5].setVisible(true);
				
				// Markers 3 to 5 sit 4 units apart starting at this bar's left edge of 576, at a
				// top taken from y, height and getHeight() plus 3.
				final float top=this.y+this.height-this.getHeight()+3;
				tile.markerSprites[3].setPosition(576,top);
				tile.markerSprites[4].setPosition(580,top);
				tile.markerSprites[5].setPosition(584,top);
			}
			else{
				tile.markerSprites[3].setVisible(false);
				tile.markerSprites[4].setVisible(false);
				tile.markerSprites[5].setVisible(false);
			}
			break;
		}
		case 4:
		{
			super.onManagedUpdate(secondsElapsed);
			
			final ResultPanel panel=(ResultPanel)this.target;
			// The hold countdown runs only in state 1 with time left. It subtracts each frame's
			// seconds and shows item info at 658,184 on the frame it reaches zero; after that,
			// elapsed is no longer positive, so it fires once per press. From 0.7 at 0.016 s per
			// frame, that takes about 44 frames.
			final float elapsed=panel.elapsed;
			// holding the panel long enough shows the item details
			if(elapsed>0&&panel.state==1&&(panel.elapsed=elapsed-secondsElapsed)<=0)
			{
				MixGameScene.instance.showItemInfo(658,184,MixGameParameter.instance.fullInventoryItemResult);
			}
			break;
		}
		default:
		{
			super.onManagedUpdate(secondsElapsed);
			break;
		}
		}
	}
}
