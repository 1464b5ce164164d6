/*
 * Builds and tears down the mine-entrance stage, choosing sprites, actors, sounds and hot spots
 * from the current step of one quest status entry. loadResources loads the door and avalanche
 * atlas only below step 19 and always loads the golem tile atlas, then spawns the actor types the
 * step needs. onEnter registers the fixed hot spots, builds door props only when that atlas
 * exists, and switches on the step to place actors, sometimes finishing through
 * setupMineEntranceState or setupPostGolemState. playAnimation and startGolemWalk drive the golem
 * sprite held in avalancheSprite. disposeActors calls avalancheSprite without a null check, so it
 * must run after onEnter, just as onEnter must run after loadResources.
 */
package app.actor.path;

import app.dialog.QuestHelper;
import app.dialog.TaggedCallback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6101A;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6102A;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6104;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.Event6105;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00507;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00509;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00510;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00511;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00513;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00514;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00515;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00516;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00517;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00518;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.MineEntranceStageAssets;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import logging.ErrorLogger;

import java.util.ArrayList;

import app.hotspot.HotSpot;
import app.hotspot.SoundArea;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.ModifierAction;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.SequenceModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import scene.SceneContext;

/**
 * Mine entrance stage; its actors, props and hot spots depend on the progress of quest 005.
 */
public final class MineEntranceStage extends StageBase
{
    /**
     * Four regions cut from backgroundLayer: index 0 is avalanche_1, 1 is door_2, 2 is door_1 and
     * 3 is avalanche_2. onEnter does not pair them with doorSprites by index.
     */
    public TextureRegion[]                          backgroundSprites;
    /**
     * Non-null only when loadResources ran below step 19. onEnter, setupPostGolemState and
     * releaseResources test it to decide whether the door sprites, gates and blockers exist.
     */
    public TextureAtlas                        backgroundLayer;
    /**
     * Golem sheet split into 10 columns by 5 rows, giving tiles 0 to 49; the highest index
     * playAnimation uses is 40.
     */
    public TiledTextureRegion                  golemSprite;
    /**
     * Buildable atlas that packs the golem sheet; it must be built before load() or the region has
     * no placement.
     */
    public BuildableBitmapTextureAtlas                       golemLayer;
    /**
     * Four scaled props. Index 0 uses region 0, 1 uses region 3, 2 uses region 2 and 3 uses region
     * 1. Indexes 1 and 3 sit on the foreground layer, 0 and 2 on the background layer.
     */
    public Sprite[]                            doorSprites;
    /**
     * Two rectangles, each one tile wide, placed just left of door sprites 0 and 1;
     * setupPostGolemState hides both.
     */
    public RectangleSprite[]                   gateSprites;
    /**
     * Five invisible blocking props. Indexes 0 to 3 are removed by setupPostGolemState and index 4
     * by openMineDoor, so the index order matters.
     */
    public NullHotSpot[]                       hotspotBlockers;
    /**
     * Each actor field stays null unless the step's branch in onEnter creates it; disposeActors
     * checks every one, but the setup methods assume the ones they touch exist.
     */
    public ActorAbstract                       dwarf01Actor;
    public ActorAbstract                       dwarf02Actor;
    public ActorAbstract                       dwarf03Actor;
    public ActorAbstract                       dwarf04Actor;
    public ActorAbstract                       dwarfChiefActor;
    public ActorAbstract                       dragonBraveActor;
    public ActorAbstract                       twinAActor;
    public ActorAbstract                       twinBActor;
    /**
     * Each sound is created only in certain step ranges in onEnter, and the playAnimation and
     * startGolemWalk states that play a sound need that field to be set already.
     */
    public MusicTrack                          miningSound;
    public MusicTrack                          powerUpSound;
    public MusicTrack                          moveSound;
    public MusicTrack                          stopSound;
    public MusicTrack                          drillSound;
    public MusicTrack                          mineDrillSound;
    public MusicTrack                          avalancheEndSound;
    public MusicTrack                          steamSound1;
    public MusicTrack                          steamSound2;
    public MusicTrack                          defeatSound;
    /**
     * Created only for steps 14 to 18, together with the other golem-fight sounds.
     */
    public MusicTrack                          tickSound;
    /** The looping sound and the pulse timer that TaggedCallback kind 2 stops and resets with tickSound; no file of the tree shows them set (lost), so they stay null. */
    public MusicTrack                          loopSound;

    /** The golem's stop sound, played when a walk arrives (TaggedCallback kind 5). */
    public MusicTrack getArrivalSound() { return this.stopSound; }
    /** The sounds of the avalanche's frames 4 and 9 (TaggedCallback kind 4): a step, then the landing. */
    public MusicTrack getStepSound() { return this.moveSound; }
    /**
     * Returns the same track as getArrivalSound, so the avalanche landing and the end of a golem
     * walk both play stopSound. The field is null outside steps 8 to 17 and 19.
     */
    public MusicTrack getLandSound() { return this.stopSound; }
    /** playAnimation under TaggedCallback's name. */
    public final void runSequence(final int state, final ActionListener callback) { this.playAnimation(state, callback); }
    public timer.TimedAction                   pulseTimer;
    /**
     * Holds the golem tile region; every animation and walk in this class acts on this sprite.
     */
    public ShelfHotSpot                        avalancheSprite;
    /**
     * Every step-based branch calls getStep() on this object at the moment the method runs, so a
     * method can take a different path if the step has changed since onEnter.
     */
    public final QuestStatus                   questStatus;

    // ---- Lifecycle ----

    public MineEntranceStage()
    {
        // Takes the entry at index 4 of the shared quest status list once, at construction.
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

        /**
         * Loads textures and spawns actor types for the current step. The step tests here must
         * match the ones in onEnter: dragon brave up to step 19 and the twins for steps 22 to 24,
         * because onEnter creates actors of those types in the same ranges.
         */
        @Override
    public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader)
    {
        // Below step 19 the door and avalanche art is still needed. From step 19 on,
        // backgroundLayer stays null, and that null is what later hides all door handling.
        if(this.questStatus.getStep() < 19)
        {
            // The atlas is 907 by 240. The regions are placed at x 0, 222 (two stacked, at y 0 and
            // 138) and 466, so the images must fit those slots without overlapping.
            this.backgroundLayer = TextureAtlasFactory.createAtlas(engine, 907, 240, TextureOptions.DEFAULT);
            this.backgroundSprites = new TextureRegion[4];
            this.backgroundSprites[0] = SpriteFactory.createRegion   (this.backgroundLayer, resourceLoader, "stage/mine_entrance/mine_entrance_avalanche_1.png", 0,   0);
            this.backgroundSprites[1] = SpriteFactory.createRegion   (this.backgroundLayer, resourceLoader, "stage/mine_entrance/mine_entrance_door_2.png", 222, 0);
            this.backgroundSprites[2] = SpriteFactory.createRegion   (this.backgroundLayer, resourceLoader, "stage/mine_entrance/mine_entrance_door_1.png", 222, 138);
            this.backgroundSprites[3] = SpriteFactory.createRegion   (this.backgroundLayer, resourceLoader, "stage/mine_entrance/mine_entrance_avalanche_2.png", 466, 0);
            this.backgroundLayer.load();
        }

        // The golem atlas is loaded for every step, because onEnter always builds avalancheSprite
        // from golemSprite.
        this.golemLayer = TextureAtlasFactory.createBuildableAtlas(engine, 1180, 555, TextureOptions.DEFAULT);
        this.golemSprite = SpriteFactory.createTiledRegion(this.golemLayer, resourceLoader, "stage/quest/q004_mine_entrance_golem.png", 10, 5);
        try
        {
            // The builder is given a padding argument of 0, so tiles are packed edge to edge;
            // load() runs only if build() did not throw.
            this.golemLayer.build(new BlackPawnTextureAtlasBuilder(0));
            this.golemLayer.load();
        }
        catch(final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            // The failure is only logged, so loading goes on and later golem drawing uses an
            // unloaded atlas.
            ErrorLogger.log(e);
        }
        // The four dwarves and the chief are spawned at every step, because some branch of onEnter
        // creates each of them.
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_02, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_03, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_04, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_CHIEF, engine, resourceLoader);
        // Matches onEnter, which creates dragon brave in the step 7 branch and in the branch for
        // steps 8 to 19.
        if(this.questStatus.getStep() <= 19)
            GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, resourceLoader);
        // Same inclusive range, 22 to 24, as the twin creation at the end of onEnter.
        if(this.questStatus.getStep() >= 22 && this.questStatus.getStep() <= 24)
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, resourceLoader);
        }
    }

        /**
         * Builds the stage scene. It first adds hot spots present at every step, then door props
         * if their atlas loaded, then the lantern flicker from step 7, then actors chosen by step,
         * and finally the twins for steps 22 to 24.
         */
        @Override
    public final void onEnter(final SceneContext sceneContext)
    {
        // These eight hot spots are added at every step. The five Event6105 ones carry keys ending
        // in _comment, and setupPostGolemState removes them by class name and adds them back with
        // keys that lack that suffix.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.DOWN, 2856F, 1364F, 156F, 20F, Event6101A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 2704F, 940F, 60F, 40F, Event6104.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 2820F, 416F, 142F, 64F, Event6102A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 960F, 252F, 120F, 40F, Event6105.class.getName(), "gunpowder_comment"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 1100F, 252F, 60F, 40F, Event6105.class.getName(), "fist_comment"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.DOWN, 898F, 564F, 80F, 40F, Event6105.class.getName(), "jackhammer_comment"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.DOWN, 1090F, 564F, 80F, 40F, Event6105.class.getName(), "drill_comment"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.values(), 964F, 460F, 144F, 44F, Event6105.class.getName(), "tank_comment"));

        // Door props exist only when loadResources loaded the background atlas, that is below step
        // 19.
        if(this.backgroundLayer != null)
        {
            // Positions are in the same units as the hot spots; each sprite keeps its top-left
            // corner at the given point.
            this.doorSprites = new Sprite[4];
            this.doorSprites[0] = new Sprite(670F, 674F, this.backgroundSprites[0], sceneContext);
            this.doorSprites[1] = new Sprite(396F, 654F, this.backgroundSprites[3], sceneContext);
            this.doorSprites[2] = new Sprite(2798F, 746F, this.backgroundSprites[2], sceneContext);
            this.doorSprites[3] = new Sprite(2686F, 478F, this.backgroundSprites[1], sceneContext);
            for(int i = 0; i < this.doorSprites.length; i++)
            {
                // Scaling about 0,0 doubles the size while keeping the top-left corner where it
                // was placed.
                this.doorSprites[i].setScaleCenter(0F, 0F);
                this.doorSprites[i].setScale(2F);
                // Sprites 1 and 3 go on the foreground layer and the other two on the background
                // layer.
                if(i == 1 || i == 3)
                    GameContext.instance.foregroundLayer.attachChild(this.doorSprites[i]);
                else
                    GameContext.instance.backgroundLayer.attachChild(this.doorSprites[i]);
            }
            this.gateSprites = new RectangleSprite[2];
            // Each gate starts one tile left of its door (670 minus tileSize, 396 minus tileSize).
            // Both take their height from door sprite 0.
            this.gateSprites[0] = new RectangleSprite(670F - CommonUtils.tileSize, 674F, CommonUtils.tileSize, this.doorSprites[0].getHeight(), sceneContext);
            this.gateSprites[1] = new RectangleSprite(396F - CommonUtils.tileSize, 654F, CommonUtils.tileSize, this.doorSprites[0].getHeight(), sceneContext);
            for(int i = 0; i < this.gateSprites.length; i++)
            {
                // Gates are attached to the foreground layer, the same layer as door sprites 1 and
                // 3.
                this.gateSprites[i].setColor(Color.b);
                GameContext.instance.foregroundLayer.attachChild(this.gateSprites[i]);
            }
            // Blockers 1, 2 and 3 overlap around 1000,940 to 1000,1000, and blocker 4 sits in
            // front of the inner door at 2792,800.
            this.hotspotBlockers = new NullHotSpot[5];
            this.hotspotBlockers[0] = new NullHotSpot(780F , 686F , 80F , 100F);
            this.hotspotBlockers[1] = new NullHotSpot(1000F, 940F , 104F, 52F );
            this.hotspotBlockers[2] = new NullHotSpot(1000F, 940F , 90F , 100F);
            this.hotspotBlockers[3] = new NullHotSpot(1000F, 1000F, 74F , 140F);
            this.hotspotBlockers[4] = new NullHotSpot(2792F, 800F , 80F , 52F );
            for(int i = 0; i < 5; i++)
            {
                // Every slot is filled above, so each blocker is added as a prop.
                if(this.hotspotBlockers[i] != null)
                    StageBase.addProp(this.hotspotBlockers[i]);
            }
            // When the flag says the inner door is unlocked, openMineDoor hides door sprites 2 and
            // 3 and drops blocker 4. Otherwise a use-button hot spot for EventQuest00503 is added
            // in front of that door. openMineDoor needs doorSprites, which is guaranteed inside
            // this block.
            if(QuestFlagManager.QuestFlagBooleanType.QUEST005_IsMineEntranceDoorUnlocked.getValue())
                this.openMineDoor();
            else
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 2800F, 816F , 60F, 40F, EventQuest00503.class.getName()));
        }
        // From step 7 on, the lantern flicker runs, and entering through point 0 hides door sprite
        // 1.
        if(this.questStatus.getStep() >= 7)
        {
            if(StageParameter.instance.stageEntryPoint == 0)
            {
                // doorSprites is null from step 19 onward, so the hide is skipped then.
                if(this.doorSprites != null)
                    this.doorSprites[1].setVisible(false);
            }
            // endlessly repeated flicker of the fourth animated stage prop
            final AnimatedSprite sprite = ((MineEntranceStageAssets)GameContext.instance.stageAssets).lanterns[3];
            // The alpha modifiers act on the lantern through this renderer, not on the sprite
            // directly.
            final ActorRenderer r = new ActorRenderer(sprite);
            // One cycle lasts 9.5 seconds: 3 s wait, five 0.25 s fades (off, on, off, on, off)
            // taking 1.25 s, 1.2 s dark, 0.35 s fade in, 1.2 s lit, 0.25 s fade out, 1 s dark and
            // a 1.25 s fade in. Because it ends at alpha 1, each repeat starts from a lit lantern.
            final SequenceModifier m = new SequenceModifier(null, null, new Modifier[] {
                new DelayModifier(3F),
                new AlphaModifier(0.25F, 1F, 0F, r, 0),
                new AlphaModifier(0.25F, 0F, 1F, r, 0),
                new AlphaModifier(0.25F, 1F, 0F, r, 0),
                new AlphaModifier(0.25F, 0F, 1F, r, 0),
                new AlphaModifier(0.25F, 1F, 0F, r, 0),
                new DelayModifier(1.2F),
                new AlphaModifier(0.35F, 0F, 1F, r, 0),
                new DelayModifier(1.2F),
                new AlphaModifier(0.25F, 1F, 0F, r, 0),
                new DelayModifier(1F),
                new AlphaModifier(1.25F, 0F, 1F, r, 0)
            });
            sprite.registerEntityModifier(new ModifierAction(m, -1));
        }
        // The golem prop is created at the origin at scale 2 for every step. Only the branches
        // that call setPosition move it to 730,52 or 272,746.
        this.avalancheSprite = new ShelfHotSpot(0F, 0F, this.golemSprite, sceneContext, 0F, 40F);
        this.avalancheSprite.setScale(2F);
        StageBase.addProp(this.avalancheSprite);
        // Places actors by quest step. Step 6 and step 7 each get their own setup. Steps 8 to 17
        // and 19 are the golem siege. Any other step falls to the default branch, which ends in
        // setupMineEntranceState.
        switch(this.questStatus.getStep())
        {
        case 6:
            // Step 6 places dwarf 03 with a talk hot spot for EventQuest00502, and dwarf 02 with
            // no hot spot. A 20 by 600 vertical trigger strip at x 2160 fires EventQuest00501 when
            // it is entered facing left.
            this.dwarf03Actor = StageBase.createActor(ActorType.DWARF_03, 2720F, 1178F, sceneContext, Direction.LEFT, 0, false, false);
            this.dwarf03Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf03Actor.getValue());
            this.dwarf03Actor.createHotSpot(EventQuest00502.class.getName(), new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN }, null);
            this.dwarf02Actor = StageBase.createActor(ActorType.DWARF_02, 2060F, 864F , sceneContext, Direction.DOWN, 0, true, false);
            this.dwarf02Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf02Actor.getValue());
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 2160F, 800F, 20F, 600F, EventQuest00501.class.getName(), null));
            break;
        case 7:
            // Step 7 moves the event trigger strip to x 1280 for EventQuest00505.
            this.dwarf02Actor = StageBase.createActor(ActorType.DWARF_02, 2496F, 940F, sceneContext, Direction.LEFT, 20F, false, false);
            this.dwarf02Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf02Actor.getValue());
            this.dwarf02Actor.createDefaultHotSpot(EventQuest00504.class.getName(), null);
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 1280F, 800F, 20F, 600F, EventQuest00505.class.getName(), null));
            // The chief and dragon brave are created at 0,0 and hidden, but their hot spots are
            // already registered.
            this.dwarfChiefActor = StageBase.createActor(ActorType.DWARF_CHIEF, 0F, 0F, sceneContext, Direction.LEFT, 0, true, false);
            this.dwarfChiefActor.createHotSpot(EventQuest00507.class.getName(), new Direction[] { Direction.LEFT }, "mine_entrance");
            this.dwarfChiefActor.setVisible(false);
            this.dragonBraveActor = StageBase.createActor(ActorType.DRAGON_BRAVE, 0F, 0F, sceneContext, Direction.LEFT, 0, true, false);
            this.dragonBraveActor.createHotSpot(EventQuest00506.class.getName(), new Direction[] { Direction.LEFT }, null);
            this.dragonBraveActor.setVisible(false);
            // At step 7 the mining sound is created without a SoundArea, so nothing in this method
            // starts it.
            this.miningSound = new MusicTrack("effect/mine_digging.ogg", true, false, 1.2F);
            break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 19:
            // Dwarf 02, the chief and dragon brave take their siege positions. The chief and
            // dragon go on the top layer.
            this.dwarf02Actor = StageBase.createActor(ActorType.DWARF_02, 1041F, 874F, sceneContext, Direction.LEFT, 0, true, false);
            this.dwarf02Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf02Actor.getValue());
            this.dwarf02Actor.createHotSpot(EventQuest00504.class.getName(), new Direction[] { Direction.LEFT }, null);
            this.dwarfChiefActor = StageBase.createActor(ActorType.DWARF_CHIEF, 1350F, 940F, sceneContext, Direction.LEFT, 30F, false, false);
            this.dwarfChiefActor.attachToLayer(GameContext.instance.getTopLayer());
            this.dwarfChiefActor.createDefaultHotSpot(EventQuest00507.class.getName(), "mine_entrance");
            this.dragonBraveActor = StageBase.createActor(ActorType.DRAGON_BRAVE, 1041F, 976F, sceneContext, Direction.LEFT, 0, false, false);
            this.dragonBraveActor.attachToLayer(GameContext.instance.getTopLayer());
            this.dragonBraveActor.createHotSpot(EventQuest00506.class.getName(), new Direction[] { Direction.LEFT }, null);
            // The digging loop plays through a 400 by 180 sound area (200 by 90, doubled) only
            // before step 19. Its presence in miningSound is what makes setupPostGolemState look
            // for the area.
            if(this.questStatus.getStep() < 19)
            {
                this.miningSound = new MusicTrack("effect/mine_digging.ogg", true, false, 1.2F);
                GameContext.instance.hotSpots.add(new SoundArea(1002F, 950F, 200F * 2F, 90F * 2F, false, this.miningSound));
            }
            // Places the golem at its siege spot and starts state 0, which swaps tiles 0 and 1
            // every 350 ms.
            this.avalancheSprite.setPosition(730F, 52F);
            this.playAnimation(0, null);
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, Direction.DOWN, 784F, 660F, 64F, 40F, EventQuest00509.class.getName()));
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 752F, 252F, 200F, 40F, EventQuest00510.class.getName()));
            // These sounds are needed only during the golem fight, steps 14 to 18. playAnimation
            // states 1 and 3 play powerUpSound and avalancheEndSound, so those states must not run
            // at other steps.
            if(this.questStatus.getStep() >= 14 && this.questStatus.getStep() < 19)
            {
                this.powerUpSound = new MusicTrack("effect/golem_power_up.ogg", false, false, 1.2F);
                this.drillSound = new MusicTrack("battle/drill.ogg", false, false, 1.2F);
                this.mineDrillSound = new MusicTrack("effect/golem_mine_drill.ogg", false, false, 1.2F);
                this.avalancheEndSound = new MusicTrack("effect/avalanche_end.ogg", true, false, 1.2F);
                this.tickSound = new MusicTrack("effect/watch_tick.ogg", true, false, 1.2F);
            }
            // These five are created for every siege step, because startGolemWalk needs moveSound,
            // steamSound1 and stopSound, and playAnimation state 6 needs steamSound2.
            this.moveSound = new MusicTrack("effect/golem_move.ogg", true, false, 1.2F);
            this.stopSound = new MusicTrack("effect/golem_stop.ogg", false, false, 1.2F);
            this.steamSound1 = new MusicTrack("effect/golem_steam01.ogg", true, false, 1.2F);
            this.steamSound2 = new MusicTrack("effect/golem_steam02.ogg", false, false, 1.2F);
            this.defeatSound = new MusicTrack("effect/golem_defeat.ogg", false, false, 1.2F);
            if(this.questStatus.getStep() >= 14)
            {
                // From step 14, dwarves 01, 03 and 04 are stacked on dwarf 02's spot at 1041,874,
                // and each shares the EventQuest00504 hot spot.
                this.dwarf01Actor = StageBase.createActor(ActorType.DWARF_01, 1041F, 874F, sceneContext, Direction.LEFT, 0, false, false);
                this.dwarf01Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf01Actor.getValue());
                this.dwarf01Actor.createHotSpot(EventQuest00504.class.getName(), new Direction[] { Direction.LEFT }, null);
                this.dwarf03Actor = StageBase.createActor(ActorType.DWARF_03, 1041F, 874F, sceneContext, Direction.LEFT, 0, false, false);
                this.dwarf03Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf03Actor.getValue());
                this.dwarf03Actor.createHotSpot(EventQuest00504.class.getName(), new Direction[] { Direction.LEFT }, null);
                this.dwarf04Actor = StageBase.createActor(ActorType.DWARF_04, 1041F, 874F, sceneContext, Direction.LEFT, 0, false, false);
                this.dwarf04Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf04Actor.getValue());
                this.dwarf04Actor.createHotSpot(EventQuest00504.class.getName(), new Direction[] { Direction.LEFT }, null);
            }
            // At step 19 every actor that setupPostGolemState moves has been created above,
            // because dwarves 01, 03 and 04 exist from step 14 on.
            if(this.questStatus.getStep() == 19)
                this.setupPostGolemState();
            break;
        default:
            // The default branch creates all four dwarves at their normal posts;
            // setupMineEntranceState then dereferences each without a null check.
            this.dwarf01Actor = StageBase.createActor(ActorType.DWARF_01, 816F , 310F , sceneContext, Direction.UP, 0, false, false);
            this.dwarf01Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf01Actor.getValue());
            this.dwarf02Actor = StageBase.createActor(ActorType.DWARF_02, 248F , 1456F, sceneContext, Direction.RIGHT, 0, false, false);
            this.dwarf02Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf02Actor.getValue());
            this.dwarf02Actor.attachToLayer(GameContext.instance.getTopLayer());
            this.dwarf03Actor = StageBase.createActor(ActorType.DWARF_03, 2660F, 940F , sceneContext, Direction.LEFT, 0, false, false);
            this.dwarf03Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf03Actor.getValue());
            this.dwarf04Actor = StageBase.createActor(ActorType.DWARF_04, 2776F, 1040F, sceneContext, Direction.LEFT, 0, false, false);
            this.dwarf04Actor.setColor(QuestFlagManager.QuestFlagColorType.QUEST005_MineEntranceDwarf04Actor.getValue());
            // The chief appears here only past step 21, outside the night slot, and when the quest
            // status entry at index 115 is at step 3 or later; otherwise dwarfChiefActor stays
            // null.
            if(this.questStatus.getStep() > 21 && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT && EventParameter.instance.questStatusList.get(115).getStep() >= 3)
            {
                this.dwarfChiefActor = StageBase.createActor(ActorType.DWARF_CHIEF, 1350F, 940F, sceneContext, Direction.DOWN, 0, false, false);
                this.dwarfChiefActor.createDefaultHotSpot(EventQuest00507.class.getName(), "mine_entrance");
            }
            this.setupMineEntranceState();
        }
        // The twins exist only for steps 22 to 24, matching the spawn range in loadResources.
        if(this.questStatus.getStep() >= 22 && this.questStatus.getStep() <= 24)
        {
            this.twinAActor = StageBase.createActor(ActorType.TWIN_A, 2932F, 488F, sceneContext, Direction.UP, 0, false, false);
            this.twinAActor.createHotSpot(EventQuest00518.class.getName(), new Direction[] { Direction.DOWN, Direction.RIGHT }, "twin_a");
            this.twinBActor = StageBase.createActor(ActorType.TWIN_B, 2744F, 448F, sceneContext, Direction.RIGHT, 0, false, false);
            this.twinBActor.createHotSpot(EventQuest00518.class.getName(), new Direction[] { Direction.DOWN, Direction.UP, Direction.LEFT }, "twin_b");
        }
    }

        /**
         * Detaches, disposes and clears every prop, actor and sound onEnter may have made,
         * checking each for null. avalancheSprite is the exception, because onEnter always creates
         * it.
         */
        @Override
    public final void disposeActors()
    {
        if(this.doorSprites != null)
        {
            for(int i = 0; i < this.doorSprites.length; i++)
            {
                this.doorSprites[i].detachSelf();
                this.doorSprites[i].dispose();
                this.doorSprites[i] = null;
            }
            this.doorSprites = null;
        }
        if(this.gateSprites != null)
        {
            for(int i = 0; i < this.gateSprites.length; i++)
            {
                this.gateSprites[i].detachSelf();
                this.gateSprites[i].dispose();
                this.gateSprites[i] = null;
            }
            this.gateSprites = null;
        }
        this.avalancheSprite.detachSelf();
        this.avalancheSprite.dispose();
        this.avalancheSprite = null;
        if(this.dragonBraveActor != null)
        {
            this.dragonBraveActor.detachSelf();
            this.dragonBraveActor.dispose();
            this.dragonBraveActor = null;
        }
        if(this.dwarfChiefActor != null)
        {
            this.dwarfChiefActor.detachSelf();
            this.dwarfChiefActor.dispose();
            this.dwarfChiefActor = null;
        }
        if(this.dwarf01Actor != null)
        {
            this.dwarf01Actor.detachSelf();
            this.dwarf01Actor.dispose();
            this.dwarf01Actor = null;
        }
        if(this.dwarf02Actor != null)
        {
            this.dwarf02Actor.detachSelf();
            this.dwarf02Actor.dispose();
            this.dwarf02Actor = null;
        }
        if(this.dwarf03Actor != null)
        {
            this.dwarf03Actor.detachSelf();
            this.dwarf03Actor.dispose();
            this.dwarf03Actor = null;
        }
        if(this.dwarf04Actor != null)
        {
            this.dwarf04Actor.detachSelf();
            this.dwarf04Actor.dispose();
            this.dwarf04Actor = null;
        }
        if(this.twinAActor != null)
        {
            this.twinAActor.detachSelf();
            this.twinAActor.dispose();
            this.twinAActor = null;
        }
        if(this.twinBActor != null)
        {
            this.twinBActor.detachSelf();
            this.twinBActor.dispose();
            this.twinBActor = null;
        }
        if(this.miningSound != null) { this.miningSound.dispose(); this.miningSound = null; }
        if(this.powerUpSound != null) { this.powerUpSound.dispose(); this.powerUpSound = null; }
        if(this.moveSound != null) { this.moveSound.dispose(); this.moveSound = null; }
        if(this.stopSound != null) { this.stopSound.dispose(); this.stopSound = null; }
        if(this.drillSound != null) { this.drillSound.dispose(); this.drillSound = null; }
        if(this.mineDrillSound != null) { this.mineDrillSound.dispose(); this.mineDrillSound = null; }
        if(this.avalancheEndSound != null) { this.avalancheEndSound.dispose(); this.avalancheEndSound = null; }
        if(this.steamSound1 != null) { this.steamSound1.dispose(); this.steamSound1 = null; }
        if(this.steamSound2 != null) { this.steamSound2.dispose(); this.steamSound2 = null; }
        if(this.defeatSound != null) { this.defeatSound.dispose(); this.defeatSound = null; }
        if(this.tickSound != null) { this.tickSound.dispose(); this.tickSound = null; }
    }

        @Override
    public final void releaseResources()
    {
        // The blocker array is cleared only when the door atlas was loaded, since onEnter fills it
        // only in that case.
        if(this.backgroundLayer != null)
        {
            this.backgroundLayer.unload();
            this.hotspotBlockers = null;
        }
        // The golem atlas is always loaded by loadResources, so it is unloaded and cleared with no
        // check.
        this.golemLayer.unload();
        this.golemLayer = null;
    }

        /**
         * The stage reports no weather effect type.
         */
        @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        return null;
    }

        /**
         * Time-slot changes are ignored while the stage is shown. Day or night placement is
         * decided only when setupMineEntranceState runs.
         */
        @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {}

    // ---- Golem animations ----

    public final void playAnimation(final int state, final ActionListener callback)
    {
        // The callback is wrapped once here. States that play once (animation count 0) fire it
        // when they end, while looping states use Integer.MAX_VALUE and null, so the caller's
        // callback is never called. Unknown states do nothing and also never call back.
        final DelayedCallback d = new DelayedCallback(0, callback);
        switch(state)
        {
        // State 0 is the idle loop, tiles 0 and 1 at 350 ms each.
        case 0: this.avalancheSprite.animate(350, new int[] {0, 1}, Integer.MAX_VALUE, null); break;
        // State 1 is the power-up: 13 frames at 250 ms, or 3.25 s, ending on tile 5. It needs
        // powerUpSound, which exists only for steps 14 to 18.
        case 1: this.powerUpSound.play(); this.avalancheSprite.animate(250, new int[] {2, 2, 2, 3, 2, 3, 2, 3, 3, 3, 3, 4, 5}, 0, d); break;
        // State 2 plays 14 frames, or 3.5 s, through TaggedCallback kind 4, which also wraps the
        // delayed callback so the caller is told when it ends.
        case 2: this.avalancheSprite.animate(250, new int[] {11, 12, 13, 14, 15, 16, 14, 15, 16, 17, 18, 19, 20, 21}, 0, new TaggedCallback(4, this, d)); break;
        // State 3 loops tiles 22 to 26 and starts the looping avalanche-end sound; it needs
        // avalancheEndSound from steps 14 to 18.
        case 3: this.avalancheEndSound.play(); this.avalancheSprite.animate(250, new int[] {22, 23, 24, 25, 26}, Integer.MAX_VALUE, null); break;
        // State 4 freezes the golem on tile 5, the last frame of state 1; setupPostGolemState uses
        // it for the settled pose.
        case 4: this.avalancheSprite.setCurrentTileIndex(5); break;
        case 5: this.avalancheSprite.animate(250, new int[] {27, 28, 29}, Integer.MAX_VALUE, null); break;
        // State 6 plays tiles 35 to 39 once, 1.25 s, with steamSound2, then calls back; state 7
        // then loops the last three of those tiles.
        case 6: this.steamSound2.play(); this.avalancheSprite.animate(250, new int[] {35, 36, 37, 38, 39}, 0, d); break;
        case 7: this.avalancheSprite.animate(250, new int[] {37, 38, 39}, Integer.MAX_VALUE, null); break;
        case 8: this.avalancheSprite.setCurrentTileIndex(40); break;
        }
    }

    // ---- Golem Movement ----

    public final void startGolemWalk(final float distance, final boolean withSteam, final ActionListener callback)
    {
        // Moves the golem vertically by distance from where it now stands (negative goes up) while
        // a walk cycle loops. Frames 30 to 34 are used with steam and 6 to 10 without, each played
        // forward and back. It needs moveSound, and steamSound1 when withSteam is set, so it works
        // only at siege steps.
        final float x = this.avalancheSprite.x;
        final float y = this.avalancheSprite.y;
        // two-point path from the current position, shifted vertically by distance
        final MovePath p = QuestHelper.createPath(x, y, x, y + distance, 2);
        if(withSteam) this.steamSound1.play();
        this.moveSound.play();
        this.avalancheSprite.animate(250, withSteam ? new int[] {30, 31, 32, 33, 34, 33, 32, 31} : new int[] {6, 7, 8, 9, 10, 9, 8, 7}, Integer.MAX_VALUE, null);
        // The move lasts 5.5 times the path's normal walking duration. TaggedCallback kind 5
        // receives the arrival and forwards the caller's callback.
        this.avalancheSprite.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, p) * 5.5F, p, new TaggedCallback(5, this, callback)));
    }

    // ---- MineEntrance State Setup ----

    public final void setupMineEntranceState()
    {
        // Sets the normal daily layout after the siege. By day the dwarves 01, 03 and 04 get posts
        // and hot spots; at night they are hidden. Dwarves 01 to 04 must be non-null, which only
        // the default branch of onEnter ensures.
        if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {
            if(this.dwarfChiefActor != null)
            {
                // The chief is hidden before step 22 and wanders near 340,1220 from step 22 on. In
                // the default branch it is non-null only past step 21.
                if(this.questStatus.getStep() < 22)
                    this.dwarfChiefActor.setVisible(false);
                else
                {
                    this.dwarfChiefActor.setPosition(340F, 1220F);
                    this.dwarfChiefActor.startWander(WanderMode.BOTH, 30F);
                }
            }
            this.dwarf01Actor.setPosition(816F, 310F);
            this.dwarf01Actor.standFacing(Direction.UP);
            this.dwarf01Actor.createDefaultHotSpot(EventQuest00515.class.getName(), null);
            // Movement is reset before setPosition so the new horizontal wander starts from
            // 1280,940.
            this.dwarf03Actor.resetMovement();
            this.dwarf03Actor.setPosition(1280F, 940F);
            this.dwarf03Actor.startWander(WanderMode.HORIZONTAL, 60F);
            this.dwarf03Actor.createDefaultHotSpot(EventQuest00502.class.getName(), null);
            this.dwarf04Actor.setPosition(2776F, 1040F);
            this.dwarf04Actor.startWander(WanderMode.BOTH, 30F);
            this.dwarf04Actor.createDefaultHotSpot(EventQuest00516.class.getName(), null);
        }
        else
        {
            if(this.dwarfChiefActor != null) this.dwarfChiefActor.setVisible(false);
            this.dwarf01Actor.setVisible(false);
            this.dwarf03Actor.setVisible(false);
            this.dwarf04Actor.setVisible(false);
        }
        // Dwarf 02 is placed at every time of day. A 300 by 60 trigger strip below it fires
        // EventQuest00517 with the key block.
        this.dwarf02Actor.setPosition(248F, 1456F);
        this.dwarf02Actor.standFacing(Direction.RIGHT);
        this.dwarf02Actor.createHotSpot(EventQuest00517.class.getName(), new Direction[] { Direction.RIGHT, Direction.DOWN }, "talk");
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN }, 306F, 1568F, 300F, 60F, EventQuest00517.class.getName(), "block"));
        // Hot spots are removed by event class name. EventQuest00514 is then added back with the
        // golem_defeat key, so calling this again does not leave two of them.
        GameContext.instance.removeHotSpot(EventQuest00511.class.getName());
        GameContext.instance.removeHotSpot(EventQuest00514.class.getName());
        // Places the golem back at its siege spot in the idle loop of state 0.
        this.avalancheSprite.setPosition(730F, 52F);
        this.playAnimation(0, null);
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 772F, 252F, 160F, 40F, EventQuest00514.class.getName(), "golem_defeat"));
    }

    /** setupPostGolemState under the name s61 EventQuest00513 (step 29, after the golem fight's fade) calls. */
    public final void restoreScene()
    {
        setupPostGolemState();
    }

    /**
     * Sets the layout after the golem is stopped: it opens the outer passage, parks the golem at
     * 272,746 on tile 5, stops the mining sound and swaps hot spots. It dereferences all six
     * actors (dwarves 01 to 04, the chief and dragon brave), so it must run only when all exist,
     * as at step 19.
     */
    public final void setupPostGolemState()
    {
        // Door sprites 0 and 1, both gates and blockers 0 to 3 go away together. Blocker 4 is left
        // for openMineDoor.
        if(this.backgroundLayer != null)
        {
            this.doorSprites[0].setVisible(false);
            this.doorSprites[1].setVisible(false);
            this.gateSprites[0].setVisible(false);
            this.gateSprites[1].setVisible(false);
            for(int i = 0; i < 4; i++)
                GameContext.instance.entities.remove(this.hotspotBlockers[i]);
        }
        this.avalancheSprite.setPosition(272F, 746F);
        this.playAnimation(4, null);
        // A use-button spot around the parked golem opens EventQuest00514 with the golem_normal
        // key, instead of the golem_defeat spot from setupMineEntranceState.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.values(), 268F, 900F, 242F, 68F, EventQuest00514.class.getName(), "golem_normal"));
        // miningSound is non-null only if onEnter created it, at step 7 or at siege steps below
        // 19.
        if(this.miningSound != null)
        {
            // silence and deactivate the sound area that plays the mining sound
            final ArrayList<HotSpot> hotspotList = GameContext.instance.hotSpots;
            for(int j = 0, size = hotspotList.size(); j < size; j++)
            {
                final HotSpot h = hotspotList.get(j);
                // The class-name comparison matches only exact SoundArea instances, not
                // subclasses.
                if(h.getClass().getName().equals(SoundArea.class.getName()))
                {
                    if(((SoundArea)h).sound.equals(this.miningSound))
                    {
                        // A started loop is completed before the area is disabled. Otherwise the
                        // area stays off while the sound keeps playing.
                        if(this.miningSound.started)
                            this.miningSound.handleCompletion();
                        h.enabled = false;
                    }
                }
            }
        }
        // The siege hot spots for EventQuest00509 and 00510 are removed. Every Event6105 spot is
        // removed by class name before the five are added back with keys that lack _comment.
        GameContext.instance.removeHotSpot(EventQuest00509.class.getName());
        GameContext.instance.removeHotSpot(EventQuest00510.class.getName());
        GameContext.instance.removeHotSpot(Event6105.class.getName());
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 960F, 252F, 120F, 40F, Event6105.class.getName(), "gunpowder"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 1100F, 252F, 60F, 40F, Event6105.class.getName(), "fist"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.DOWN, 898F, 564F, 80F, 40F, Event6105.class.getName(), "jackhammer"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.DOWN, 1090F, 564F, 80F, 40F, Event6105.class.getName(), "drill"));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.values(), 964F, 460F, 144F, 44F, Event6105.class.getName(), "tank"));
        // Two event trigger strips are added: a vertical one at x 1000 for EventQuest00511,
        // entered facing right, and a horizontal one at y 1152 for EventQuest00513, entered facing
        // down.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.RIGHT }, 1000F, 800F, 20F, 600F, EventQuest00511.class.getName(), null));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN }, 0F, 1152F, 600F, 20F, EventQuest00513.class.getName(), null));
        // Wandering is stopped before setPosition so the actors stay in the gathering around 184
        // to 390 x and 1140 to 1380 y.
        this.dwarf02Actor.stopWandering();
        this.dwarf02Actor.setPosition(184F, 1140F);
        this.dwarf02Actor.standFacing(Direction.RIGHT);
        this.dragonBraveActor.setPosition(300F, 1220F);
        this.dragonBraveActor.standFacing(Direction.RIGHT);
        this.dwarfChiefActor.stopWandering();
        this.dwarfChiefActor.setPosition(380F, 1220F);
        // The chief's action bubble plays its idle loop with a count of Integer.MAX_VALUE and no
        // listener.
        this.dwarfChiefActor.actionBubble.playIdle(Integer.MAX_VALUE, null);
        this.dwarfChiefActor.standFacing(Direction.DOWN);
        this.dwarf03Actor.setPosition(280F, 1340F);
        // Dwarves 03, 04 and 01 are moved to the top layer so they draw above the other props near
        // the gathering.
        this.dwarf03Actor.attachToLayer(GameContext.instance.getTopLayer());
        this.dwarf03Actor.standFacing(Direction.UP);
        this.dwarf04Actor.setPosition(390F, 1320F);
        this.dwarf04Actor.attachToLayer(GameContext.instance.getTopLayer());
        this.dwarf04Actor.standFacing(Direction.UP);
        this.dwarf01Actor.setPosition(344F, 1380F);
        this.dwarf01Actor.attachToLayer(GameContext.instance.getTopLayer());
        this.dwarf01Actor.standFacing(Direction.UP);
    }

    // ---- Door ----

    public final void openMineDoor()
    {
        // Requires doorSprites and hotspotBlockers, which exist only when the door atlas loaded.
        // It hides the inner door sprites, removes blocker 4 and drops the EventQuest00503 door
        // hot spot.
        this.doorSprites[2].setVisible(false);
        this.doorSprites[3].setVisible(false);
        GameContext.instance.entities.remove(this.hotspotBlockers[4]);
        GameContext.instance.removeHotSpot(EventQuest00503.class.getName());
    }
}
