/*
 * Sets up and tears down a town stage whose props, actors and triggers depend on the progress of
 * the first entry in EventParameter's questStatusList and on QuestFlagManager flags. loadResources
 * loads the prop textures and the shared actor assets. onEnter uses them to place sprites, actors
 * and door, button and event hotspots. disposeActors and releaseResources undo those two steps, so
 * the order is loadResources, onEnter, disposeActors, releaseResources. A sleeping cat animates in
 * a loop in which animateCat hands a TaskDispatcher bound to this stage to each animation, and
 * resume starts the next one.
 */
package app.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event301A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event305A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event306A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event307A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event308A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event309A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event310A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event311A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event312A;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event316;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00102;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00103;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00104;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00105;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00106;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00107;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00108;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00109;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00110;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00111;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00112;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00113;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00114;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00115;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00116;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00118;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00119;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00120;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;

import graphics.SpriteFactory;

import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import app.shore.TaskDispatcher;
import game.GameContext;
import logging.ErrorLogger;
import options.TextureOptions;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import stage.StageBase;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import scene.SceneContext;
import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

/**
 * Fields are set in loadResources and onEnter. torriActor and familiarActor stay null unless their
 * conditions in onEnter hold, which is why only those two are null-checked on disposal.
 */
public final class TownQuest001Stage extends StageBase {

    /**
     * The three InteractableActor props show a single image each; the two ShelfHotSpot props use
     * tiled regions so they can animate.
     */
    public InteractableActor trunkSprite;
    public InteractableActor cartSprite;
    public InteractableActor bakerySprite;
    public ShelfHotSpot stomperSprite;
    public ShelfHotSpot catSprite;

    /**
     * Created on each onEnter, disposed and set to null in disposeActors; getEffect hands it out.
     */
    public MusicTrack battleSound;
    public ActorAbstract torriActor;
    public ActorAbstract gildaActor;
    public ActorAbstract nickActor;
    public ActorAbstract idolActor;
    public ActorAbstract grandmaActor;
    public ActorAbstract man01Actor;
    public ActorAbstract man03Actor;
    public ActorAbstract merchantManActor;
    public ActorAbstract woman01Actor;
    public ActorAbstract woman02Actor;
    public ActorAbstract elderwomanActor;
    public ActorAbstract eldermanActor;
    public ActorAbstract man03ElderActor;
    public ActorAbstract guard01Actor;
    public ActorAbstract guard02Actor;
    public ActorAbstract guard03Actor;
    public ActorAbstract familiarActor;

    /**
     * Plain atlases are freed with unload and buildable ones with release in releaseResources,
     * matching how each kind was created.
     */
    public TextureRegion trunkRegion;
    public TextureAtlas trunkSource;
    public TextureRegion cartRegion;
    public TextureAtlas cartSource;
    public TextureRegion bakeryRegion;
    public TextureAtlas bakerySource;
    /**
     * Tiled regions are cut into frames by the column and row counts given in loadResources.
     */
    public TiledTextureRegion stomperRegion;
    public BuildableBitmapTextureAtlas stomperSource;
    public TiledTextureRegion catRegion;
    public BuildableBitmapTextureAtlas catSource;


    // ====================================================
    // Initialization
    // ====================================================

    @Override
    public final void loadResources(final Engine engine, final ResourceLoader rl) {

        // Each plain atlas holds one image placed at its origin. NEAREST filtering keeps the
        // pixels sharp when onEnter scales the sprite by 2.
        this.trunkSource = TextureAtlasFactory.createAtlas(engine, 55, 49, TextureOptions.NEAREST);
        this.trunkRegion = SpriteFactory.createRegion(this.trunkSource, rl, "stage/quest/q001_trunk.png", 0, 0);
        // load comes after createRegion, so the image is already in the atlas when it is loaded.
        this.trunkSource.load();

        this.cartSource = TextureAtlasFactory.createAtlas(engine, 76, 141, TextureOptions.NEAREST);
        this.cartRegion = SpriteFactory.createRegion(this.cartSource, rl, "stage/quest/q001_cart.png", 0, 0);
        this.cartSource.load();

        // A buildable atlas has its regions placed by a builder, so build must run before load.
        // BILINEAR smooths the animated frames instead of keeping hard pixels.
        this.stomperSource = TextureAtlasFactory.createBuildableAtlas(engine, 170, 134, TextureOptions.BILINEAR);
        // Split into 2 columns by 2 rows, giving frames 0 to 3.
        this.stomperRegion = SpriteFactory.createTiledRegion(this.stomperSource, rl, "stage/quest/q001_stomper_sleep.png", 2, 2);
        try {
            // If building fails, the exception is logged and load is skipped, leaving this atlas
            // unloaded while the rest of loadResources still runs.
            this.stomperSource.build(new BlackPawnTextureAtlasBuilder(0));
            this.stomperSource.load();
        } catch (final TextureAtlasBuilderException tabe) {
            ErrorLogger.log(tabe);
        }

        // Load cat sprite (idle)
        this.catSource = TextureAtlasFactory.createBuildableAtlas(engine, 69, 36, TextureOptions.BILINEAR);
        // Split into 3 columns by 2 rows, giving frames 0 to 5, which are the indices animateCat
        // uses.
        this.catRegion = SpriteFactory.createTiledRegion(this.catSource, rl, "stage/town/cat_sleep.png", 3, 2);
        try {
            this.catSource.build(new BlackPawnTextureAtlasBuilder(0));
            this.catSource.load();
        } catch (final TextureAtlasBuilderException tabe) {
            ErrorLogger.log(tabe);
        }

        // Load baker equipment
        this.bakerySource = TextureAtlasFactory.createAtlas(engine, 40, 120, TextureOptions.NEAREST);
        this.bakeryRegion = SpriteFactory.createRegion(this.bakerySource, rl, "stage/quest/q001_bakerystuff.png", 0, 0);
        this.bakerySource.load();

        // Actor assets go into the shared stageAssets. onEnter makes instances of these types
        // through getNewInstance, including TORRI and FAMILIAR, which are loaded every time even
        // though their instances are made only under conditions.
        GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.GILDA, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.GRANDMA, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_01, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERWOMAN_01, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_01, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_02, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.GUARD_03, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.TORRI, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.FAMILIAR, engine, rl);
        GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_HEAD, engine, rl);
    }

    @Override
    public final void onEnter(final SceneContext c) {

        // Main quest props
        this.trunkSprite = new InteractableActor(854, 1294, this.trunkRegion, c, 0, 40);
        this.trunkSprite.setScaleCenter(0, 0);
        this.trunkSprite.setScale(2f);
        StageBase.addEntity(this.trunkSprite);

        // The last argument is twice the region height, to match the 2x scale. If the region is
        // 141 high like its atlas, that gives 282.
        this.cartSprite = new InteractableActor(2362, 562, this.cartRegion, c, 0, this.cartRegion.getHeight() * 2);
        this.cartSprite.setScaleCenter(0, 0);
        this.cartSprite.setScale(2f);
        StageBase.addEntity(this.cartSprite);

        // The stomper sits just left of the cart, at 2196 against the cart's 2362, and uses the
        // same doubled-height argument.
        this.stomperSprite = new ShelfHotSpot(2196, 546, this.stomperRegion, c, 0, this.stomperRegion.getHeight() * 2);
        this.stomperSprite.setScaleCenter(0, 0);
        this.stomperSprite.setScale(2f);
        this.stomperSprite.setAnimationDelay(250);
        StageBase.addEntity(this.stomperSprite);

        // Here the doubled height comes from the atlas height scaled by 2.5 rather than the region
        // height: 120 × 2.5 = 300.
        this.bakerySprite = new InteractableActor(1426, 1346, this.bakeryRegion, c, 0, this.bakerySource.height * 2.5f);
        this.bakerySprite.setScaleCenter(0, 0);
        this.bakerySprite.setScale(2f);
        StageBase.addEntity(this.bakerySprite);
        // A NullHotSpot spans the bakery sprite's width, starts 80 below its top and is 160
        // taller. It goes into entities, not hotSpots, so it triggers no event class.
        final NullHotSpot n = new NullHotSpot(this.bakerySprite.x, this.bakerySprite.y + 80, this.bakerySprite.getWidth(), this.bakerySprite.getHeight() + 160);
        GameContext.instance.entities.add(n);

        // Gilda starts hidden. positionNickAndGilda is what shows her and moves her to 1278,1310.
        this.gildaActor = ActorType.GILDA.getNewInstance(1278f, 1264f, SceneType.STAGE, c);
        this.gildaActor.standFacing(Direction.DOWN);
        this.gildaActor.setVisible(false);
        StageBase.addEntity(this.gildaActor);
        this.gildaActor.attachActionBubble(GameContext.instance.getActionBubble());

        this.nickActor = ActorType.NICK.getNewInstance(1356f, 1448f, SceneType.STAGE, c);
        this.nickActor.standFacing(Direction.LEFT);
        StageBase.addEntity(this.nickActor);
        this.nickActor.attachActionBubble(GameContext.instance.getActionBubble());

        // The idol is added hidden, and nothing in this stage makes it visible.
        this.idolActor = ActorType.IDOL.getNewInstance(1312f, 1448f, SceneType.STAGE, c);
        this.idolActor.standFacing(Direction.DOWN);
        StageBase.addEntity(this.idolActor);
        this.idolActor.setVisible(false);
        this.idolActor.attachActionBubble(GameContext.instance.getActionBubble());

        // Townspeople
        this.grandmaActor = ActorType.GRANDMA.getNewInstance(1800f, 1184f, SceneType.STAGE, c);
        this.grandmaActor.standFacing(Direction.LEFT);
        StageBase.addEntity(this.grandmaActor);
        this.grandmaActor.setVisible(true);
        this.grandmaActor.attachActionBubble(GameContext.instance.getActionBubble());

        this.merchantManActor = ActorType.MERCHANT_MAN.getNewInstance(2254f, 756f, SceneType.STAGE, c);
        this.merchantManActor.standFacing(Direction.RIGHT);
        StageBase.addEntity(this.merchantManActor);
        this.merchantManActor.attachActionBubble(GameContext.instance.getActionBubble());

        this.man01Actor = ActorType.MAN_01.getNewInstance(2596f, 632f, SceneType.STAGE, c);
        // Each townsperson takes its tint from a QuestFlagColorType value. This tint is the only
        // thing that sets apart the two MAN_03 instances below, apart from their positions.
        this.man01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownManActor01A.getValue());
        StageBase.addEntity(this.man01Actor);
        // man01 and man03 wander horizontally with 100 and 80. The elderman's wander (50) starts
        // at the end of onEnter.
        this.man01Actor.startWander(WanderMode.HORIZONTAL, 100);

        this.man03Actor = ActorType.MAN_03.getNewInstance(2596, 672, SceneType.STAGE, c);
        this.man03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownManActor01B.getValue());
        StageBase.addEntity(this.man03Actor);
        this.man03Actor.startWander(WanderMode.HORIZONTAL, 80);

        // The starting y of 270 is always overridden later in onEnter: either to 280, or to 440 by
        // moveMan03Aside.
        this.man03ElderActor = ActorType.MAN_03.getNewInstance(1866, 270, SceneType.STAGE, c);
        this.man03ElderActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownManActor03.getValue());
        this.man03ElderActor.standFacing(Direction.LEFT);
        StageBase.addEntity(this.man03ElderActor);
        this.man03ElderActor.attachActionBubble(GameContext.instance.getActionBubble());

        this.eldermanActor = ActorType.ELDERMAN_01.getNewInstance(1030, 744, SceneType.STAGE, c);
        this.eldermanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownElderManActor01.getValue());
        this.eldermanActor.standFacing(Direction.LEFT);
        StageBase.addEntity(this.eldermanActor);

        this.elderwomanActor = ActorType.ELDERWOMAN_01.getNewInstance(2454f, 1328f, SceneType.STAGE, c);
        this.elderwomanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownElderWomanActor01.getValue());
        this.elderwomanActor.standFacing(Direction.RIGHT);
        StageBase.addEntity(this.elderwomanActor);

        this.woman01Actor = ActorType.WOMAN_01.getNewInstance(1380, 630, SceneType.STAGE, c);
        this.woman01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownWoman01Actor.getValue());
        this.woman01Actor.standFacing(Direction.RIGHT);
        StageBase.addEntity(this.woman01Actor);

        this.woman02Actor = ActorType.WOMAN_02.getNewInstance(1336, 462, SceneType.STAGE, c);
        this.woman02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownWoman02Actor.getValue());
        this.woman02Actor.standFacing(Direction.DOWN);
        StageBase.addEntity(this.woman02Actor);

        this.guard01Actor = ActorType.GUARD_01.getNewInstance(450f, 624f, SceneType.STAGE, c);
        this.guard01Actor.standFacing(Direction.DOWN);
        StageBase.addEntity(this.guard01Actor);
        this.guard01Actor.attachActionBubble(GameContext.instance.getActionBubble());

        this.guard02Actor = ActorType.GUARD_02.getNewInstance(382f, 752f, SceneType.STAGE, c);
        this.guard02Actor.standFacing(Direction.UP);
        StageBase.addEntity(this.guard02Actor);
        this.guard02Actor.attachActionBubble(GameContext.instance.getActionBubble());

        this.guard03Actor = ActorType.GUARD_03.getNewInstance(534f, 740f, SceneType.STAGE, c);
        this.guard03Actor.standFacing(Direction.UP);
        StageBase.addEntity(this.guard03Actor);
        this.guard03Actor.attachActionBubble(GameContext.instance.getActionBubble());

        // Torri is created only while QUEST001_MeetTORRI is false. When it is true, torriActor
        // stays null.
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetTORRI.getValue()) {
            this.torriActor = ActorType.TORRI.getNewInstance(0, 0, SceneType.STAGE, c);
            StageBase.addEntity(this.torriActor);
            this.torriActor.setVisible(false);
            this.torriActor.attachActionBubble(GameContext.instance.getActionBubble());
        }

        // The familiar exists only when status equals 4. That same value picks the EventQuest00120
        // door further down.
        if (EventParameter.instance.questStatusList.get(0).getStatus() == 4) {
            this.familiarActor = ActorType.FAMILIAR.getNewInstance(0, 0, SceneType.STAGE, c);
            StageBase.addEntity(this.familiarActor);
            this.familiarActor.setVisible(false);
            this.familiarActor.attachActionBubble(GameContext.instance.getActionBubble());
        }

        // Sleeping cat
        this.catSprite = new ShelfHotSpot(664, 1016, this.catRegion, c, 0, this.catRegion.getHeight() * 2);
        this.catSprite.setScaleCenter(0, 0);
        this.catSprite.setScale(2f);
        GameContext.instance.entityLayer.attachChild(this.catSprite);
        this.animateCat();

        // Misc logic
        if (EventParameter.instance.questStatusList.get(0).getStatus() < 5) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 760, 1310, 62, 48, EventQuest00102.class.getName()));
        } else {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 760, 1310, 62, 48, Event301A.class.getName()));
        }

        // These six doors are added on every entry, whatever the quest state.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1352, 1310, 62, 48, Event305A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1694, 1214, 62, 56, Event306A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1914, 1108, 62, 60, Event307A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2264, 1210, 70, 56, Event308A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 986, 440, 84, 48, Event309A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 1608, 340, 76, 48, Event310A.class.getName()));

        // With status 4 the door at x 2008 uses a slightly different rectangle: y 534 and height
        // 48 instead of 536 and 56.
        if (EventParameter.instance.questStatusList.get(0).getStatus() != 4) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2008, 536, 78, 56, Event311A.class.getName()));
        } else {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, Direction.UP, 2008, 534, 78, 48, EventQuest00120.class.getName()));
        }

        // A thin 172 by 16 event strip, active only for the UP direction.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.UP}, 1762, 410, 172, 16, Event312A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 916, 440, 34, 48, Event316.class.getName()));

        // The cast requires stageAssets to be a TownStageAssets. Any other type throws
        // ClassCastException here.
        final TownStageAssets townAssets = (TownStageAssets) GameContext.instance.stageAssets;
        townAssets.mascotCat.setVisible(false);
        townAssets.shadyMerchant.setVisible(false);

        // Since hasMetCoreNpcs needs status 1, status 0 always goes to the else branch, and any
        // status above 0 goes to moveMan03Aside.
        if (hasMetCoreNpcs() || (EventParameter.instance.questStatusList.get(0).getStatus() > 0)) {
            this.moveMan03Aside();
        } else {
            // The EventQuest00108 strip at 1767,460 sits just below man03Elder at 1866,280.
            // moveMan03Aside removes this strip by class name.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.UP}, 1767, 460, 172, 16, EventQuest00108.class.getName()));
            this.man03ElderActor.setPosition(1866, 280);
            this.man03ElderActor.standFacing(Direction.LEFT);
        }

        // The Torri trigger reacts to both UP and DOWN. It is added only while Torri is unmet and
        // status is 0 or 1.
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetTORRI.getValue() && EventParameter.instance.questStatusList.get(0).getStatus() <= 1) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.UP, Direction.DOWN}, 434, 1176, 166, 16, EventQuest00103.class.getName()));
        }

        // A tall 16 by 252 strip facing RIGHT triggers the Nick event. Once Nick is met or status
        // is past 1, Nick and Gilda are placed directly instead.
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetNICK.getValue() && EventParameter.instance.questStatusList.get(0).getStatus() <= 1) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.RIGHT}, 1080, 1352, 16, 252, EventQuest00104.class.getName()));
        } else {
            this.positionNickAndGilda();
        }

        this.grandmaActor.createDefaultHotSpot(EventQuest00107.class.getName(), null);
        // Button area 2210..2364 by 580..692, which lies over the stomper sprite and the left edge
        // of the cart.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 2210, 580, 154, 112, EventQuest00109.class.getName()));
        this.merchantManActor.createDefaultHotSpot(EventQuest00110.class.getName(), null);

        // Same pattern as Nick: a trigger strip while the guards are unmet and status is at most
        // 1, otherwise the guards are placed directly.
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGUARD.getValue() && EventParameter.instance.questStatusList.get(0).getStatus() <= 1) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.UP}, 434, 1004, 166, 16, EventQuest00111.class.getName()));
        } else {
            this.positionGuards();
        }

        // Uses the same status threshold of 5 that switches the door at 760,1310 to Event301A.
        if (EventParameter.instance.questStatusList.get(0).getStatus() >= 5) {
            this.trunkSprite.setVisible(false);
        }

        this.battleSound = new MusicTrack("battle/pound.ogg", false, false, 1.2f);

        this.eldermanActor.startWander(WanderMode.HORIZONTAL, 50);
        this.eldermanActor.createDefaultHotSpot(EventQuest00115.class.getName(), null);
        this.woman02Actor.createDefaultHotSpot(EventQuest00116.class.getName(), null);
        // woman01 and elderwoman get hotspots for three explicit directions, while the others use
        // createDefaultHotSpot.
        this.woman01Actor.createHotSpot(EventQuest00118.class.getName(), new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
        this.elderwomanActor.createHotSpot(EventQuest00119.class.getName(), new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, null);
    }

    /**
     * Every sprite and actor except torriActor and familiarActor is dereferenced without a check,
     * so this must run only after onEnter. Props use detachSelf and actors use detach. Hotspots
     * added in onEnter are not removed here.
     */
    @Override
    public final void disposeActors() {

        this.trunkSprite.detachSelf();
        this.trunkSprite.dispose();

        this.cartSprite.detachSelf();
        this.cartSprite.dispose();

        this.stomperSprite.detachSelf();
        this.stomperSprite.dispose();

        this.bakerySprite.detachSelf();
        this.bakerySprite.dispose();

        this.catSprite.detachSelf();
        this.catSprite.dispose();

        this.gildaActor.detach();
        this.gildaActor.dispose();

        this.nickActor.detach();
        this.nickActor.dispose();

        this.idolActor.detach();
        this.idolActor.dispose();

        this.grandmaActor.detach();
        this.grandmaActor.dispose();

        this.man01Actor.detach();
        this.man01Actor.dispose();

        this.man03Actor.detach();
        this.man03Actor.dispose();

        this.man03ElderActor.detach();
        this.man03ElderActor.dispose();

        this.eldermanActor.detach();
        this.eldermanActor.dispose();

        this.elderwomanActor.detach();
        this.elderwomanActor.dispose();

        this.woman01Actor.detach();
        this.woman01Actor.dispose();

        this.woman02Actor.detach();
        this.woman02Actor.dispose();

        this.guard01Actor.detach();
        this.guard01Actor.dispose();

        this.guard02Actor.detach();
        this.guard02Actor.dispose();

        this.guard03Actor.detach();
        this.guard03Actor.dispose();

        if (this.torriActor != null) {
            this.torriActor.detach();
            this.torriActor.dispose();
        }

        if (this.familiarActor != null) {
            this.familiarActor.detach();
            this.familiarActor.dispose();
        }

        // After this, getEffect returns null until the next onEnter.
        this.battleSound.dispose();
        this.battleSound = null;
    }

    /**
     * The atlas fields are nulled, so loadResources must run again before another onEnter can
     * build regions from them.
     */
    @Override
    public final void releaseResources() {

        this.trunkSource.unload();
        this.trunkSource = null;

        this.cartSource.unload();
        this.cartSource = null;

        this.stomperSource.release();
        this.stomperSource = null;

        this.catSource.release();
        this.catSource = null;

        this.bakerySource.unload();
        this.bakerySource = null;
    }

    // ====================================================
    // Events
    // ====================================================

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
        // On every time slot change, while status is below 6, the bakery merchant on the shared
        // town assets is deactivated, whatever the new slot is.
        if (EventParameter.instance.questStatusList.get(0).getStatus() < 6) {
            ((TownStageAssets) GameContext.instance.stageAssets).setBakeryMerchantActive(false);
        }
    }

    /**
     * info: Cat idle animation
     */
    /** The pound sound (battleSound), under the name the town quest's bump plays it by. */
    public MusicTrack getEffect() {
        return this.battleSound;
    }

    /** Goes on with the cat's idle loop once an animation ends (TaskDispatcher kind 27). */
    public final void resume() {
        // Each call runs a fresh random pick in animateCat, so the cat keeps varying its loop.
        this.animateCat();
    }
    /**
     * Each call plays one animation and passes td along, so the next animateCat runs through the
     * dispatcher rather than recursing directly.
     */
    public final void animateCat() {

        // randomInt(0, 100) picks the clip. Below 96 plays the long 0-1-2-1 loop, so most picks
        // land there. 96 and 97 play the short 0-3 clip. 98 and above play the 0-1-4-5-4-1 clip.
        // For example, 97 gives frames 0 and 3 at 250 per frame.
        final int waitTime = CommonUtils.randomInt(0, 100);
        final TaskDispatcher td = new TaskDispatcher(this, 27);

        if (waitTime < 96) {
            this.catSprite.animate(350, new int[] {0, 1, 2, 1, 0, 1, 2, 1}, 0, td);
            return;
        }
        if (waitTime < 98) {
            this.catSprite.animate(250, new int[] {0, 3}, 3, td);
            return;
        }
        this.catSprite.animate(250, new int[] {0, 1, 4, 5, 4, 1}, 0, td);
    }

    // ====================================================
    // Convenience Methods
    // ====================================================

    public final void positionNickAndGilda() {

        // Nick ends 48 below his onEnter spot (1496 against 1448). Both Nick and Gilda get their
        // talk hotspots here, so these events exist only after this method has run.
        this.nickActor.setPosition(1356, 1496);
        this.nickActor.standFacing(Direction.LEFT);
        this.nickActor.createDefaultHotSpot(EventQuest00105.class.getName(), null);

        this.gildaActor.setVisible(true);
        this.gildaActor.setPosition(1278, 1310);
        // Gilda is shown in her walking pose facing right, even though she stays in place.
        this.gildaActor.playWalkAnimation(Direction.RIGHT, 0);
        this.gildaActor.createDefaultHotSpot(EventQuest00106.class.getName(), null);
    }

    /**
     * Used by onEnter once the guards are met or status is past 1, in place of the EventQuest00111
     * trigger.
     */
    public final void positionGuards() {

        this.guard01Actor.setPosition(550, 684);
        // Only guard01 wanders, in both directions with 30. The other two guards stand facing each
        // other, one above and one below.
        this.guard01Actor.startWander(WanderMode.BOTH, 30);

        this.guard02Actor.setPosition(340, 876);
        this.guard02Actor.standFacing(Direction.UP);

        this.guard03Actor.setPosition(340, 588);
        this.guard03Actor.standFacing(Direction.DOWN);

        this.guard01Actor.createDefaultHotSpot(EventQuest00113.class.getName(), null);
        // A 16 by 284 strip facing LEFT at x 436, just left of guard01's new x of 550.
        GameContext.instance.hotSpots.add(
            new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.LEFT}, 436, 680, 16, 284, EventQuest00112.class.getName()));
    }

    /**
     * Moves man03Elder from 270 or 280 down to y 440, gives him the EventQuest00114 talk hotspot
     * and drops the EventQuest00108 strip by class name.
     */
    public final void moveMan03Aside() {

        this.man03ElderActor.setPosition(1866, 440);
        this.man03ElderActor.createDefaultHotSpot(EventQuest00114.class.getName(), null);
        GameContext.instance.removeHotSpot(EventQuest00108.class.getName());
    }

    /**
     * Static and based only on shared quest state, so it can be checked without a stage instance.
     * It is true only when status is exactly 1, Torri and the guard are met, and Nick or Grandma
     * is met. For example, status 1 with Torri, guard and Grandma met but not Nick gives true,
     * while status 2 with every flag set gives false.
     */
    public static boolean hasMetCoreNpcs() {

        return (EventParameter.instance.questStatusList.get(0).getStatus() == 1)
            && QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetTORRI.getValue()
            && QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGUARD.getValue()
            && (QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetNICK.getValue()
                || QuestFlagManager.QuestFlagBooleanType.QUEST001_MeetGRANDMA.getValue());
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {

        // The weather is NORMAL on this stage regardless of quest state or time slot.
        return WeatherEffectType.NORMAL;
    }
}
