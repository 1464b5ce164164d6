/*
 * Builds the fuller avenue stage, whose cast depends on the effective time slot, the weather and
 * quest status entries 80 and 85. shouldShowMayorGroup is evaluated in both loadResources and
 * onEnter, so the mayor and messenger assets are spawned only when those actors will be created.
 * Because it reads live state, it must give the same answer at both calls. loadResources also
 * builds a small texture atlas for the roof bird animation, and releaseResources unloads it. Every
 * actor and the bird sprite are created only under conditions, which is why disposeActors
 * null-checks and clears each field.
 */
package app.avenue;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00103;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00307;

import graphics.SpriteFactory;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import sprite.AnimatedSprite;
import logging.ErrorLogger;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;

public final class AvenueFullScene extends StageBase {

    /**
     * Bird sprite, which is non-null only when onEnter ran at DAWN with weather other than RAIN.
     */
    public AnimatedSprite animatedSprite;
    /**
     * Atlas sized 200 by 80 that holds only the bird region. It is created in loadResources, then
     * unloaded and cleared in releaseResources.
     */
    public BuildableBitmapTextureAtlas textureAtlas2;
    public ActorAbstract lucasActor;
    public ActorAbstract man03Actor;
    public ActorAbstract woman03Actor;
    public ActorAbstract mayorActor;
    public ActorAbstract child01Actor;
    public ActorAbstract messengerActor;
    /**
     * The animation in onEnter indexes tiles 0 to 16, so this region must supply at least 17
     * tiles.
     */
    public TiledTextureRegion birdRoofTexture;

    /**
     * True when quest status entry 80 is neither in progress nor completed and the time slot is
     * not NIGHT. For example, entry 80 not yet started at DUSK gives true, while the same save at
     * NIGHT gives false. Once entry 80 is in progress or completed, the result is false in every
     * time slot.
     */
    public static boolean shouldShowMayorGroup() {
        return !EventParameter.instance.questStatusList.get(80).isInProgress()
                && !EventParameter.instance.questStatusList.get(80).isCompleted()
                && GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT;
    }

    @Override
    public final void releaseResources() {
        // The field is nulled after unloading, so the next loadResources assigns a freshly created
        // atlas.
        this.textureAtlas2.unload();
        this.textureAtlas2 = null;
    }

    @Override
    public final void disposeActors() {
        // Each field may be null because onEnter creates actors only under conditions. Clearing
        // the fields afterwards keeps a later call from disposing the same object twice.
        if (this.animatedSprite != null) {
            this.animatedSprite.detachSelf();
            this.animatedSprite.dispose();
            this.animatedSprite = null;
        }
        if (this.lucasActor != null) {
            this.lucasActor.detachSelf();
            this.lucasActor.dispose();
            this.lucasActor = null;
        }
        if (this.mayorActor != null) {
            this.mayorActor.detachSelf();
            this.mayorActor.dispose();
            this.mayorActor = null;
        }
        if (this.messengerActor != null) {
            this.messengerActor.detachSelf();
            this.messengerActor.dispose();
            this.messengerActor = null;
        }
        if (this.man03Actor != null) {
            this.man03Actor.detachSelf();
            this.man03Actor.dispose();
            this.man03Actor = null;
        }
        if (this.woman03Actor != null) {
            this.woman03Actor.detachSelf();
            this.woman03Actor.dispose();
            this.woman03Actor = null;
        }
        if (this.child01Actor != null) {
            this.child01Actor.detachSelf();
            this.child01Actor.dispose();
            this.child01Actor = null;
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {}

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // These four types are spawned unconditionally, even though onEnter may not instantiate
        // all of them in the current time slot.
        GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.CHILD_01, engine, resourceLoader);
        // Uses the same check as onEnter, so MAYOR and TRIBES_MESSENGER load only when the mayor
        // group will appear.
        if (shouldShowMayorGroup()) {
            GameContext.instance.stageAssets.spawnActor(ActorType.MAYOR, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_MESSENGER, engine, resourceLoader);
        }
        this.textureAtlas2 = TextureAtlasFactory.createAtlas(engine, 200, 80, TextureOptions.DEFAULT);
        // The region is registered on the atlas before build is called, because build can only
        // pack sources that were already added.
        this.birdRoofTexture = SpriteFactory.createTiledRegion(this.textureAtlas2, resourceLoader, "stage/quest/q002_bird_roof.png", 5, 4);
        try {
            this.textureAtlas2.build(new BlackPawnTextureAtlasBuilder(0));
            this.textureAtlas2.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public final void onEnter(SceneContext sceneContext) {
        // The same three hot spots as the other avenue variants, with identical bounds and events.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN },
                540.0f, 938.0f, 172.0f, 16.0f,
                Event401A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP },
                856.0f, 258.0f, 92.0f, 56.0f,
                Event402A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.LEFT },
                418.0f, 284.0f, 164.0f, 288.0f,
                EventQuest00103.class.getName()));
        // bird on the roof, animated only at dawn when it does not rain
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN
                && GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN) {
            (this.animatedSprite = new AnimatedSprite(840.0f, 880.0f, this.birdRoofTexture, sceneContext)).setScaleCenter(0.0f, 0.0f);
            // The scale center was set to 0, 0 just above, so the doubled sprite grows away from
            // its anchor at 840, 880 instead of around its middle.
            this.animatedSprite.setScale(2.0f);
            // Seventeen durations pair with frames 0 to 16. Frame 0 holds for 1200 and frame 4 for
            // 600, and the other fifteen hold for 150 each, so one pass totals 1200 + 600 + 15 ×
            // 150 = 4050.
            this.animatedSprite.animate(
                    new long[] { 1200L, 150L, 150L, 150L, 600L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L,
                            150L, 150L },
                    new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 });
            // The sprite is attached directly to the entity layer rather than through addEntity,
            // and disposeActors detaches it again.
            GameContext.instance.entityLayer.attachChild(this.animatedSprite);
        }
        if (shouldShowMayorGroup()) {
            // Lucas at 816, 364 faces right toward the messenger at 896, 364, who faces left. The
            // mayor at 856, 324 sits between and above them, facing down. Lucas and the mayor show
            // talk bubbles and the messenger a listen bubble, each with Integer.MAX_VALUE as the
            // first argument.
            this.lucasActor = ActorType.LUCAS.getNewInstance(816.0f, 364.0f, SceneType.STAGE, sceneContext);
            this.lucasActor.attachActionBubble(GameContext.instance.getActionBubble());
            this.lucasActor.actionBubble.showTalkBubble(Integer.MAX_VALUE, null);
            this.lucasActor.standWaiting(Direction.RIGHT);
            addEntity(this.lucasActor);
            this.messengerActor = ActorType.TRIBES_MESSENGER.getNewInstance(896.0f, 364.0f, SceneType.STAGE, sceneContext);
            this.messengerActor.attachActionBubble(GameContext.instance.getActionBubble());
            this.messengerActor.actionBubble.showListenBubble(Integer.MAX_VALUE, null);
            this.messengerActor.standFacing(Direction.LEFT);
            addEntity(this.messengerActor);
            this.mayorActor = ActorType.MAYOR.getNewInstance(856.0f, 324.0f, SceneType.STAGE, sceneContext);
            this.mayorActor.attachActionBubble(GameContext.instance.getActionBubble());
            this.mayorActor.actionBubble.showTalkBubble(Integer.MAX_VALUE, null);
            this.mayorActor.standWaiting(Direction.DOWN);
            addEntity(this.mayorActor);
            // Added only together with the group, so EventQuest00301 is reachable only while
            // shouldShowMayorGroup holds.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP },
                    0.0f, 532.0f, 1600.0f, 20.0f,
                    EventQuest00301.class.getName()));
        }
        else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN
                || EventParameter.instance.rememberTimeSlot == GeneralParameter.current.getEffectiveTimeSlot()) {
            // Reached when the group is absent and the time slot is either DAWN or equal to
            // EventParameter.rememberTimeSlot. In every other case lucasActor stays null.
            this.lucasActor = ActorType.LUCAS.getNewInstance(816.0f, 364.0f, SceneType.STAGE, sceneContext);
            addEntity(this.lucasActor);
            this.lucasActor.standFacing(Direction.RIGHT);
            // The branches are tried in order. First, entry 80 in progress at progress 1 gives
            // EventQuest00302. Next, entry 85 in progress at progress 11 gives EventQuest00304.
            // Then DAWN with entry 80 at progress 4 hides Lucas with no hot spot, and anything
            // else falls back to EventQuest00303. For example, entry 80 at progress 4 in a
            // remembered DAYTIME slot skips the hiding branch and lands in the fallback.
            if (EventParameter.instance.questStatusList.get(80).isInProgress() && EventParameter.instance.questStatusList.get(80).getProgress() == 1) {
                this.lucasActor.createDefaultHotSpot(EventQuest00302.class.getName(), "avenue");
            }
            else if (EventParameter.instance.questStatusList.get(85).isInProgress() && EventParameter.instance.questStatusList.get(85).getProgress() == 11) {
                // Both this branch and the fallback move Lucas from 816, 364 to x 1200; they
                // differ only in y, 584 here versus 564.
                this.lucasActor.setPosition(1200.0f, 584.0f);
                this.lucasActor.createDefaultHotSpot(EventQuest00304.class.getName(), "avenue");
            }
            else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN && EventParameter.instance.questStatusList.get(80).getProgress() == 4)
                this.lucasActor.setVisible(false);
            else {
                this.lucasActor.setPosition(1200.0f, 564.0f);
                this.lucasActor.createDefaultHotSpot(EventQuest00303.class.getName(), "avenue");
            }
        }
        // MAN_03 is created and gets its hot spot in every time slot, including DUSK, where it is
        // hidden.
        this.man03Actor = ActorType.MAN_03.getNewInstance(1056.0f, 728.0f, SceneType.STAGE, sceneContext);
        this.man03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_AvenueMan03Actor.getValue());
        // At NIGHT it stands at 1200, 384 facing right, and at DUSK it is hidden. In any other
        // slot, such as DAWN or DAYTIME, it moves to 936, 688 and wanders.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.man03Actor.setPosition(1200.0f, 384.0f);
            this.man03Actor.standFacing(Direction.RIGHT);
        }
        else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
            this.man03Actor.setVisible(false);
        }
        else {
            this.man03Actor.setPosition(936.0f, 688.0f);
            this.man03Actor.startWander(WanderMode.BOTH, 40.0f);
        }
        this.man03Actor.createDefaultHotSpot(EventQuest00305.class.getName(), null);
        addEntity(this.man03Actor);
        // WOMAN_03 is created only at DAYTIME or DAWN and CHILD_01 only at DUSK or DAYTIME. The
        // two therefore appear together only at DAYTIME, and at NIGHT neither field is set.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            (this.woman03Actor = ActorType.WOMAN_03.getNewInstance(728.0f, 480.0f, SceneType.STAGE, sceneContext)).startWander(WanderMode.VERTICAL, 40.0f);
            this.woman03Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_AvenueWoman03Actor.getValue());
            this.woman03Actor.createDefaultHotSpot(EventQuest00306.class.getName(), null);
            addEntity(this.woman03Actor);
        }
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            (this.child01Actor = ActorType.CHILD_01.getNewInstance(1120.0f, 328.0f, SceneType.STAGE, sceneContext)).walkSequence(new Direction[] {
                    Direction.DOWN,
                    Direction.LEFT,
                    Direction.UP,
                    Direction.RIGHT
            });
            // The child walks the sequence down, left, up, right given just above and carries the
            // EventQuest00307 hot spot.
            this.child01Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_AvenueChild01Actor.getValue());
            this.child01Actor.createDefaultHotSpot(EventQuest00307.class.getName(), null);
            addEntity(this.child01Actor);
        }
    }
}
