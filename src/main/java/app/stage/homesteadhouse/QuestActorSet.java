/*
 * Builds and tears down the actors, props and puzzle hotspot of a house stage for one quest, in
 * two layouts chosen by the stage assets' entry variant: layout 0 holds a water tub, and layout 1
 * holds three plates attached to the first furniture piece. loadResources must run before onEnter,
 * because onEnter draws with the tub and plate textures and the fade effect that loadResources
 * creates; disposeActors and releaseResources undo each half. The props, fade overlay and hidden
 * clock man exist only while the quest stage is below 43, and which townsfolk appear depends on
 * the quest stage, two clock puzzle input flags and the time slot. The tub and plate setters and
 * runFade move the puzzle on, and both setters share one lazily created interaction hotspot.
 */
package app.stage.homesteadhouse;

import app.action.EventCallbackAdapter;
import app.action.MixGameMagicCircle;

import sprite.AnimatedSprite;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.Event6401A;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.Event6402;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.HomesteadHouseStageAssets;

import app.stage.WalkingStage;
import game.GameContext;
import graphics.SpriteFactory;

import app.stage.handlers.MultiActionCallback;

import app.hotspot.HotSpot;

import java.util.ArrayList;

import logging.ErrorLogger;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

import app.music.MusicTrack;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import factory.TextureAtlasFactory;

import easing.FadeEasing;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import stage.StageBase;

import options.TextureOptions;

import geometry.TiledTextureRegion;
import region.TextureRegion;

import app.event.GameUtils;

public final class QuestActorSet extends StageBase {
    public static final String BELL_SOUND_PATH = "effect/homestead_bell.ogg";
    private static final String CLOCK_RESET_SOUND_PATH = "effect/homestead_time_reset.ogg";
    private static final String PLATE_SOUND_PATH = "effect/homestead_house_plate.ogg";
    public static final String TUB_SOUND_PATH = "effect/homestead_house_water_tub.ogg";
    public ActorAbstract childActor;
    public ActorAbstract elderActor;
    public MusicTrack bellSound;
    public RectangleSprite fadeOverlay;
    public MusicTrack clockResetSound;
    public ActorAbstract clockManActor;
    public AnimatedSprite[] plateItems;
    public TiledTextureRegion plateTexture;
    public MusicTrack plateSound;
    public BuildableBitmapTextureAtlas plateSprite;
    public ActorAbstract girlActor;
    /**
     * Shared by setTubValue and setPlateValue. It is created and added to the stage hotspots on
     * the first value 0, and after that it is only toggled through enabled, so it is never added
     * twice.
     */
    public HotSpot interactHotSpot;
    public ActorAbstract man02Actor;
    public ActorAbstract man03Actor;
    public ActorAbstract woman02Actor;
    public AnimatedSprite waterTub;
    public TiledTextureRegion tubTexture;
    public BuildableBitmapTextureAtlas tubSprite;
    public MusicTrack waterSound;
    /**
     * Read once when the stage object is built, from position 4 of the quest status list. Every
     * quest stage check in this class reads this same object.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);
    /**
     * Created in loadResources only below quest stage 43. onEnter builds it into the fade overlay,
     * disposeActors disposes it, and releaseResources frees its textures and clears the field.
     */
    public MixGameMagicCircle fadeEffect;

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void onEnter(SceneContext scene) {
        GameContext gameContext = GameContext.instance;

        HomesteadHouseStageAssets stageAssets = (HomesteadHouseStageAssets)gameContext.stageAssets;
        ArrayList<HotSpot> hotSpots = gameContext.hotSpots;

        // The exit door sits at x 200 in layout 0 and at x 408 in layout 1, and it hands "houseA"
        // or "houseB" to Event6401A to match.
        hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN},
                stageAssets.getEntryVariant() == 0 ? 200 : 408, 688, 62, 20,
                Event6401A.class.getName(), stageAssets.getEntryVariant() == 0 ? "houseA" : "houseB"));
        if (stageAssets.getEntryVariant() == 1) {
            gameContext = GameContext.instance;
            hotSpots = gameContext.hotSpots;

            // Only layout 1 gets this second, upward-facing door, which leads to Event6402.
            hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
                    new Direction[] {Direction.UP}, 152, 490, 36, 20, Event6402.class.getName(), null));
        }

        // Below stage 43 the clock puzzle is still open, so its props, sounds, overlay and clock
        // man are built here. The textures used come from loadResources under the same check.
        if (this.questStatus.getQuestStage() < 43) {
            if (stageAssets.getEntryVariant() == 0) {
                this.waterTub = new AnimatedSprite(450F, 276F, this.tubTexture, scene);
                this.waterTub.setScaleCenter(0, 0);
                this.waterTub.setScale(2.0F);
                GameContext.instance.entityLayer.attachChild(this.waterTub);

                this.waterSound = new MusicTrack(TUB_SOUND_PATH, false, false, 1.2F);

                // Restores the tub to the saved first puzzle input without sound, so re-entering
                // the room shows its last state.
                int tubValue = QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue();
                this.setTubValue(tubValue, false);
            }
            else if (stageAssets.getEntryVariant() == 1) {
                this.plateItems = new AnimatedSprite[3];

                this.plateItems[0] = new AnimatedSprite(1F, -7F, this.plateTexture, scene);
                this.plateItems[1] = new AnimatedSprite(4, 34, this.plateTexture, scene);
                this.plateItems[2] = new AnimatedSprite(23, 32, this.plateTexture, scene);

                this.plateSound = new MusicTrack(PLATE_SOUND_PATH, false, false, 1.2F);

                for (AnimatedSprite plateItem : this.plateItems) {
                    // Tile 9 is the last frame of the 5 by 2 plate sheet and the rest frame that
                    // setPlateValue also uses. The plates are children of furniture[0], so their
                    // positions follow that piece.
                    plateItem.currentTileIndex = 9;
                    ((HomesteadHouseStageAssets)GameContext.instance.stageAssets).furniture[0].attachChild(plateItem);
                }

                // Restores the plates from the saved second puzzle input without sound, just as
                // the tub does with the first.
                int plateValue = QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue();
                this.setPlateValue(plateValue, false);
            }

            this.bellSound = new MusicTrack(BELL_SOUND_PATH, false, false, 1.2F);

            // Full-screen overlay, widened by the side padding on both sides, starting fully transparent.
            this.fadeOverlay = new RectangleSprite(0.0F - CommonUtils.getHorizontalPadding() * CommonUtils.scale, 0F,
                    CommonUtils.getHorizontalPadding() * CommonUtils.scale * 2.0F + 800.0F, 480.0F, scene);
            this.fadeOverlay.setColor(Color.b);
            // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
            this.fadeOverlay.blendFunctionSource = 770;
            this.fadeOverlay.blendFunctionDestination = 771;
            this.fadeOverlay.setAlpha(0.0F);
            GameContext.instance.overlayLayer.attachChild(this.fadeOverlay);

            // Centres the effect inside the overlay using the size of the first texture region in
            // its store. fadeEffect is only set if loadResources ran first.
            this.fadeEffect.buildScene(this.fadeOverlay.width * 0.5F - ((TextureRegion[])this.fadeEffect.store)[0].getWidth() * 0.5F,
                    this.fadeOverlay.height * 0.5F - ((TextureRegion[])this.fadeEffect.store)[0].getHeight() * 0.5F, this.fadeOverlay, scene);

            this.clockResetSound = new MusicTrack(CLOCK_RESET_SOUND_PATH, false, false, 1.2F);

            // Placed at about -2.147e9 on both axes, hidden and fully transparent, so the clock
            // man cannot be seen until something moves and shows it.
            this.clockManActor = createActor(ActorType.CLOCK_MAN, -2.1474836E09F, -2.1474836E09F, scene, Direction.UP, 0F, false, false);
            this.clockManActor.setBlendFunction(770, 771);
            this.clockManActor.setAlpha(0.0F);
            this.clockManActor.setVisible(false);
        }

        if (stageAssets.getEntryVariant() == 0) {
            this.elderActor = createActor(ActorType.ELDERMAN_01, 394, 472, scene, Direction.LEFT, 0F, false, false);
            this.elderActor.setColor(QuestFlagColorType.QUEST005_HomesteadHouseElderMan01Actor.getValue());

            this.elderActor.createHotSpot(EventQuest00501.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.DOWN}, null);
            this.girlActor = createActor(ActorType.GIRL_01, 514, 256, scene, Direction.UP, 0F, true, false);
            // Until the elder has been spoken to for the first time, the girl stands at 126, 390
            // and wanders vertically instead of standing at 514, 256.
            if (!QuestFlagBooleanType.QUEST005_HomesteadHouse_ELDER_MAN_01_TalkFirstTime.getValue()) {
                this.girlActor.setPosition(126, 390);
                this.girlActor.startWander(WanderMode.VERTICAL, 30F);
            }
            this.girlActor.setColor(QuestFlagColorType.QUEST005_HomesteadHouseGirl01Actor.getValue());
            this.girlActor.createDefaultHotSpot(EventQuest00502.class.getName(), null);

            // Once the first input has been set and the quest is still below stage 47, the elder
            // and girl are hidden.
            if (this.questStatus.getQuestStage() < 47 && QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0) {
                this.elderActor.setVisible(false);
                this.girlActor.setVisible(false);
            }

            // Man 02 appears only from stage 47 on and outside daytime. It uses the same
            // EventQuest00505 handler as the child and man 03, but with its own key.
            if (this.questStatus.getQuestStage() >= 47 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAYTIME) {
                this.man02Actor = createActor(ActorType.MAN_02, 270, 406, scene, Direction.LEFT, 0F, false, false);
                this.man02Actor.setColor(QuestFlagColorType.QUEST005_HomesteadHouse_Man02Actor.getValue());
                this.man02Actor.createHotSpot(EventQuest00505.class.getName(), new Direction[] {Direction.LEFT, Direction.UP}, "man_02");
            }
        }
        else if (stageAssets.getEntryVariant() == 1) {
            this.childActor = createActor(ActorType.CHILD_01, 256, 364, scene, Direction.UP, 30F, false, false);
            this.childActor.setColor(QuestFlagColorType.QUEST005_HomesteadHouseChild01Actor.getValue());
            this.childActor.createHotSpot(EventQuest00505.class.getName(), new Direction[]{Direction.DOWN, Direction.UP}, "child_01");
            this.woman02Actor = createActor(ActorType.WOMAN_02, 378, 242, scene, Direction.UP, 0F, false, false);
            this.woman02Actor.setColor(QuestFlagColorType.QUEST005_HomesteadHouseWoman02Actor.getValue());
            this.woman02Actor.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);

            // Mirrors layout 0, using the second input. Man 03 is considered only when this hiding
            // case does not apply, and then only at night.
            if (this.questStatus.getQuestStage() < 47 && QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() > 0) {
                this.woman02Actor.setVisible(false);
                this.childActor.setVisible(false);
            }
            else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
                this.man03Actor = createActor(ActorType.MAN_03, 432, 396, scene, Direction.LEFT, 0F, false, false);
                this.man03Actor.setColor(QuestFlagColorType.QUEST005_HomesteadMan03Actor.getValue());
                this.man03Actor.createHotSpot(EventQuest00505.class.getName(), new Direction[] {Direction.DOWN, Direction.UP, Direction.LEFT}, "man_03");
            }
        }
    }

    /**
     * Creates the textures that onEnter uses, under the same quest stage and layout checks. It
     * spawns every actor type the layout might need, including man 02 or man 03, even when the
     * time slot later leaves them out.
     */
    @Override
    public final void loadResources(Engine engine, ResourceLoader loader) {
        HomesteadHouseStageAssets stageAssets = (HomesteadHouseStageAssets)GameContext.instance.stageAssets;

        if (this.questStatus.getQuestStage() < 43) {
            if (stageAssets.getEntryVariant() == 0) {
                // The 171 by 182 atlas holds a 3 column by 7 row tub sheet, 21 frames in all. The
                // value * 3 frame triples of setTubValue fit up to value 6, which uses frames 18
                // to 20.
                this.tubSprite = TextureAtlasFactory.createBuildableAtlas(engine, 171, 182, TextureOptions.SMOOTH);
                this.tubTexture =
                        SpriteFactory.createTiledRegion(this.tubSprite, loader, "stage/quest/q005_homestead_house_tub.png", 3, 7);
                try {
                    this.tubSprite.build(new BlackPawnTextureAtlasBuilder(0));
                    this.tubSprite.load();
                } catch (TextureAtlasBuilderException e) {
                    // A failed build is only logged, and the atlas is then not loaded.
                    ErrorLogger.log(e);
                }
            }
            else if (stageAssets.getEntryVariant() == 1) {
                // The 5 by 2 sheet gives frames 0 to 9, the range of tile indices that
                // setPlateValue picks from.
                this.plateSprite = TextureAtlasFactory.createBuildableAtlas(engine, 105, 46,
                        TextureOptions.SHARP);
                this.plateTexture = SpriteFactory.createTiledRegion(this.plateSprite, loader,
                        "stage/quest/q005_homestead_house_plate.png", 5, 2);
                try {
                    this.plateSprite.build(new BlackPawnTextureAtlasBuilder(0));
                    this.plateSprite.load();
                } catch (TextureAtlasBuilderException e) {
                    ErrorLogger.log(e);
                }
            }

            this.fadeEffect = new MixGameMagicCircle(1, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.CLOCK_MAN, engine, loader);
        }

        if (stageAssets.getEntryVariant() == 0) {
            GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.GIRL_01, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, loader);
        }
        else if (stageAssets.getEntryVariant() == 1) {
            GameContext.instance.stageAssets.spawnActor(ActorType.CHILD_01, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, loader);
        }
    }

    /**
     * Time-slot dependent actors are chosen only when onEnter runs; nothing here adds or removes
     * them when the slot changes.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {

    }

    /**
     * Frees the display objects made in onEnter. Each one is guarded by a null check, since which
     * ones exist depends on layout, quest stage and time slot, and each field is cleared so a
     * repeat call does nothing.
     */
    @Override
    public final void disposeActors() {
        // The overlay, the fade effect's display and the clock reset sound are all made together
        // in onEnter, so one check covers them. fadeEffect itself stays set so releaseResources
        // can free its textures.
        if (this.fadeOverlay != null) {
            this.fadeEffect.dispose();
            this.fadeOverlay.detachSelf();
            this.fadeOverlay.dispose();
            this.fadeOverlay = null;

            this.clockResetSound.release();
            this.clockResetSound = null;
        }

        if (this.waterTub != null) {
            this.waterTub.detachSelf();
            this.waterTub.dispose();
            this.waterTub = null;
        }

        if (this.plateItems != null) {
            // Each plate is detached from its furniture parent before it is disposed.
            for (int i = 0; i < this.plateItems.length; i++) {
                this.plateItems[i].detachSelf();
                this.plateItems[i].dispose();
                this.plateItems[i] = null;
            }
            this.plateItems = null;
        }

        if (this.childActor != null) {
            this.childActor.detachSelf();
            this.childActor.dispose();
            this.childActor = null;
        }

        if (this.clockManActor != null) {
            this.clockManActor.detachSelf();
            this.clockManActor.dispose();
            this.clockManActor = null;
        }

        if (this.elderActor != null) {
            this.elderActor.detachSelf();
            this.elderActor.dispose();
            this.elderActor = null;
        }

        if (this.girlActor != null) {
            this.girlActor.detachSelf();
            this.girlActor.dispose();
            this.girlActor = null;
        }

        if (this.man02Actor != null) {
            this.man02Actor.detachSelf();
            this.man02Actor.dispose();
            this.man02Actor = null;
        }

        if (this.man03Actor != null) {
            this.man03Actor.detachSelf();
            this.man03Actor.dispose();
            this.man03Actor = null;
        }

        if (this.woman02Actor != null) {
            this.woman02Actor.detachSelf();
            this.woman02Actor.dispose();
            this.woman02Actor = null;
        }

        if (this.waterSound != null) {
            this.waterSound.release();
            this.waterSound = null;
        }

        if (this.plateSound != null) {
            this.plateSound.release();
            this.plateSound = null;
        }

        if (this.bellSound != null) {
            this.bellSound.release();
            this.bellSound = null;
        }
    }

    /**
     * Unloads the atlases and effect textures from loadResources. The sprites that drew with them
     * are freed in disposeActors.
     */
    @Override
    public final void releaseResources() {
        if (this.tubSprite != null) {
            this.tubSprite.unload();
            this.tubSprite = null;
        }

        if (this.plateSprite != null) {
            this.plateSprite.unload();
            this.plateSprite = null;
        }

        if (this.fadeEffect != null) {
            this.fadeEffect.releaseTextures();
            this.fadeEffect = null;
        }
    }

    // -1 resets the plates, 0 enables the puzzle hotspot, any other value shows that value's plate frames.
    public final void setPlateValue(int value, boolean musicPlay) {
        // Every plate is hidden first, so each branch shows only the plates it needs.
        for (AnimatedSprite plateItem : this.plateItems) {
            plateItem.setVisible(false);
        }

        // Plate 0 stays in rest frame 9, and the shared hotspot is turned off if it exists.
        if (value == -1) {
            this.plateItems[0].setVisible(true);
            this.plateItems[0].currentTileIndex = 9;

            if (this.interactHotSpot != null) {
                this.interactHotSpot.enabled = false;
            }
        }
        else if (value == 0) {
            // The hotspot is made once, at 388, 380 with size 52 by 40, and from then on it is
            // only re-enabled.
            if (this.interactHotSpot == null) {
                this.interactHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
                        Direction.DOWN, 388, 380, 52, 40,
                        EventQuest00506.class.getName(), null);
                GameContext.instance.hotSpots.add(this.interactHotSpot);
            }
            else {
                this.interactHotSpot.enabled = true;
            }

            this.plateItems[0].setVisible(true);
            this.plateItems[0].currentTileIndex = 9;
        }
        else {
            if (musicPlay) {
                this.plateSound.play();
            }

            // Any other input turns the hotspot off, with or without sound.
            if (this.interactHotSpot != null) {
                this.interactHotSpot.enabled = false;
            }

            // For value 3, plate 0 shows frame 6, plate 1 shows frame 2 and plate 2 stays hidden.
            // For value 5, the frames are 4, 3 and 0 with all three plates shown. From value 6 on,
            // plate 0 is hidden.
            this.plateItems[0].setVisible(value < 6);
            this.plateItems[0].currentTileIndex = 9 - value;
            this.plateItems[1].setVisible(true);
            this.plateItems[1].currentTileIndex = value > 4 ? 3 : value - 1;

            if (value > 4) {
                this.plateItems[2].setVisible(true);
                this.plateItems[2].currentTileIndex = value - 5;
            }
        }
    }

    /** runFade under the names the clock events call it by (s64 EventQuest00503: runClockSequence, EventQuest00506: runSequence). */
    public final void runClockSequence(int type, ActionListener onActionFinishedListener) {
        runFade(type, onActionFinishedListener);
    }

    public final void runSequence(int type, ActionListener onActionFinishedListener) {
        runFade(type, onActionFinishedListener);
    }

    /** setPlateValue (the plates are the clock input of this layout) under s64 EventQuest00506's name. */
    public final void setClockSteps(final int value, final boolean musicPlay) {
        setPlateValue(value, musicPlay);
    }

    // Type 0 centres the overlay on the player and runs the fade; type 1 shows the effect and waits before the callback.
    public final void runFade(int type, ActionListener onActionFinishedListener) {
        // The player's position and centre place the overlay in type 0. Any type other than 0 or 1
        // registers nothing, so the listener is never called.
        WalkingStage player = GameContext.instance.walkingStage;
        float x = player.x;
        float y = player.y;
        if (type == 0) {
            this.fadeOverlay.setPosition(GameUtils.diffScaleOffset(player.getCenterX(), this.fadeOverlay.width, 0.5F, x),
                    GameUtils.diffScaleOffset(player.getCenterY(), this.fadeOverlay.height, 0.5F, player.y));

            // Waits 1 second, then runs the ScaleEffect built with 0.8 and fade easing. The
            // EventCallbackAdapter given to the sequence, with code 4, carries the listener.
            this.fadeOverlay.registerEntityModifier(
                    new SequenceModifier(null, new EventCallbackAdapter(4, onActionFinishedListener),
                            new Modifier[] {new DelayModifier(1.0F),
                                    new ScaleEffect(0.8F, null, FadeEasing.getInstance(),
                                            0)}));
        }
        else if (type == 1) {
            // The effect is shown at once. The overlay then only carries a 5 second delay, whose
            // MultiActionCallback, built with code 13, this stage and the listener, is handed to
            // that delay.
            this.fadeEffect.show(null);

            this.fadeOverlay.registerEntityModifier(new DelayModifier(5F, new MultiActionCallback(13,
                    this, onActionFinishedListener)));
        }
    }

    // -1 resets the tub, 0 enables the puzzle hotspot, any other value animates that value's tub frames.
    /** The clock inputs under the events' names: input 1 is the tub (setTubValue), input 2 the plates (setPlateValue). */
    public final void setClockValue(final int value, final boolean musicPlay) {
        setTubValue(value, musicPlay);
    }

    public final void setClockInput1(final int value, final boolean musicPlay) {
        setTubValue(value, musicPlay);
    }

    public final void setClockInput2(final int value, final boolean musicPlay) {
        setPlateValue(value, musicPlay);
    }

    /**
     * Needs waterTub, which onEnter builds only in layout 0 below stage 43.
     */
    public final void setTubValue(int value, boolean musicPlay) {
        // Running is set first and cleared again for -1 and 0, so only other values leave the tub
        // animating.
        this.waterTub.animationRunning = true;
        if (value == -1) {
            this.waterTub.animationRunning = false;

            if (this.interactHotSpot != null) {
                this.interactHotSpot.enabled = false;
            }
        }
        else if (value == 0) {
            this.waterTub.animationRunning = false;

            if (this.interactHotSpot == null) {
                // Made once, at 528, 312 with size 120 by 40 and facing up, and afterwards only
                // re-enabled.
                this.interactHotSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
                         Direction.UP, 528, 312, 120, 40,
                        EventQuest00503.class.getName(), null);
                GameContext.instance.hotSpots.add(this.interactHotSpot);
            }
            else {
                this.interactHotSpot.enabled = true;
            }
        }
        else {
            // With sound, the loop always uses frames 0 to 2 and the hotspot is left as it is.
            // Without sound, value 2, for example, loops frames 6, 7 and 8 and the hotspot is
            // turned off.
            if (musicPlay) {
                this.waterSound.play();
                // Each frame lasts 150, and the loop count of Integer.MAX_VALUE keeps the water
                // animating while the stage is shown.
                this.waterTub.animate(150,
                        new int[] {0, 1, 2}, Integer.MAX_VALUE, null);
            }
            else {
                this.waterTub.animate(150,
                        new int[] {value * 3, value * 3 + 1, value * 3 + 2}, Integer.MAX_VALUE, null);

                if (this.interactHotSpot != null) {
                    this.interactHotSpot.enabled = false;
                }
            }
        }
    }
}
