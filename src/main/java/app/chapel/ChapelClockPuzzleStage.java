/*
 * Builds the chapel clock-room stage, whose layout depends on quest progress and on three
 * homestead clock-puzzle input flags. loadResources reads the same flags as onEnter so that it
 * loads only the actor and pillar graphics onEnter will place. pillarTexture is assigned only in
 * loadResources, so that method must run before onEnter. onEnter registers door, portal and button
 * hot spots in the shared GameContext and places the priest, the homestead villagers and six
 * pillar tiles, then moves them again once progress reaches 45. disposeActors and releaseResources
 * tear down what those methods created, checking fields for null because most are created only
 * under conditions.
 */
package app.chapel;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.ChapelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6501A;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6502A;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00507;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00508;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import stage.StageBase;

import game.GameContext;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import geometry.TiledTextureRegion;

import factory.TextureAtlasFactory;

import sprite.AnimatedSprite;

import app.hotspot.HotSpot;

import app.interact.ShelfHotSpot;

import options.TextureOptions;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import resource.ResourceLoader;

import logging.ErrorLogger;

public final class ChapelClockPuzzleStage extends StageBase {
    /**
     * Quest status at index 4 of the shared list. Its progress value selects the layout: below 44
     * the shine and bell sound are set up, below 47 villagers and pillars appear, and from 45 the
     * villagers take their second positions.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    /**
     * Each actor field stays null unless onEnter created it, and disposeActors relies on that when
     * checking before teardown.
     */
    public ActorAbstract priest;
    public ActorAbstract elderMan;
    public ActorAbstract man;
    public ActorAbstract girl;
    public ActorAbstract woman;
    public ActorAbstract child;
    /**
     * Animated item shine over the goal, shown or hidden through setPortalVisible.
     */
    public AnimatedSprite shineSprite;
    /**
     * Created only when quest progress is below 44 on entry, and released in disposeActors.
     */
    public MusicTrack clockBellSound;
    /**
     * Atlas holding the pillar image, created in loadResources and unloaded in releaseResources.
     */
    public BuildableBitmapTextureAtlas pillarSprite;
    /**
     * Tiled region cut three across and one down from the pillar atlas, so tile indices 0 to 2 are
     * valid for each pillar.
     */
    public TiledTextureRegion pillarTexture;
    /**
     * Six pillar hot spots, created only while progress is below 47.
     */
    public ShelfHotSpot[] puzzleTiles;

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void onEnter(SceneContext mainScene) {

        // hot spots
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 400.0f, 776.0f, 62.0f, 20.0f, Event6501A.class.getName(), null));
        // When the portal flag is set, the chapel NPC helper builds a portal hot spot leading to
        // Event6502A. Otherwise a button hot spot at 666,326 runs EventQuest00501, so exactly one
        // of the two is registered.
        if (QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue() == true) {
            // portal is available for use
            GameContext.instance.hotSpots.add(((ChapelStageAssets) GameContext.instance.stageAssets).chapelNpcs.createPortalHotSpot(Direction.DOWN, Event6502A.class.getName()));
        } else {
            // portal is disabled
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 666.0f, 326.0f, 30.0f, 30.0f, EventQuest00501.class.getName(), null));
        }

        // goal shine
        shineSprite = new AnimatedSprite(724.0f, 272.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ITEM_SHINE), mainScene);
        // Scaling from the top-left corner keeps the sprite anchored at 724,272 while it doubles
        // in size, instead of growing around its centre.
        shineSprite.setScaleCenter(0, 0);
        shineSprite.setScale(2.0f);
        // Cycles frames 0, 1 and 2 at 150 ms each with a loop count of Integer.MAX_VALUE, so it
        // keeps repeating while the stage is shown.
        shineSprite.animate(150, new int[]{0, 1, 2}, Integer.MAX_VALUE, null);
        GameContext.instance.entityLayer.attachChild(shineSprite);
        // The shine and its extra button hot spot appear only after the clock was inspected and
        // before progress 44. For example, progress 43 with the flag set shows them, while
        // progress 44 hides them. setPortalVisible reads shineSprite, so this call must follow the
        // sprite's creation.
        setPortalVisible(QuestFlagBooleanType.QUEST005_Chapel_IsClockInspected.getValue() == true && questStatus.getProgress() < 44);

        // npc placed characters
        priest = StageBase.createActor(ActorType.PRIEST_GREEN, 390, 464, mainScene, Direction.DOWN, 0.0f, false, false);
        priest.createDefaultHotSpot(EventQuest00507.class.getName(), null);
        // From progress 47 on, no villagers, pillars or portal are created, and loadResources
        // skips their graphics under the same test.
        if (questStatus.getProgress() < 47) {
            // Each villager appears only once its matching homestead puzzle input is above zero.
            // Input 0 brings the man, input 1 the elder man and girl, and input 2 the woman and
            // child, each tinted with a color stored in a quest flag.
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0) {
                man = StageBase.createActor(ActorType.MAN_03, 186, 510, mainScene, Direction.UP, 0.0f, false, false);
                man.setTint(QuestFlagColorType.QUEST005_HomesteadMan03Actor.getValue());
                man.createHotSpot(EventQuest00502.class.getName(), new Direction[]{Direction.DOWN}, null);
            }
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0) {
                elderMan = StageBase.createActor(ActorType.ELDERMAN_01, 526, 510, mainScene, Direction.UP, 0.0f, false, false);
                elderMan.setTint(QuestFlagColorType.QUEST005_HomesteadHouseElderMan01Actor.getValue());
                elderMan.createHotSpot(EventQuest00503.class.getName(), new Direction[]{Direction.DOWN}, null);
                girl = StageBase.createActor(ActorType.GIRL_01, 626, 510, mainScene, Direction.UP, 0.0f, false, false);
                girl.setTint(QuestFlagColorType.QUEST005_HomesteadHouseGirl01Actor.getValue());
                girl.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.DOWN}, null);
            }
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() > 0) {
                woman = StageBase.createActor(ActorType.WOMAN_02, 168, 416, mainScene, Direction.UP, 0.0f, false, false);
                woman.setTint(QuestFlagColorType.QUEST005_HomesteadHouseWoman02Actor.getValue());
                woman.createHotSpot(EventQuest00505.class.getName(), new Direction[]{Direction.DOWN}, null);
                child = StageBase.createActor(ActorType.CHILD_01, 268, 416, mainScene, Direction.UP, 0.0f, false, false);
                child.setTint(QuestFlagColorType.QUEST005_HomesteadHouseChild01Actor.getValue());
                child.createHotSpot(EventQuest00506.class.getName(), new Direction[]{Direction.DOWN}, null);
            }

            // pillars
            puzzleTiles = new ShelfHotSpot[6];
            // The six pillars form three rows of two, and each uses the pillar texture loaded in
            // loadResources.
            puzzleTiles[0] = new ShelfHotSpot(366.0f, 334.0f, pillarTexture, mainScene, 6.0f, 14.0f);
            puzzleTiles[1] = new ShelfHotSpot(454.0f, 334.0f, pillarTexture, mainScene, 6.0f, 14.0f);
            puzzleTiles[2] = new ShelfHotSpot(342.0f, 472.0f, pillarTexture, mainScene, 6.0f, 14.0f);
            puzzleTiles[3] = new ShelfHotSpot(476.0f, 472.0f, pillarTexture, mainScene, 6.0f, 14.0f);
            puzzleTiles[4] = new ShelfHotSpot(342.0f, 566.0f, pillarTexture, mainScene, 6.0f, 14.0f);
            puzzleTiles[5] = new ShelfHotSpot(476.0f, 566.0f, pillarTexture, mainScene, 6.0f, 14.0f);
            for (ShelfHotSpot d : puzzleTiles) {
                // Each pillar is doubled in size before it is added to the stage's entities.
                d.setScale(2.0f);
                StageBase.addEntity(d);
            }
            // Only when all three inputs are above zero does the priest move up to 390,268 and
            // show a waiting bubble.
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0
                    && QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0
                    && QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() > 0) {
                // all puzzle inputs have been set
                priest.setPosition(390.0f, 268.0f);
                // The bubble must be attached before actionBubble is used on the lines below.
                priest.attachActionBubble(GameContext.instance.getActionBubbleRegion());
                priest.standWaiting(Direction.DOWN);
                priest.actionBubble.playWaiting(Integer.MAX_VALUE, null);
                priest.createDefaultHotSpot(EventQuest00507.class.getName(), null);

                for (int j = 0; j < puzzleTiles.length; j++) {
                    // Sets the pillars to alternating tiles: indices 0, 2 and 4 get tile 2, and
                    // indices 1, 3 and 5 get tile 1.
                    puzzleTiles[j].currentTileIndex = j % 2 == 0 ? 2 : 1;
                }
            }
            // At progress 45 or more, the priest and villagers move to new spots, some wandering
            // or walking in sequence. Their hot spots are created again with more facing
            // directions.
            if (questStatus.getProgress() >= 45) {
                priest.setPosition(390.0f, 228.0f);
                priest.actionBubble.playActive(Integer.MAX_VALUE, null);
                priest.walkSequence(new Direction[]{Direction.LEFT, Direction.RIGHT});
                priest.createDefaultHotSpot(EventQuest00507.class.getName(), null);
                man.setPosition(692.0f, 510.0f);
                man.startWander(WanderMode.VERTICAL, 20.0f);
                man.createHotSpot(EventQuest00502.class.getName(), new Direction[]{Direction.UP, Direction.DOWN}, null);
                elderMan.setPosition(142.0f, 368.0f);
                elderMan.standFacing(Direction.RIGHT);
                elderMan.createHotSpot(EventQuest00503.class.getName(), new Direction[]{Direction.RIGHT, Direction.DOWN}, null);
                girl.setPosition(216.0f, 368.0f);
                girl.attachActionBubble(GameContext.instance.getActionBubbleRegion());
                girl.actionBubble.playActive(Integer.MAX_VALUE, null);
                girl.standFacing(Direction.LEFT);
                girl.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.DOWN, Direction.LEFT}, null);
                woman.setPosition(640.0f, 332.0f);
                woman.standFacing(Direction.LEFT);
                woman.createHotSpot(EventQuest00505.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, null);
                child.setPosition(580.0f, 328.0f);
                child.walkSequence(new Direction[]{Direction.UP, Direction.DOWN});
                child.attachActionBubble(GameContext.instance.getActionBubbleRegion());
                child.actionBubble.playActive(Integer.MAX_VALUE, null);
                child.createHotSpot(EventQuest00506.class.getName(), new Direction[]{Direction.UP, Direction.DOWN}, null);
            }
            // A portal sprite is attached at 680,274 only when the homestead clock puzzle value is
            // 0 and the portal flag is still false.
            if (EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) == 0 && QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue() == false) {
                ((ChapelStageAssets) GameContext.instance.stageAssets).chapelNpcs.attachPortal(680.0f, 274.0f, GameContext.instance.entityLayer, mainScene);
            }
        }
        // The clock bell effect is prepared only before progress 44, the same range in which the
        // shine can be shown.
        if (questStatus.getProgress() < 44) {
            clockBellSound = new MusicTrack("effect/clock_bell.ogg", false, false, 1.2f);
        }
    }

    @Override
    public final void disposeActors() {

        // Each actor is detached from the scene, disposed and nulled. The null checks cover actors
        // that onEnter did not create for the current quest state.
        if (priest != null) {
            priest.detach();
            priest.dispose();
            priest = null;
        }
        if (man != null) {
            man.detach();
            man.dispose();
            man = null;
        }
        if (elderMan != null) {
            elderMan.detach();
            elderMan.dispose();
            elderMan = null;
        }
        if (girl != null) {
            girl.detach();
            girl.dispose();
            girl = null;
        }
        if (woman != null) {
            woman.detach();
            woman.dispose();
            woman = null;
        }
        if (child != null) {
            child.detach();
            child.dispose();
            child = null;
        }
        // Pillars are detached and disposed one by one before the array itself is dropped, so a
        // repeated call finds null and does nothing.
        if (puzzleTiles != null) {
            for (int j = 0; j < puzzleTiles.length; j++) {
                puzzleTiles[j].detachSelf();
                puzzleTiles[j].dispose();
                puzzleTiles[j] = null;
            }
            puzzleTiles = null;
        }
        // This is null when progress was 44 or more on entry.
        if (clockBellSound != null) {
            clockBellSound.dispose();
            clockBellSound = null;
        }
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        // The priest's graphics are always loaded, while the villager and pillar graphics below
        // follow the same progress and input tests as onEnter.
        GameContext.instance.stageAssets.spawnActor(ActorType.PRIEST_GREEN, engine, resourceLoader);
        if (questStatus.getProgress() < 47) {

            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0) {
                GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, resourceLoader);
            }
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0) {
                GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.GIRL_01, engine, resourceLoader);
            }
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() > 0) {
                GameContext.instance.stageAssets.spawnActor(ActorType.CHILD_01, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, resourceLoader);
            }
            if (QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0
                    && QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0) {
                QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue();
            }
            // Creates a 66 by 34 atlas and cuts the pillar image into three tiles across one row.
            // The atlas is then built and loaded.
            pillarSprite = TextureAtlasFactory.createAtlas(engine, 66, 34, TextureOptions.DEFAULT);
            pillarTexture = SpriteFactory.loadTiledRegion(pillarSprite, resourceLoader, "stage/quest/q005_chapel_offering_pillar.png", 3, 1);
            // Build must come before load. If building throws, the exception is logged and load is
            // skipped.
            try {
                pillarSprite.build(new BlackPawnTextureAtlasBuilder(0));
                pillarSprite.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    public final void releaseResources() {
        // pillarSprite is null when progress was 47 or more during loadResources, because the
        // atlas is created only below that.
        if (pillarSprite != null) {
            pillarSprite.unload();
            pillarSprite = null;
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    /**
     * Shows or hides the goal shine. When shown, it also adds a button hot spot at 726,326 that
     * runs EventQuest00508.
     */
    public final void setPortalVisible(boolean portalVisible) {
        shineSprite.setVisible(portalVisible);
        if (portalVisible == true) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 726.0f, 326.0f, 30.0f, 30.0f, EventQuest00508.class.getName(), null));
        }
    }
}
