/*
 * Sets up a dark stage with dirt floor everywhere, a spotlight texture, two spotlight sounds and a
 * fade-overlay pool. onLoad must run before onInput, because onInput builds the pool from
 * spotlightSprite. onEnter then disposes and nulls the pool and both sounds, so each onEnter needs
 * a fresh onInput first. onTick and getMapLayer read the same quest-status list. onTick starts the
 * first event whose quest condition holds, and getMapLayer picks the matching layer type. onExit
 * unloads the atlas that onLoad created.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import atlas.TextureAtlas;

import app.music.MusicTrack;

import app.dialog2.CampsiteStage;
import app.dialog2.ChainedManEndStage;
import app.dialog2.ChainedManStage;
import app.dialog2.ChoiceDialog;
import app.dialog2.FadeOverlay;
import app.dialog2.FadeOverlayPool;

import factory.TextureAtlasFactory;

import game.GameContext;
import region.TextureRegion;

import app.hotspots.StageHotSpots;

import java.util.ArrayList;

import stage.StageBase;
import logging.ErrorLogger;

import org.andengine.util.IDisposable.AlreadyDisposedException;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import scene.SceneContext;

import graphics.SpriteFactory;

import options.TextureOptions;

public class ColorBackStageAssets extends StageAssetAbstract{

	final public static Color backgroundColor = Color.b;
	
	public TextureAtlas stageBackground;
	public FadeOverlayPool spotlightScene;
	public MusicTrack spotlightStartSound;
	public MusicTrack spotlightEndSound;
	public TextureRegion spotlightSprite;
	

	@Override
	final public Color getTintColor() {return backgroundColor;}
	@Override
	final public TileType getTileType(int x, int y) {return TileType.DIRTFLOOR;}
	@Override
	final public void onTimeSlotChanged(TimeSlot newTimeSlot){}
	
	@Override
	final public int getWidth2(){return 8;}
	@Override
	final public int getHeight2(){return 8;}
	
	@Override
	final public boolean isDarkStage() {return true;}
	
	@Override
	final public void onInput(SceneContext sceneContext) {
		// Both sounds are created new here and are disposed in onEnter.
		spotlightStartSound = new MusicTrack("effect/spotlight_start.ogg", false, false, 1.2f);
		spotlightEndSound = new MusicTrack("effect/spotlight_end.ogg", false, false, 1.2f);

		// spotlightSprite must already be set by onLoad, or the pool gets a null region.
		spotlightScene = new FadeOverlayPool(
				GameContext.instance.foregroundLayer,
				GameContext.instance.backgroundLayer,
				spotlightSprite,
				spotlightStartSound,
				spotlightEndSound,
				new Color(0.8f, 0.8f, 0.8f),
				sceneContext);
	}
	
	@Override
	final public void onLoad(org.andengine.engine.Engine mEngine, ResourceLoader loader) {
		// The region is added before load() so that it is part of the uploaded atlas.
		stageBackground = TextureAtlasFactory.createAtlas(mEngine, 108, 108, TextureOptions.NEAREST);
		
		spotlightSprite = SpriteFactory.createRegion(stageBackground, loader, "stage/blank/spotlight.png", 0, 0);
		stageBackground.load();
	}

	@Override
	final public void onTick(int timer) {
		// The branches are checked in order and only the first match starts an event. For example,
		// with quest 2 at stage 0 and quest 3 at stage 8 both active, EventQuest00201 runs and
		// EventQuest00402 does not.
		if(EventParameter.instance.questStatusList.get(0).isQuestActive()){
			GameContext.instance.startEvent(1, EventQuest00101.class.getName(), "");
		}else if(EventParameter.instance.questStatusList.get(2).isQuestActive() &&
					EventParameter.instance.questStatusList.get(2).getQuestStage() < 1){
			GameContext.instance.startEvent(1, EventQuest00201.class.getName(), "");
		}else if(EventParameter.instance.questStatusList.get(85).isQuestActive() && EventParameter.instance.questStatusList.get(85).getQuestStage() == 13){
			GameContext.instance.startEvent(1, EventQuest00301.class.getName(), "");
		}else if(EventParameter.instance.questStatusList.get(3).isQuestActive() && EventParameter.instance.questStatusList.get(3).getQuestStage() == 0){
			GameContext.instance.startEvent(1, EventQuest00401.class.getName(), "");
		}else if(EventParameter.instance.questStatusList.get(4).isQuestActive() && EventParameter.instance.questStatusList.get(4).getQuestStage() == 0){
			GameContext.instance.startEvent(1, EventQuest00501.class.getName(), "");
		}else if(EventParameter.instance.questStatusList.get(3).isQuestActive() &&
				EventParameter.instance.questStatusList.get(3).getQuestStage() == 8){
			GameContext.instance.startEvent(1, EventQuest00402.class.getName(), "");
		}else if(EventParameter.instance.questStatusList.get(3).isQuestActive() &&
				EventParameter.instance.questStatusList.get(3).getQuestStage() == 13){
			GameContext.instance.startEvent(1, EventQuest00403.class.getName(), "");
		} else if(EventParameter.instance.questStatusList.get(3).isQuestActive() &&
				EventParameter.instance.questStatusList.get(95).getQuestStage() == 2){
			GameContext.instance.startEvent(1, EventQuest00404.class.getName(), "");
		} else if(EventParameter.instance.questStatusList.get(3).isQuestActive() &&
				EventParameter.instance.questStatusList.get(3).getQuestStage() == 43){
			GameContext.instance.startEvent(1, EventQuest00405.class.getName(), "");
		}
	}

	@Override
	final public StageBase getMapLayer(){
		QuestStatus q0 = EventParameter.instance.questStatusList.get(0);
		QuestStatus q2 = EventParameter.instance.questStatusList.get(2);
		QuestStatus q3 = EventParameter.instance.questStatusList.get(3);
		QuestStatus q4 = EventParameter.instance.questStatusList.get(4);
		QuestStatus q85 = EventParameter.instance.questStatusList.get(85);
		
		// The ChoiceDialog branches match the onTick conditions for EventQuest00101 and
		// EventQuest00201, which cast mapLayer to ChoiceDialog.
		if(q0.isQuestActive()){
			return new ChoiceDialog();
		}else if(q2.isQuestActive() && q2.getQuestStage() < 1){
			return new ChoiceDialog();
		}else if(q3.isQuestActive() && q3.getQuestStage() == 0){
			return new ChoiceDialog();
		}else if(q4.isQuestActive() && q4.getQuestStage() == 0){
			return new ChoiceDialog();
		}else if(q85.isQuestActive() && q85.getQuestStage() == 13){
			return new ChainedManStage();
		}else if(q3.isQuestActive() && q3.getQuestStage() == 43){
			return new ChainedManEndStage();
		}else if(q3.isQuestActive() && (q3.getQuestStage() == 8 || q3.getQuestStage() >= 13)){
			return new CampsiteStage();
		}

		// When no quest condition matches, the stage falls back to a hot-spot layer built with 6.
		return new StageHotSpots(6);
	}
	
	@Override
	final public void onEnter(){
		androidx.datastore.preferences.protobuf.h_2 pool = spotlightScene;
		synchronized(pool){
			//dispose every pooled overlay, newest first, and empty the pool
			if(((ArrayList) pool.b).size() > 0){
				// Removing from the highest index leaves the lower entries in place, so the index
				// counts down safely.
				for(int i = ((ArrayList) pool.b).size() - 1; i >= 0; i--){
					FadeOverlay overlay = (FadeOverlay) ((ArrayList) pool.b).remove(i);
					// If one overlay was already disposed, the failure is logged and the loop
					// still disposes the rest.
					try{
						overlay.dispose();
					}catch(AlreadyDisposedException e){
						ErrorLogger.log(e);
					}
					pool.a--;
				}
				((ArrayList) pool.b).clear();
			}
		}
		// After this, the pool and sounds exist again only once onInput runs.
		spotlightScene = null;
		
		spotlightStartSound.dispose();
		spotlightStartSound = null;
		spotlightEndSound.dispose();
		spotlightEndSound = null;
	}
	@Override
	final public void onExit(){
		// This undoes onLoad; spotlightSprite still refers to the unloaded atlas until onLoad runs
		// again.
		stageBackground.unload();
		stageBackground = null;
	}
	
	public ColorBackStageAssets(GameContext gameContext) {
		super(gameContext);
	}
}
