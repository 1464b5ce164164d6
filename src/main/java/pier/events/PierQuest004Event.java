/*
 * Sets up the pier stage while quest 004 is running. It registers the fixed event triggers and ten
 * wood-plank sprites whose frames and interact areas depend on a saved per-plank flag. When quest
 * 94 is at stage 2 it adds randomly placed EventQuest00404 triggers. Once quest 91 has progressed
 * far enough, outside night, it places three tinted beach actors. loadResources must run before
 * onEnter, because addPlank builds every sprite from the plankTiles region made there.
 * disposeActors tears down what onEnter created, and releaseResources unloads the texture atlas.
 */
package pier.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3501A;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3502;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3503;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest09101;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;

import graphics.SpriteFactory;

import geometry.TiledTextureRegion;

import sprite.AnimatedSprite;
import app.hotspot.HotSpot;
import app.hotspot.HotSpotTrigger;
import app.interact.NullHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import logging.ErrorLogger;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;

import java.util.Arrays;

import stage.StageBase;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

public final class PierQuest004Event extends StageBase
{
    /**
     * Tiled region of 4 columns by 5 rows (20 frames). A plank added with layer L uses frames 4L
     * to 4L+3.
     */
    public TiledTextureRegion plankTiles;
    /**
     * Indexed by plank id 0 to 9. Filled by onEnter and emptied by disposeActors, which then sets
     * the array to null.
     */
    public AnimatedSprite[] plankSprites;
    /**
     * Holds an entry only for planks whose saved flag was false when added. Planks whose flag is
     * true leave their slot null.
     */
    public NullHotSpot[] plankHotSpots;
    public BuildableBitmapTextureAtlas woodPlank;

    public MusicTrack hammerSound;
    /**
     * Records the layer value each plank was added with, which is the tile group addPlank chose
     * for it.
     */
    public int[] plankStates;

    /**
     * Both statuses are fetched once, from entries 91 and 94 of questStatusList, when the object
     * is constructed.
     */
    public final QuestStatus quest91Status;
    public final QuestStatus quest94Status;

    /**
     * The three beach actors stay null unless onEnter's quest 91 and time-slot test passes.
     * disposeActors checks for null before tearing each one down.
     */
    public ActorAbstract beachMan;
    public ActorAbstract beachWoman;
    public ActorAbstract beachElderMan;

    public PierQuest004Event()
    {
        EventParameter parameter = EventParameter.instance;
        this.quest91Status = parameter.questStatusList.get(91);
        this.quest94Status = parameter.questStatusList.get(94);
    }

    // 50% chance
    public static boolean rollChance()
    {
        // Each call rolls independently against the threshold of 500. The nine rolls in onEnter
        // therefore produce a different set of triggers on each entry.
        return CommonUtils.randomInt(0, 1000) < 500;
    }

    @Override
    public final void onEnter(SceneContext ctx)
    {
        // Both branches use the same 160x20 rectangle at (726, 288). Quest 94 being at stage 2
        // only changes which event it fires: EventQuest00403 instead of Event3501A.
        if (this.quest94Status.getQuestStage() == 2)
        {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP }, 726.0F, 288.0F, 160.0F, 20.0F, EventQuest00403.class.getName()));
        }
        else
        {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP }, 726.0F, 288.0F, 160.0F, 20.0F, Event3501A.class.getName()));
        }
        // This use-button trigger for Event3502 does not depend on any quest state.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 1106.0F, 864.0F, 36.0F, 20.0F, Event3502.class.getName()));

        // Assumes the current stage assets are PierStageAssets; any other type throws
        // ClassCastException here.
        PierStageAssets stage = (PierStageAssets)GameContext.instance.stageAssets;
        ActorAbstract angler = stage.angler;
        // The angler gets a hot spot only when all three hold: the pier is unlocked by a quest,
        // the angler exists, and the angler is visible.
        if (EventParameter.instance.isStageUnlockedByQuest(StageType.PIER) && angler != null && angler.visible)
        {
            angler.createHotSpot(Event3503.class.getName(), new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);
        }
        // The arrays are rebuilt on every entry. Every slot starts null, so each addPlank call
        // below creates and attaches a fresh sprite.
        this.plankSprites = new AnimatedSprite[10];
        this.plankHotSpots = new NullHotSpot[10];
        this.plankStates = new int[10];

        // The fourth argument is the layer that picks the tile group. For example, plank 2 uses
        // layer 4, so frames 16 to 19. The direction array becomes the facing directions accepted
        // by that plank's trigger.
        this.addPlank(0, 756.0F, 346.0F, 0, new Direction[] { Direction.UP, Direction.DOWN, Direction.RIGHT }, ctx);
        this.addPlank(1, 756.0F, 610.0F, 1, new Direction[] { Direction.UP, Direction.DOWN, Direction.RIGHT }, ctx);
        this.addPlank(2, 732.0F, 1124.0F, 4, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT }, ctx);
        this.addPlank(3, 732.0F, 1334.0F, 4, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT }, ctx);

        this.addPlank(4, 780.0F, 862.0F, 0, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, ctx);
        this.addPlank(5, 166.0F, 888.0F, 2, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, ctx);
        this.addPlank(6, 554.0F, 928.0F, 3, new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, ctx);
        this.addPlank(7, 942.0F, 914.0F, 2, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, ctx);
        this.addPlank(8, 1330.0F, 888.0F, 3, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, ctx);
        this.addPlank(9, 1524.0F, 916.0F, 2, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, ctx);

        // Each of the nine rectangles is registered only if its roll succeeds, so between 0 and 9
        // appear. The first four are 160x20 strips passing "down". The rest are 20x160 strips
        // passing "left" or "right".
        if (this.quest94Status.getQuestStage() == 2)
        {
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 726.0F, 532.0F, 160.0F, 20.0F, EventQuest00404.class.getName(), "down"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 726.0F, 800.0F, 160.0F, 20.0F, EventQuest00404.class.getName(), "down"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 726.0F, 1080.0F, 160.0F, 20.0F, EventQuest00404.class.getName(), "down"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 726.0F, 1320.0F, 160.0F, 20.0F, EventQuest00404.class.getName(), "down"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 284.0F, 880.0F, 20.0F, 160.0F, EventQuest00404.class.getName(), "left"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 496.0F, 880.0F, 20.0F, 160.0F, EventQuest00404.class.getName(), "left"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 696.0F, 880.0F, 20.0F, 160.0F, EventQuest00404.class.getName(), "left"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 1076.0F, 880.0F, 20.0F, 160.0F, EventQuest00404.class.getName(), "right"));
            }
            if (rollChance())
            {
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 1288.0F, 880.0F, 20.0F, 160.0F, EventQuest00404.class.getName(), "right"));
            }
            // The hammer sound exists only on this branch. disposeActors skips it when it is null.
            this.hammerSound = new MusicTrack("effect/hammer_wood.ogg", false, false, 1.2F);
        }
        // The actors appear only when quest 91 is completed or at stage 6 or later, and the
        // effective time slot is not night. loadResources spawns their assets under the quest test
        // alone.
        if ((this.quest91Status.isQuestCompleted() || this.quest91Status.getQuestStage() >= 6) && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {
            // Each actor gets a quest-flag tint and its own event hot spot: EventQuest00405, 00406
            // or 00407.
            this.beachMan = StageBase.createActor(ActorType.BEACH_MAN_03, 284.0F, 932.0F, ctx, Direction.LEFT, 40.0F, false, false);
            this.beachMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan02Actor.getValue());
            this.beachMan.createHotSpot(EventQuest00405.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, null);

            this.beachElderMan = StageBase.createActor(ActorType.BEACH_ELDERMAN_01, 1264.0F, 932.0F, ctx, Direction.UP, 0.0F, false, false);
            this.beachElderMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachElderMan01Actor.getValue());
            this.beachElderMan.createHotSpot(EventQuest00406.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, null);

            this.beachWoman = StageBase.createActor(ActorType.BEACH_WOMAN_03, 800.0F, 536.0F, ctx, Direction.UP, 50.0F, false, false);
            this.beachWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_PierBeachWoman03Actor.getValue());
            this.beachWoman.createHotSpot(EventQuest00407.class.getName(), new Direction[] { Direction.DOWN, Direction.UP, Direction.RIGHT }, null);
        }
        // Called last, after the planks, triggers and this stage's actors have all been set up.
        EventQuest09101.applyStageActorState(StageType.PIER);
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resources)
    {
        // The atlas is 236x315 pixels. The plank image is cut into 4 columns by 5 rows, giving the
        // 20 frames addPlank indexes.
        this.woodPlank = TextureAtlasFactory.createAtlas(engine, 236, 315, TextureOptions.DEFAULT);
        this.plankTiles = SpriteFactory.createTiledRegion(this.woodPlank, resources, "stage/quest/q004_pier_woodplank.png", 4, 5);

        try
        {
            // A build failure is logged and not rethrown, so loading carries on to the actor
            // spawns.
            this.woodPlank.build(new BlackPawnTextureAtlasBuilder(0));
            this.woodPlank.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException exc)
        {
            ErrorLogger.log(exc);
        }
        // Uses the same quest 91 test as onEnter but ignores the time slot. The three actor assets
        // therefore load even at night, when onEnter does not place the actors.
        if (this.quest91Status.isQuestCompleted() || this.quest91Status.getQuestStage() >= 6)
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_03, engine, resources);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_03, engine, resources);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_ELDERMAN_01, engine, resources);
        }
    }

    @Override
    public final void releaseResources()
    {
        // Requires a prior loadResources. Leaves woodPlank null until the next load.
        this.woodPlank.unload();
        this.woodPlank = null;
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot)
    {
        // Night switches to the shared blend colour. Every other slot resets to white.
        Color tint = (timeSlot == TimeSlot.NIGHT) ? StageAssetAbstract.blendColor : Color.WHITE;
        // Requires plankSprites to be filled by onEnter. After disposeActors the array is null and
        // this loop throws.
        for (AnimatedSprite plank : this.plankSprites)
        {
            plank.setColor(tint);
        }
    }

    public final void addPlank(int plankID, float x, float y, int layer, Direction[] sprites, SceneContext ctx)
    {
        // A false flag leaves the plank animated with an interact area. A true flag shows a single
        // static frame with no interact area.
        boolean status = EventParameter.instance.pierWoodPlankStatus[plankID];
        AnimatedSprite plank = this.plankSprites[plankID];
        // A new sprite is placed with its pivot at the top-left, scaled by 2 and attached to the
        // entity layer. An existing sprite in the slot is reused.
        if (plank == null)
        {
            plank = new AnimatedSprite(x, y, this.plankTiles, ctx);
            plank.setPivot(0.0F, 0.0F);
            plank.setScale(2.0F);
            plank.cullingEnabled = true;
            GameContext.instance.entityLayer.attachChild(plank);
            this.plankSprites[plankID] = plank;
        }
        NullHotSpot hotspot = null;
        this.plankStates[plankID] = layer;

        // For layer L with a false flag, the sprite loops frames 4L+2, 4L+1, 4L, 4L, 4L+1 every
        // 200 ms. With a true flag it shows frame 4L+3. For example, layer 2 loops 10, 9, 8, 8, 9
        // and otherwise shows 11. A layer outside 0 to 4 matches no case, so it gets neither
        // animation nor hot spot.
        switch (layer)
        {
            case 1:
            {
                if (!status)
                {
                    // The loop count of (int)Float.POSITIVE_INFINITY converts to
                    // Integer.MAX_VALUE.
                    plank.animate(200L, new int[] { 6, 5, 4, 4, 5 }, (int)Float.POSITIVE_INFINITY, null);
                    // Layers 0, 1 and 4 use a 68x88 area offset (20, 22) from the sprite. Layers 2
                    // and 3 use 68x76 offset (20, 34).
                    hotspot = new NullHotSpot(plank.x + 20.0F, plank.y + 22.0F, 68.0F, 88.0F);
                }
                else
                {
                    plank.setCurrentTileIndex(7);
                }
                break;
            }
            case 2:
            {
                if (!status)
                {
                    plank.animate(200L, new int[] { 10, 9, 8, 8, 9 }, (int)Float.POSITIVE_INFINITY, null);
                    hotspot = new NullHotSpot(plank.x + 20.0F, plank.y + 34.0F, 68.0F, 76.0F);
                }
                else
                {
                    plank.setCurrentTileIndex(11);
                }
                break;
            }
            case 3:
            {
                if (!status)
                {
                    plank.animate(200L, new int[] { 14, 13, 12, 12, 13 }, (int)Float.POSITIVE_INFINITY, null);
                    hotspot = new NullHotSpot(plank.x + 20.0F, plank.y + 34.0F, 68.0F, 76.0F);
                }
                else
                {
                    plank.setCurrentTileIndex(15);
                }
                break;
            }
            case 4:
            {
                if (!status)
                {
                    plank.animate(200L, new int[] { 18, 17, 16, 16, 17 }, (int)Float.POSITIVE_INFINITY, null);
                    hotspot = new NullHotSpot(plank.x + 20.0F, plank.y + 22.0F, 68.0F, 88.0F);
                }
                else
                {
                    plank.setCurrentTileIndex(19);
                }
                break;
            }
            case 0:
            {
                if (!status)
                {
                    plank.animate(200L, new int[] { 2, 1, 0, 0, 1 }, (int)Float.POSITIVE_INFINITY, null);
                    hotspot = new NullHotSpot(plank.x + 20.0F, plank.y + 22.0F, 68.0F, 88.0F);
                }
                else
                {
                    plank.setCurrentTileIndex(3);
                }
                break;
            }
        }
        // Only planks with a false flag reach this block, so only they become interactive.
        if (hotspot != null)
        {
            this.plankHotSpots[plankID] = hotspot;
            GameContext.instance.interactAreas.add(hotspot);
            // Release any trigger already attached before setting the new one
            if (hotspot.hotSpot != null)
            {
                hotspot.hotSpot.unregister();
                hotspot.hotSpot = null;
            }
            // The trigger fires EventQuest00401 with the plank id as a string, for example "7". It
            // accepts only the directions passed in the sprites argument.
            hotspot.hotSpot = new HotSpotTrigger(HotSpotTriggerType.TRIGGER_USE_BUTTON2, hotspot, true, sprites, EventQuest00401.class.getName(), Integer.toString(plankID));
        }
    }

    @Override
    public final void disposeActors()
    {
        int i = 0;

        // Stops when i reaches the array length. Every slot must be non-null, which holds after
        // onEnter has added all ten planks.
        while (true)
        {
            AnimatedSprite[] sprites = this.plankSprites;
            if (i >= sprites.length)
            {
                break;
            }
            sprites[i].detachSelf();
            this.plankSprites[i].dispose();
            this.plankSprites[i] = null;
            ++i;
        }
        this.plankSprites = null;
        // Only this stage's array is cleared. The areas added to
        // GameContext.instance.interactAreas are not removed here.
        Arrays.fill(this.plankHotSpots, null);
        this.plankHotSpots = null;
        if (this.hammerSound != null)
        {
            this.hammerSound.dispose();
            this.hammerSound = null;
        }
        if (this.beachMan != null)
        {
            this.beachMan.detach();
            this.beachMan.dispose();
            this.beachMan = null;
        }
        if (this.beachWoman != null)
        {
            this.beachWoman.detach();
            this.beachWoman.dispose();
            this.beachWoman = null;
        }
        if (this.beachElderMan != null)
        {
            this.beachElderMan.detach();
            this.beachElderMan.dispose();
            this.beachElderMan = null;
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        return null;
    }
}
