/*
 * Builds the town stage's cast and interaction zones for the current time slot, weather, quest
 * stage and quest flags. loadResources prepares textures and actor types, and onEnter then adds
 * door, event and button hotspots, places actors and records them in the public fields. Both
 * methods read the same timeSlot and questStatus captured when the instance is made, so their
 * conditions agree within one visit. The mule texture is created only in loadResources, so it must
 * run before onEnter for the mule branch to get a texture. disposeActors and releaseResources undo
 * onEnter and loadResources, and null each field as they go.
 */
package app.event;

import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_EVENT;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON2;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_DOOR;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event301A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event302A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event305A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event306A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event307A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event308A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event309A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event310A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event311A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event312A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event313A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event314;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event315A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event316;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event317;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event318;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00410;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00411;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00412;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00413;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00414;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;

import graphics.SpriteFactory;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import scene.SceneContext;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import geometry.TiledTextureRegion;
import app.interact.ShelfHotSpot;
import dortador.Crow;
import app.music.MusicTrack;
import app.hotspot.HotSpot;
import game.GameContext;
import logging.ErrorLogger;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import factory.TextureAtlasFactory;
import options.TextureOptions;

/**
 * 타운 스테이지를 구성하기 위해서 필요한 특정 개체들의 등장 순번과 상태등을 관리한다.
 */

public final class TownStage2 extends StageBase {

    /**
     * Read once at construction and never refreshed, so every branch in onEnter and loadResources
     * sees the same slot even if the effective slot changes later.
     */
    public final TimeSlot timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
    /**
     * Also fixed at construction: the quest status entry at index 3, whose stage number (7, 8 or
     * at most 8) gates the mule, merchants, bartender and crow below.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
    public Crow crow;
    public ActorAbstract bartender;
    public ShelfHotSpot mule;
    public TiledTextureRegion muleTexture;
    public MusicTrack donkeyBray;
    public ActorAbstract merchantMan;
    public ActorAbstract merchantGirl;
    public ActorAbstract man03;
    public ActorAbstract nick;
    public ActorAbstract gildaActor;
    public ActorAbstract fighterMale;
    public ActorAbstract guard01;
    public ActorAbstract guard02;
    public ActorAbstract guard03;
    public ActorAbstract grandma;
    public ActorAbstract beachMan;
    public ActorAbstract desertWoman;
    public BuildableBitmapTextureAtlas atlas;

    /**
     * Each actor or entity created here is kept in a field so that disposeActors can find it; a
     * field stays null whenever its condition is false. Hotspots are appended to the shared
     * GameContext list, and their trigger type and allowed facing directions decide how each one
     * fires its event.
     */
    @Override
    public final void onEnter(SceneContext scene) {
        // Deco/actor position & Hotspot description -------------------------------------------------------------------
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 760.0f , 1310.0f, 62.0f, 48.0f, Event301A.class.getName()));
        // The door hotspots up to here differ only in position, size and target event; the event
        // is passed as a class name string rather than as an instance.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 1352.0f, 1310.0f, 62.0f, 48.0f, Event305A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 1694.0f, 1214.0f, 62.0f, 56.0f, Event306A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 1914.0f, 1108.0f, 62.0f, 60.0f, Event307A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 2264.0f, 1210.0f, 70.0f, 56.0f, Event308A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP,  986.0f,  440.0f, 84.0f, 48.0f, Event309A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 1608.0f,  340.0f, 76.0f, 48.0f, Event310A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 2008.0f,  536.0f, 78.0f, 56.0f, Event311A.class.getName()));
        // Unlike the doors, these two use TRIGGER_EVENT with a direction array; they are tall,
        // narrow strips on the map's left and right sides that accept only RIGHT or LEFT.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 2562.0f,  660.0f, 100.0f, 168.0f, Event313A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 436.0f,  680.0f, 16.0f, 300.0f, Event315A.class.getName()));

        // Tavern door is unlocked at dusk and night
        if (this.timeSlot == TimeSlot.NIGHT || this.timeSlot == TimeSlot.DUSK) {
            // Both branches write the flag, so a value left from an earlier visit is always
            // replaced according to the current slot.
            QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(true);
        } else
            QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.setValue(false);

        // This button sits just left of the door hotspot at x 986, y 440, with the same y and the
        // same height of 48.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON, new Direction[]{Direction.UP},  916.0f,  440.0f, 34.0f, 48.0f, Event316.class.getName()));

        // Bakery Merchant (Visitor)
        if (this.timeSlot != TimeSlot.NIGHT && !QuestFlagManager.QuestFlagBooleanType.TOWN_IsBAKERYClosed.getValue()) {
            ((TownStageAssets)GameContext.instance.stageAssets).setBakeryMerchantActive(true);
            // A wide, shallow door zone, 210 by 30, that exists only while the bakery merchant is
            // active, meaning not at night and the bakery is not flagged closed.
            GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_DOOR, Direction.UP, 1094.0f, 1322.0f, 210.0f, 30.0f, Event314.class.getName()));
            ((TownStageAssets)GameContext.instance.stageAssets).animateBakeryMerchantSequence();
        } else {
            ((TownStageAssets)GameContext.instance.stageAssets).setBakeryMerchantActive(false);
        }

        // TRIGGER_USE_BUTTON2 with all four directions, so the player can use it while facing any
        // way.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 2326.0f, 520.0f, 142.0f, 64.0f, Event302A.class.getName()));

        // A 172 by 16 strip reached while facing UP; it is in place at every time slot.
        GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{Direction.UP}, 1762.0f, 410.0f, 172.0f, 16.0f, Event312A.class.getName()));

        // Mascot Cat & Shady merchant --------------------------------------------------------------------------------
        final TownStageAssets assets = (TownStageAssets) GameContext.instance.stageAssets;
        // These two actors come from the shared stage assets rather than from createActor, so
        // disposeActors here does not detach or dispose them.
        final ActorAbstract mascotCat = assets.mascotCat;
        final ActorAbstract shadyMerchant = assets.shadyMerchant;

        // At night both are only hidden and get no hotspot, so they cannot be used until a later
        // visit in another slot.
        if (this.timeSlot == TimeSlot.NIGHT) {
            mascotCat.setVisible(false);
            shadyMerchant.setVisible(false);
        } else {
            // Each faces DOWN, and its hotspot accepts approaches only from the listed sides: UP
            // and LEFT for the cat, UP and RIGHT for the merchant.
            mascotCat.standFacing(Direction.DOWN);
            mascotCat.createHotSpot(Event317.class.getName(), new Direction[]{Direction.UP, Direction.LEFT}, null);
            shadyMerchant.standFacing(Direction.DOWN);
            shadyMerchant.createHotSpot(Event318.class.getName(), new Direction[]{Direction.UP, Direction.RIGHT}, null);
        }

        // Quest004 Mule & seller -------------------------------------------------------------------------------------
        if ((this.questStatus.getQuestStage() == 7 || this.questStatus.getQuestStage() == 8) &&
            QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitDawnStatus.getValue() == 2) {
            // This needs muleTexture from loadResources; the stage 7 or 8 test there matches this
            // one, but the wait status check here is extra, so the texture can be loaded while no
            // mule appears.
            this.mule = new ShelfHotSpot(810.0f, 546.0f, this.muleTexture, scene, 0.0f, 12.0f);
            // The mule is scaled, started and added through StageBase.addEntity, while the crow
            // below is attached straight to the entity layer.
            this.mule.setScale(2.0f);
            this.mule.startAnimation();
            StageBase.addEntity(this.mule);

            // The box starts 10 px left of the mule and is 20 px wider, so it overhangs 10 px on
            // each side; it starts 40 px above the mule's bottom edge and is 60 tall, so it
            // reaches 20 px below. For a mule at y 546 and height 64 the box covers y 570 to 630.
            GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON2, this.mule.x - 0.5f * 20.0f, this.mule.y + this.mule.getHeight() - 0.5f * 80.0f, 20.0f + this.mule.getWidth(), 60.0f, EventQuest00401.class.getName()));
            // Created only here, so disposeActors releases it only when the mule branch ran.
            this.donkeyBray = new MusicTrack("effect/donkey_bray.ogg", false, false, 1.2f);
            // in the dawn & daytime, generate & load the merchant actor
            if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME) {
                // The merchants appear only at dawn and in daytime, and they get hotspots only at
                // quest stage 8; at stage 7 they stand with nothing to trigger.
                this.merchantMan = StageBase.createActor(ActorType.MERCHANT_MAN, 928.0f, 560.0f, scene, Direction.DOWN,  0.0f, true, false);
                this.merchantGirl = StageBase.createActor(ActorType.MERCHANT_GIRL, 1124.0f, 448.0f, scene, Direction.DOWN,  0.0f, true, false);
                if (this.questStatus.getQuestStage() == 8) {
                    // 퀘스트 단계 8에서는 상인들에게 이벤트를 지정한다.
                    this.merchantGirl.createDefaultHotSpot(EventQuest00404.class.getName(), "town");
                    this.merchantMan.createDefaultHotSpot(EventQuest00403.class.getName(), "town");
                }
            }
        }
        // Stage 7 only, with the same wait status and dawn or daytime: the bartender is created
        // hidden, with no hotspot of its own.
        if (this.questStatus.getQuestStage() == 7 && QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitDawnStatus.getValue() == 2) {
            if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME) {
                this.bartender = StageBase.createActor(ActorType.BARTENDER, 986.0f, 380.0f, scene, null, 0.0f, true, false);
                this.bartender.setVisible(false);
                // The two strips at x 732 and 1180 span y 516 to 1048, on either side of the mule
                // at x 810 and the merchants at 928 and 1124; either one runs the same event from
                // any direction.
                GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 732.0f,  516.0f, 20.0f, 532.0f, EventQuest00402.class.getName()));
                GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_EVENT, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 1180.0f,  516.0f, 20.0f, 532.0f, EventQuest00402.class.getName()));
            }
        }

        // Town man & crow --------------------------------------------------------------------------------------------
        if (this.timeSlot != TimeSlot.NIGHT) {
            // Created at every slot but night; the tint comes from a colour quest flag, so it
            // carries over between visits.
            this.man03 = StageBase.createActor(ActorType.MAN_03, 2072.0f, 704.0f, scene, null, 40.0f, false, false);
            this.man03.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TownMan03Actor.getValue());
            this.man03.createDefaultHotSpot(EventQuest00405.class.getName(), null);
        }
        // The crow stays up to and including stage 8, but its hotspot is added only until
        // QUEST004_IsCheckCrow becomes true, after which the crow is only scenery.
        if (this.questStatus.getQuestStage() <= 8 && this.timeSlot != TimeSlot.NIGHT) {
            this.crow = new Crow(880.0f, 1504.0f, Direction.LEFT, scene);
            GameContext.instance.entityLayer.attachChild(this.crow);
            if (!QuestFlagManager.QuestFlagBooleanType.QUEST004_IsCheckCrow.getValue()) {
                GameContext.instance.hotSpots.add(new HotSpot(TRIGGER_USE_BUTTON2, new Direction[]{Direction.DOWN}, 908.0f, 1564.0f, 40.0f, 60.0f, EventQuest00406.class.getName()));
            }
        }

        // Bakery staff at dusk ---------------------------------------------------------------------------------------
        if (this.timeSlot == TimeSlot.DUSK) {
            // 길다가 Bakery의 직원이 된 상태이면, 닉이 마을에 있는 것으로 연출한다.
            if (EventParameter.instance.activeBakeryMerchant == ActorType.GILDA) {
                // At dusk exactly one of the two appears, the one that is not the active bakery
                // merchant; if the merchant is any other type, neither is created. Both share one
                // event and differ only in the label string.
                this.nick = StageBase.createActor(ActorType.NICK, 1204.0f, 700.0f, scene, null, 40.0f, false, false);
                this.nick.createDefaultHotSpot(EventQuest00407.class.getName(), "NICK");
            }
            // 닉이 Bakery의 직원이 된 상태이면, 길다가 마을에 있는 것으로 연출한다.
            else if (EventParameter.instance.activeBakeryMerchant == ActorType.NICK) {
                this.gildaActor = StageBase.createActor(ActorType.GILDA, 1328.0f, 1380.0f, scene, null, 40.0f, false, false);
                this.gildaActor.createDefaultHotSpot(EventQuest00407.class.getName(), "GILDA");
            }
        }

        // Fighter (library unlocked) ---------------------------------------------------------------------------------
        if (this.timeSlot != TimeSlot.NIGHT && EventParameter.instance.isLIBRARYUnlocked && QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() != 1) {
            // This condition is the same as the one in loadResources, so the fighter type is
            // spawned there exactly when it is created here.
            this.fighterMale = StageBase.createActor(ActorType.FIGHTER_MALE, 920.0f, 684.0f, scene, null, 80.0f, true, false);
            this.fighterMale.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TownFighterMaleActor.getValue());
            this.fighterMale.createDefaultHotSpot(EventQuest00408.class.getName(), null);
        }
        // 가드
        if (this.timeSlot != TimeSlot.NIGHT) {
            // The first guard covers dawn, daytime and dusk.
            this.guard01 = StageBase.createActor(ActorType.GUARD_01, 1800.0f, 732.0f, scene, null, 60.0f, false, false);
            this.guard01.createDefaultHotSpot(EventQuest00409.class.getName(), null);
        }
        if (this.timeSlot == TimeSlot.DAWN) {
            // The second and third guards split by slot: the third only at dawn, the second at
            // dusk and at night, and neither in daytime.
            this.guard03 = StageBase.createActor(ActorType.GUARD_03, 576.0f, 580.0f, scene, Direction.DOWN,  0.0f, false, false);
            this.guard03.createHotSpot(EventQuest00411.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
        } else if (this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.NIGHT) {
            // Created at the dusk post first; at night it is moved to 1580, 1140 before it starts
            // to wander.
            this.guard02 = StageBase.createActor(ActorType.GUARD_02, 580.0f, 592.0f, scene, Direction.DOWN,  0.0f, false, false);
            if (this.timeSlot == TimeSlot.DUSK) {
                this.guard02.createHotSpot(EventQuest00412.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
            } else {
                // Vertical wander of 50 at the night position; its hotspot then drops LEFT for
                // DOWN, so it can be used from below while it moves.
                this.guard02.setPosition(1580.0f, 1140.0f);
                this.guard02.startWander(WanderMode.VERTICAL, 50.0f);
                this.guard02.createHotSpot(EventQuest00412.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
            }
        }

        // Other townsfolk --------------------------------------------------------------------------------------------
        if (this.timeSlot != TimeSlot.NIGHT) {
            // loadResources spawns the grandma type at any non-night slot, but she is created here
            // only when the effective weather is not rain.
            if (GeneralParameter.instance.getEffectiveWeather() != WeatherEffectType.RAIN) {
                this.grandma = StageBase.createActor(ActorType.GRANDMA, 1800.0f, 1184.0f, scene, Direction.LEFT, 0.0f, false, false);
                this.grandma.createDefaultHotSpot(EventQuest00410.class.getName(), null);
            }

            // These two depend on EventParameter availability flags, which loadResources checks in
            // the same way.
            if (EventParameter.instance.isBeachActorTypesAvailable) {
                this.beachMan = StageBase.createActor(ActorType.BEACH_MAN_01, 440.0f, 1204.0f, scene, Direction.DOWN, 50.0f, false, false);
                this.beachMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TownBeachMan01Actor.getValue());
                this.beachMan.createDefaultHotSpot(EventQuest00413.class.getName(), null);
            }
            if (EventParameter.instance.isDesertActorTypesAvailable) {
                // Its tint comes from the same colour flag as the beach man above.
                this.desertWoman = StageBase.createActor(ActorType.DESERT_RICHWOMAN_01, 1664.0f, 1424.0f, scene, null, 30.0f, false, false);
                this.desertWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_TownBeachMan01Actor.getValue());
                this.desertWoman.createDefaultHotSpot(EventQuest00414.class.getName(), null);
            }
        }
    }

    /**
     * Loads only what onEnter may use for the current slot and quest stage. The stage 7 or 8 test
     * covers the merchants and bartender, which onEnter further limits by slot and wait status.
     */
    @Override
    public final void loadResources(Engine engine, ResourceLoader loader) {
        // Mule sprite in ATLAS
        if (this.questStatus.getQuestStage() == 7 || this.questStatus.getQuestStage() == 8) {
            // A 256 by 216 atlas holding one mule sheet cut into a 4 by 4 grid of tiles.
            this.atlas = TextureAtlasFactory.createAtlas(engine, 256, 216, TextureOptions.BILINEAR);
            this.muleTexture = SpriteFactory.createTiledRegion(this.atlas, loader, "stage/quest/q004_pack_mule.png", 4, 4);
            // The texture region is registered before the atlas is built and loaded; if build
            // throws, load is skipped, the error is only logged, and loading carries on with the
            // actor spawns below.
            try {
                this.atlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.atlas.load();
            } catch(final TextureAtlasBuilderException e){
                ErrorLogger.log(e);
            }

            // Spawned at stage 7 or 8 whatever the slot, even though onEnter creates these actors
            // only at dawn or in daytime.
            GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, loader);
        }

        // Spawned at every slot, while onEnter creates MAN_03 only when it is not night.
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, loader);

        // This mirrors the dusk branch in onEnter: whichever of the two is the active bakery
        // merchant, the other one is spawned.
        if (this.timeSlot == TimeSlot.DUSK) {
            if (EventParameter.instance.activeBakeryMerchant == ActorType.GILDA) {
                GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, loader);
            }
            else if (EventParameter.instance.activeBakeryMerchant == ActorType.NICK) {
                GameContext.instance.stageAssets.spawnActor(ActorType.GILDA, engine, loader);
            }
        }

        // This must match the fighter condition in onEnter.
        if (this.timeSlot != TimeSlot.NIGHT && EventParameter.instance.isLIBRARYUnlocked && QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() != 1) {
            GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, engine, loader);
        }
        if (this.timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_01, engine, loader);
        }

        // The guard split matches onEnter: GUARD_03 at dawn, GUARD_02 at dusk or night.
        if (this.timeSlot == TimeSlot.DAWN) {
            GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_03, engine, loader);
        } else if (this.timeSlot == TimeSlot.DUSK || this.timeSlot == TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_02, engine, loader);
        }

        if (this.timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.GRANDMA, engine, loader);

            if (EventParameter.instance.isBeachActorTypesAvailable) {
                GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_01, engine, loader);
            }
            if (EventParameter.instance.isDesertActorTypesAvailable) {
                GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_RICHWOMAN_01, engine, loader);
            }
        }
    }

    /**
     * The body is empty, so a slot change does not add, move or remove any actor or hotspot built
     * in onEnter.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot newSlot) {
    }

    /**
     * Each field is checked for null, freed and then set to null, so this can run after any
     * combination of onEnter branches and a second call does nothing.
     */
    @Override
    public final void disposeActors() {
        // The crow and mule are entities freed with detachSelf, and the actors below use detach
        // before dispose.
        if (this.crow != null) { this.crow.detachSelf(); this.crow.dispose(); this.crow = null; }
        if (this.mule != null) { this.mule.detachSelf(); this.mule.dispose(); this.mule = null; }
        if (this.beachMan != null) { this.beachMan.detach(); this.beachMan.dispose(); this.beachMan = null; }
        if (this.bartender != null) { this.bartender.detach(); this.bartender.dispose(); this.bartender = null; }
        if (this.desertWoman != null) { this.desertWoman.detach(); this.desertWoman.dispose(); this.desertWoman = null; }
        if (this.fighterMale != null) { this.fighterMale.detach(); this.fighterMale.dispose(); this.fighterMale = null; }
        if (this.grandma != null) { this.grandma.detach(); this.grandma.dispose(); this.grandma = null; }
        if (this.guard01 != null) { this.guard01.detach(); this.guard01.dispose(); this.guard01 = null; }
        if (this.guard02 != null) { this.guard02.detach(); this.guard02.dispose(); this.guard02 = null; }
        if (this.guard03 != null) { this.guard03.detach(); this.guard03.dispose(); this.guard03 = null; }
        if (this.man03 != null) { this.man03.detach(); this.man03.dispose(); this.man03 = null; }
        if (this.merchantGirl != null) { this.merchantGirl.detach(); this.merchantGirl.dispose(); this.merchantGirl = null; }
        if (this.merchantMan != null) { this.merchantMan.detach(); this.merchantMan.dispose(); this.merchantMan = null; }
        if (this.nick != null) { this.nick.detach(); this.nick.dispose(); this.nick = null; }
        if (this.gildaActor != null) { this.gildaActor.detach(); this.gildaActor.dispose(); this.gildaActor = null; }

        // The sound exists only if the mule branch ran; it is released rather than disposed.
        if (this.donkeyBray != null) { this.donkeyBray.release(); this.donkeyBray = null; }
    }

    /**
     * The atlas is non-null only if loadResources saw stage 7 or 8; nulling it after unload makes
     * a repeated call harmless.
     */
    @Override
    public final void releaseResources() {
        if(this.atlas != null){
            this.atlas.unload();
            this.atlas = null;
        }
    }

    /**
     * Returns null instead of a WeatherEffectType.
     */
    @Override
    public final WeatherEffectType getWeatherEffectType() { return null; }
}
