/*
 * Sets up the forge stage according to the forge quest stage. loadResources loads the actor and
 * texture resources that stage needs, and onEnter places the forger, the door, the extra actors
 * and the hotspots that start each quest event. disposeActors and releaseResources free what those
 * two created. onEnter at stage 21 or later reads textureRegions and debrisSprite, so
 * loadResources must run first under the same quest stage.
 */
package forge.stage.events;

import sprite.AnimatedSprite;

import sprite.Sprite;

import app.hotspot.HotSpot;

import app.interact.InteractableActor;

import app.music.MusicTrack;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s58_forge.Event5801A;
import com.torrono.beyondcode.brinolin.stage.s58_forge.Event5802;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00507;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00508;
import com.torrono.beyondcode.brinolin.stage.s58_forge.ForgeStageAssets;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import stage.StageBase;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import logging.ErrorLogger;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public final class ForgeStageScript extends StageBase
{
    /**
     * Both entries are fetched from the shared quest list when the script is built. Each method
     * reads getQuestStage() at call time, so a stage change between loadResources and onEnter
     * would make their branches disagree.
     */
    public final QuestStatus forgeQuest = EventParameter.instance.questStatusList.get(4);
    public final QuestStatus mineQuest = EventParameter.instance.questStatusList.get(115);

    /**
     * Set only by the onEnter branches that create these actors and left null otherwise;
     * disposeActors relies on that null to skip them.
     */
    public ActorAbstract dwarfChief;
    public ActorAbstract dragonBrave;
    public ActorAbstract jester;

    public MusicTrack avalancheSound;

    public Sprite wallCrystal;
    /**
     * Three props created for quest stage 21 and later. Index 0 uses the forger-down image and is
     * hidden from stage 22 on; indices 1 and 2 each get a crystal hotspot.
     */
    public InteractableActor crystals[];

    public TextureAtlas breakInAtlas;
    /**
     * Filled by loadResources from one 100 by 95 atlas: index 0 feeds wallCrystal, and indices 1
     * to 3 feed crystals 0 to 2.
     */
    public TextureRegion textureRegions[];
    public BuildableBitmapTextureAtlas debrisAtlas;
    public TiledTextureRegion debrisSprite;
    public AnimatedSprite dwarfSprite;
    public MusicTrack jesterLaughSound;

    @Override
    public WeatherEffectType getWeatherEffectType()
    {
        return null;
    }

    @Override
    public void onEnter(SceneContext sceneContext)
    {
        // The forger belongs to the shared stage assets, so it is moved and given hotspots here
        // but never disposed by this script.
        ActorAbstract forger = ((ForgeStageAssets)GameContext.instance.stageAssets).forger;

        // At night the forger's Event5802 hotspot uses the default directions; otherwise only
        // LEFT, RIGHT and DOWN are allowed. Several quest cases below call the hotspot methods on
        // the forger again.
        if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            forger.createDefaultHotSpot(Event5802.class.getName(), null);
        }
        else
        {
            forger.createHotSpot(Event5802.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.DOWN}, null);
        }
        ((ForgeStageAssets)GameContext.instance.stageAssets).arrangeForgeActors(false);
        // The exit door hotspot is added on every entry, whatever the quest stage. It is an 88 by
        // 40 area at 1158, 436 that is triggered facing DOWN and starts Event5801A.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 1158.0f, 436.0f, 88.0f, 40.0f, Event5801A.class.getName()));
        forger.attachActionBubble(GameContext.instance.getActionBubble());
        // For stages below 12 and for exactly 21, a running walker animation is swapped back to
        // the standing forger facing down, and the hammer sound stops. Stage 12, stages 13 to 20
        // and stages above 21 leave the walker as it is.
        if((this.forgeQuest).getQuestStage() < 12 || (this.forgeQuest).getQuestStage() == 21)
        {
            ForgeStageAssets forgeStageAssets = (ForgeStageAssets)GameContext.instance.stageAssets;

            if(forgeStageAssets.forgerWalker.isAnimationRunning())
            {
                forgeStageAssets.forgerWalker.stopAnimation();
                forgeStageAssets.forgerWalker.setVisible(false);
                forgeStageAssets.hammerSound.stop();
                forgeStageAssets.forger.setVisible(true);
                forgeStageAssets.forger.standFacing(Direction.DOWN);
            }
        }
        // Stages 6, 7, 8 to 12 and 13 to 21 each have their own case. Everything else, such as
        // stages 0 to 5 and 22 or higher, falls to the default case.
        switch((this.forgeQuest).getQuestStage())
        {
        default:
        {
            // The dwarf chief appears only at night, and then only when the miner hut door flag is
            // false or the mine quest has reached stage 3. Its hotspot starts the EventQuest00507
            // from the mine entrance package, not the forge one used in stages 13 to 21.
            if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && (!(QuestFlagManager.QuestFlagBooleanType.CITADEL_IsMINER_HUTDoorUnlocked.getValue()) || (this.mineQuest).getQuestStage() >= 3))
            {
                this.dwarfChief = StageBase.createActor(ActorType.DWARF_CHIEF, 774.0f, 528.0f, sceneContext, Direction.RIGHT, 0.0f, true, false);
                this.dwarfChief.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00507.class.getName(), "forge");
            }
            break;
        }
        case 6:
        {
            // Stage 6 places the dragon, the forger and the dwarf chief, each with its own quest
            // event. It also adds a tinted jester and loads the avalanche track into
            // avalancheSound.
            this.dragonBrave = StageBase.createActor(ActorType.DRAGON_BRAVE, 914.0f, 326.0f, sceneContext, Direction.LEFT, 0.0f, true, false);
            this.dragonBrave.createHotSpot(EventQuest00503.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, null);
            forger.setPosition(836.0f, 348.0f);
            forger.standFacing(Direction.LEFT);
            forger.createDefaultHotSpot(EventQuest00502.class.getName(), null);
            this.dwarfChief = StageBase.createActor(ActorType.DWARF_CHIEF, 754.0f, 336.0f, sceneContext, Direction.RIGHT, 0.0f, true, false);
            this.dwarfChief.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, null);
            // The jester is built with getNewInstance and attached by hand to the base sprite,
            // unlike the createActor calls used for the other actors.
            this.jester = ActorType.JESTER.getNewInstance(100.0f, 214.0f, SceneType.STAGE, sceneContext);
            this.jester.setScale(1.0f);
            this.jester.standFacing(Direction.DOWN);
            this.jester.setTint(Color.b);
            ((ForgeStageAssets)GameContext.instance.stageAssets).baseSprite.attachChild(this.jester);
            this.avalancheSound = new MusicTrack("effect/avalanche.ogg", false, false, 1.2f);
            break;
        }
        case 7:
        {
            // Stage 7 uses the same three events as stage 6, but it puts the dragon and the dwarf
            // chief at x 518 and creates no jester and no avalanche track.
            this.dragonBrave = StageBase.createActor(ActorType.DRAGON_BRAVE, 518.0f, 454.0f, sceneContext, Direction.LEFT, 0.0f, true, false);
            this.dragonBrave.createHotSpot(EventQuest00503.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, null);
            forger.setPosition(836.0f, 348.0f);
            forger.standFacing(Direction.LEFT);
            forger.createDefaultHotSpot(EventQuest00502.class.getName(), null);
            this.dwarfChief = StageBase.createActor(ActorType.DWARF_CHIEF, 518.0f, 336.0f, sceneContext, Direction.RIGHT, 0.0f, true, false);
            this.dwarfChief.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, null);
            break;
        }
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        {
            // Stages 8 to 12 set up only the forger. It stands 20 pixels higher than in stages 6
            // and 7, faces UP, and carries the EventQuest00505 hotspot.
            forger.setPosition(836.0f, 328.0f);
            forger.standFacing(Direction.UP);
            forger.createDefaultHotSpot(EventQuest00505.class.getName(), null);
            break;
        }
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        {
            // Stages 13 to 21 create the dragon, the dwarf chief and the forger hidden, with their
            // hotspots already in place, plus a tinted jester and its laugh track. The forge's own
            // EventQuest00507 goes on the forger.
            this.dragonBrave = StageBase.createActor(ActorType.DRAGON_BRAVE, 848.0f, 288.0f, sceneContext, Direction.LEFT, 0.0f, true, false);
            // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
            this.dragonBrave.setBlendFunction(770, 771);
            this.dragonBrave.setVisible(false);
            this.dwarfChief = StageBase.createActor(ActorType.DWARF_CHIEF, 774.0f, 368.0f, sceneContext, Direction.RIGHT, 0.0f, true, false);
            this.dwarfChief.setVisible(false);
            this.dwarfChief.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT}, null);
            forger.setPosition(848.0f, 368.0f);
            forger.setVisible(false);
            forger.createHotSpot(EventQuest00507.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, null);
            this.jester = StageBase.createActor(ActorType.JESTER, 760.0f, 348.0f, sceneContext, Direction.RIGHT, 0.0f, false, false);
            this.jester.setTint(Color.b);
            this.jesterLaughSound = new MusicTrack("effect/jester_laugh.ogg", false, false, 1.2f);
            break;
        }
        }
        // Stage 21 and later also build the break-in props from the textures that loadResources
        // loads under the same condition; without that load these fields are null.
        if((this.forgeQuest).getQuestStage() >= 21)
        {
            this.dwarfSprite = new AnimatedSprite(728.0f, 410.0f, debrisSprite, sceneContext);
            // Scaling about the top-left corner keeps the sprite's position fixed while doubling
            // its size. The wall crystal and each crystal prop get the same treatment.
            this.dwarfSprite.setScaleCenter(0.0f, 0.0f);
            this.dwarfSprite.setScale(2.0f);
            this.dwarfSprite.setCurrentTileIndex(2);
            GameContext.instance.backgroundLayer.attachChild(this.dwarfSprite);
            this.wallCrystal = new Sprite(824.0f, 130.0f, textureRegions[0], sceneContext);
            this.wallCrystal.setScaleCenter(0.0f, 0.0f);
            this.wallCrystal.setScale(2.0f);
            GameContext.instance.wallLayer.attachChild(this.wallCrystal);
            this.crystals = new InteractableActor[3];
            // The sixth argument is the region height doubled, to match the 2x scale set in the
            // loop, minus 8; for example, a 30-pixel-high region gives 52.
            this.crystals[0] = new InteractableActor(844.0f, 420.0f, textureRegions[1], sceneContext, 4.0f, (textureRegions[1].getHeight() * 2.0f) - 8.0f, false, false, true);
            this.crystals[1] = new InteractableActor(664.0f, 472.0f, textureRegions[2], sceneContext, 4.0f, 18.0f);
            this.crystals[2] = new InteractableActor(608.0f, 364.0f, textureRegions[3], sceneContext, 4.0f, 18.0f);
            for(int i = 0; i < this.crystals.length; ++i)
            {
                InteractableActor crystal = this.crystals[i];

                crystal.setScaleCenter(0.0f, 0.0f);
                crystal.setScale(2.0f);
                StageBase.attachProp(crystal);
                // Only crystals 1 and 2 get a hotspot. It is inset 3 pixels on each side, starts 2
                // pixels above the prop, is 22 pixels tall and starts EventQuest00508 with
                // "crystal". A prop 40 pixels wide when scaled gives a hotspot 34 wide starting at
                // x + 3.
                if(i == 1 || i == 2)
                {
                    GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, (i == 2 ? new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP} : new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}), crystal.x + 3.0f, crystal.getY() - 2.0f, crystal.getWidthScaled() - 6.0f, 22.0f, EventQuest00508.class.getName(), "crystal"));
                }
            }
            if((this.forgeQuest).getQuestStage() >= 22)
            {
                this.crystals[0].setVisible(false);
            }
            // The wall hotspot is 136 by 30 at 812, 332 and is approached facing UP. It starts the
            // same EventQuest00508, with "wall" in place of "crystal".
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP}, 812.0f, 332.0f, 136.0f, 30.0f, EventQuest00508.class.getName(), "wall"));
        }
    }

    /**
     * Nothing is redone when the time slot changes, so the night checks in onEnter apply only on
     * entering the stage.
     */
    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot)
    {
    }

    /**
     * Frees whatever the current onEnter branch created. Each field is null-checked because no
     * branch creates all of them, then set to null, so a repeated call does nothing.
     */
    @Override
    public void disposeActors()
    {
        if(this.dragonBrave != null)
        {
            this.dragonBrave.detachSelf();
            this.dragonBrave.dispose();
            this.dragonBrave = null;
        }
        if(this.dwarfChief != null)
        {
            this.dwarfChief.detachSelf();
            this.dwarfChief.dispose();
            this.dwarfChief = null;
        }
        if(this.jester != null)
        {
            this.jester.detachSelf();
            this.jester.dispose();
            this.jester = null;
        }
        if(this.avalancheSound != null)
        {
            this.avalancheSound.dispose();
            this.avalancheSound = null;
        }
        if(this.wallCrystal != null)
        {
            this.wallCrystal.detachSelf();
            this.wallCrystal.dispose();
            this.wallCrystal = null;
        }
        if(this.crystals != null)
        {
            // Every slot is non-null here, because onEnter fills all three slots as soon as it
            // creates the array.
            for(int i = 0; i < this.crystals.length; ++i)
            {
                this.crystals[i].detachSelf();
                this.crystals[i].dispose();
                this.crystals[i] = null;
            }
            this.crystals = null;
        }
        if(this.dwarfSprite != null)
        {
            this.dwarfSprite.detachSelf();
            this.dwarfSprite.dispose();
            this.dwarfSprite = null;
        }
        if(this.avalancheSound != null)
        {
            this.avalancheSound.dispose();
            this.avalancheSound = null;
        }
        if(this.jesterLaughSound != null)
        {
            this.jesterLaughSound.dispose();
            this.jesterLaughSound = null;
        }
    }

    @Override
    public void loadResources(Engine engine, ResourceLoader resourceLoader)
    {
        // Loading goes by stage 6, 7 and 13 to 21; onLoadScene also builds the dragon and jester
        // for stages 13 to 20, so their resources are loaded here too.
        switch((this.forgeQuest).getQuestStage())
        {
        case 6:
        case 7:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_CHIEF, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.JESTER, engine, resourceLoader);
            break;
        }
        // Every other stage loads only the dwarf chief, which the default branch of onEnter may
        // create at night.
        default:
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_CHIEF, engine, resourceLoader);
            break;
        }
        }
        if((this.forgeQuest).getQuestStage() >= 21)
        {
            // The regions are placed by hand. The break-in image sits at the origin, and the other
            // three are stacked in the column at x 59, at y 0, 32 and 63, all inside 100 by 95, so
            // changing any image size means rechecking these offsets.
            TextureAtlas atlas = this.breakInAtlas = TextureAtlasFactory.createAtlas(engine, 100, 95, TextureOptions.PROP_ATLAS);

            textureRegions = new TextureRegion[4];
            textureRegions[0] = SpriteFactory.createRegion(atlas, resourceLoader, "stage/quest/q005_forge_break_in.png", 0, 0);
            textureRegions[1] = SpriteFactory.createRegion(atlas, resourceLoader, "stage/quest/q005_forge_dwarf_forger_down.png", 59, 0);
            textureRegions[2] = SpriteFactory.createRegion(atlas, resourceLoader, "stage/tower_entrance/tower_entrance_crystal_small_1.png", 59, 32);
            textureRegions[3] = SpriteFactory.createRegion(atlas, resourceLoader, "stage/tower_entrance/tower_entrance_crystal_small_2.png", 59, 63);
            atlas.load();
            // This atlas is packed by the Black Pawn builder with zero spacing instead of fixed
            // offsets. If building throws, the error is logged, the load is skipped and the stage
            // carries on.
            this.debrisAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 96, 159, TextureOptions.TILED_ATLAS);
            this.debrisSprite = SpriteFactory.createTiledRegion(this.debrisAtlas, resourceLoader, "stage/quest/q004_desert_town_debris_large.png", 1, 3);
            try
            {
                this.debrisAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.debrisAtlas.load();
            }
            catch(ITextureAtlasBuilder.TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }
        }
    }

    /**
     * Unloads the two break-in atlases, which exist only after a load at stage 21 or later; the
     * actor resources requested through spawnActor are not touched here.
     */
    @Override
    public void releaseResources()
    {
        if(this.breakInAtlas != null)
        {
            this.breakInAtlas.unload();
            this.breakInAtlas = null;
        }
        if(this.debrisAtlas != null)
        {
            this.debrisAtlas.unload();
            this.debrisAtlas = null;
        }
    }

}
