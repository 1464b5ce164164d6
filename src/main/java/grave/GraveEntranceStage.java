/*
 * Sets up the grave entrance around quest 88. loadResources builds an extra cowboy texture atlas.
 * onEnter adds the hot spots, places or hides the cowboy actor and, under the same quest test,
 * attaches a hidden cowboy sprite and loads two weapon sounds. disposeActors frees the sprite and
 * sounds, and releaseResources unloads the atlas. All of these share isQuest88Active, so the quest
 * must read the same from loadResources through onEnter, or the sprite is built without a loaded
 * texture.
 */
package grave;

import app.hotspot.HotSpot;
import app.music.MusicTrack;
import game.GameContext;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2501A;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2502;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.Event2504A;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.EventQuest08802;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.EventQuest08804;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.GraveEntranceAssets;

import geometry.TiledTextureRegion;

import stage.StageBase;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import graphics.SpriteFactory;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;

import options.TextureOptions;

public final class GraveEntranceStage extends StageBase
{
    public TiledTextureRegion cowboyTexture;
    public AnimatedSprite cowboySprite;
    public BuildableBitmapTextureAtlas fxHolder;
    public MusicTrack weaponInSound;
    public MusicTrack weaponOutSound;

    public static boolean isQuest88Active(){
        // True unless the quest is completed or is active at stage 1 or later, so a quest not yet
        // started, or active at stage 0, counts. Example: active at stage 3 gives false.
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(88);

        // 퀘스트가 완료되었으면 해당하지 않는다.
        if(questStatus.isQuestCompleted()){
            return false;
        }

        // 퀘스트가 진행 중이고 스테이지가 1 이상이면 해당하지 않는다.
        if(questStatus.isQuestActive()){
            if(questStatus.getQuestStage() >= 1){
                return false;
            }
        }

        return true;
    }

    @Override
    public final void releaseResources(){
        // Nulling the atlas makes a second call do nothing.
        if(fxHolder != null){
            fxHolder.unload();
            fxHolder = null;
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType(){
        return WeatherEffectType.FOG;
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot slot){
    }

    @Override
    public final void onEnter(SceneContext engine){
        final GameContext game = GameContext.instance;
        final EventParameter currentGameEvent = EventParameter.instance;
        final QuestStatus questStatus = currentGameEvent.questStatusList.get(88);

        // Two fixed hot spots: the first takes BUTTON2 from any of the four directions, the second
        // takes BUTTON and accepts only UP.
        game.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 264.0f, 520.0f, 142.0f, 64.0f, Event2501A.class.getName()));

        game.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 308.0f, 260.0f, 64.0f, 48.0f, EventQuest08802.class.getName()));

        ((GraveEntranceAssets)game.stageAssets).signSprite.setHotspot(Event2502.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null);

        final ActorAbstract cowboyActor = ((GraveEntranceAssets)game.stageAssets).cowboyActor;

        // While the quest test holds, the cowboy is hidden. Otherwise the quest is completed or
        // active at stage 1 or later, and the branches below only pick position, facing and event.
        if(isQuest88Active()){
            cowboyActor.setVisible(false);
        }else{
            // 현재 퀘스트 스테이지를 체크한다.
            if(questStatus.getQuestStage() == 3){
                // Stage 3 is checked before completion, so stage 3 lands here at (300, 256)
                // whether or not the quest is completed.
                cowboyActor.setPosition(300.0f, 256.0f);
                cowboyActor.standFacing(Direction.UP);
                cowboyActor.setInteractionEvent(EventQuest08804.class.getName(), null);
            }else{
                // Reached for active stages other than 3, such as 1 or 2: (300, 196) facing up
                // with the same quest event.
                if(!questStatus.isQuestCompleted()){
                    cowboyActor.setPosition(300.0f, 196.0f);
                    cowboyActor.standFacing(Direction.UP);
                    cowboyActor.setInteractionEvent(EventQuest08804.class.getName(), null);
                }else{
                    // 퀘스트가 완료된 상태에서는 카우보이가 아래쪽을 본다.
                    final float destX = 300.0f;
                    final float destY = 196.0f;
                    // Same spot as the active case, but the event switches to Event2504A.
                    cowboyActor.setPosition(destX, destY);
                    cowboyActor.standFacing(Direction.DOWN);
                    cowboyActor.setInteractionEvent(Event2504A.class.getName(), null);
                }
            }
        }

        if(isQuest88Active()){
            // Built under the same test that made loadResources create cowboyTexture. It starts
            // hidden and rides on the cowboy actor at its origin.
            cowboySprite = new AnimatedSprite(0.0f, 0.0f, cowboyTexture, engine);
            cowboySprite.visible = false;
            cowboyActor.attachChild(cowboySprite);

            weaponInSound = new MusicTrack("effect/weapon_in.ogg", false, false, 1.2f);
            weaponOutSound = new MusicTrack("effect/weapon_out.ogg", false, false, 1.2f);
        }
    }

    @Override
    public final void disposeActors(){
        // The sprite and both sounds are created together in onEnter, so a non-null sprite stands
        // for all three.
        if(cowboySprite != null){
            cowboySprite.detachSelf();
            cowboySprite.dispose();
            cowboySprite = null;

            weaponInSound.release();
            weaponInSound = null;

            weaponOutSound.release();
            weaponOutSound = null;
        }
    }

    @Override
    public final void loadResources(final Engine engine, ResourceLoader resourceLoader){
        if(isQuest88Active()){
            // Loaded only under the same quest test that onEnter uses to build the cowboy sprite.
            fxHolder = TextureAtlasFactory.createAtlas(engine, 172, 162, TextureOptions.DEFAULT);
            cowboyTexture = SpriteFactory.createTiledRegion(fxHolder, resourceLoader, "stage/grave_entrance/cowboy_special_1.png", 4, 3);
            try{
                fxHolder.build(new BlackPawnTextureAtlasBuilder(0));
                fxHolder.load();
            }catch(TextureAtlasBuilderException e){
                // A failed build is only logged, and load is skipped because it follows build
                // inside the try.
                ErrorLogger.log(e);
            }
        }
    }

}
