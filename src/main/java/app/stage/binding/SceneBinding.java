package app.stage.binding;

import app.hotspot.HotSpot;
import app.hotspots.StageHotSpots;
import app.interact.ShelfHotSpot;
import app.stage.MagicEffectSprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00407;

import game.GameContext;

import org.andengine.engine.Engine;

import particle.ParticleEmitter;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import stage.StageBase;

/**
 * The goblin clearing's map layer while quest 3 runs (DesertClearingGoblinStageAssets
 * .getMapLayer): the clearing's own hot spots; the cast of the camp scene EventQuest00401 plays
 * (hero, informant, friend, five guards, two goblin soldiers, the chief), its smoke, sand and
 * lightning effects, the two shelves that rise with the sand worm and the sparkle; the talkers of
 * EventQuest00402 (doorRightTexture), 00406 (the twins: wallTopBaseTexture "twin_a",
 * wallBottomBaseTexture "twin_b") and 00407 (actor); and the locket search of EventQuest00403/00404
 * (the four inspect spots, checkStatus, setActive, statusBar).
 *
 * DATA GAP: the tree lost this class. Every spot, the types of the hero, the friend, the guards and
 * the two talkers of 00402/00407, the effects' art and the status bar's look are named by no file:
 * plain placeholders (the smoke texture of the other stages, rectangles, actors of the types
 * their names and speaker strings suggest at free spots of the clearing).
 */
public final class SceneBinding extends StageBase {

    /** The clearing's own hot spots, as its plain layer places them. */
    public final StageHotSpots hotSpots = new StageHotSpots(10);

    public ActorAbstract hero;
    public ActorAbstract informant;
    public ActorAbstract friend;
    public ActorAbstract[] guards;
    public ActorAbstract[] goblins;
    public ActorAbstract chief;
    public ActorAbstract doorRightTexture;
    public ActorAbstract wallTopBaseTexture;
    public ActorAbstract wallBottomBaseTexture;
    public ActorAbstract actor;

    public ParticleEmitter smokeEffect;
    public ParticleEmitter sandEffect;
    public ParticleEmitter lightningCue;
    public ShelfHotSpot[] shelves;
    public MagicEffectSprite sparkle;
    public StatusBar statusBar;

    /** The locket search is running (EventQuest00403 step 7 to EventQuest00404 step 3). */
    public boolean active;
    /** Which of the three search spots (ash pile, skeleton, tent) have been inspected. */
    private boolean ashPileSearched;
    private boolean skeletonSearched;
    private boolean tentSearched;

    /**
     * The bar shown while the locket half is dug out (EventQuest00404): DATA GAP, a plain
     * rectangle over the player.
     */
    public static final class StatusBar {
        public final RectangleSprite bar;

        public StatusBar(final SceneContext context) {
            this.bar = new RectangleSprite(0, 0, 96, 12, context);
            this.bar.setVisible(false);
        }

        public void open() {
            final GameContext game = GameContext.instance;
            this.bar.setPosition(game.walkingStage.x, game.walkingStage.y - 24.0f);
            this.bar.setVisible(true);
        }

        public void close() {
            this.bar.setVisible(false);
        }
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        final ActorType[] types = {
                ActorType.ELF_PRINCE, ActorType.DESERT_INFORMANT, ActorType.DESERT_MAN_01, ActorType.DESERT_SOLDIER,
                ActorType.GOBLIN_A, ActorType.GOBLIN_B, ActorType.GOBLIN_CHIEF, ActorType.GOBLIN_C,
                ActorType.TWIN_A, ActorType.TWIN_B, ActorType.DESERT_MAN_02 };
        for (final ActorType type : types) {
            GameContext.instance.stageAssets.spawnActor(type, engine, resourceLoader);
        }
        this.smokeEffect = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
        this.sandEffect = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
        this.lightningCue = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
    }

    @Override
    public void onEnter(final SceneContext ctx) {
        this.hotSpots.onEnter(ctx);
        final GameContext game = GameContext.instance;

        this.hero = createActor(ActorType.ELF_PRINCE, 640.0f, 1200.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.informant = createActor(ActorType.DESERT_INFORMANT, 560.0f, 1300.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.friend = createActor(ActorType.DESERT_MAN_01, 720.0f, 1300.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.guards = new ActorAbstract[5];
        for (int i = 0; i < this.guards.length; i++) {
            this.guards[i] = createActor(ActorType.DESERT_SOLDIER, 400.0f + 120.0f * i, 1460.0f, ctx, Direction.UP, 0.0f, true, true);
        }
        this.goblins = new ActorAbstract[2];
        this.goblins[0] = createActor(ActorType.GOBLIN_A, 560.0f, 900.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.goblins[1] = createActor(ActorType.GOBLIN_B, 720.0f, 900.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.chief = createActor(ActorType.GOBLIN_CHIEF, 640.0f, 800.0f, ctx, Direction.DOWN, 0.0f, true, true);

        this.doorRightTexture = createActor(ActorType.GOBLIN_C, 880.0f, 700.0f, ctx, Direction.DOWN, 0.0f, true, true);
        this.doorRightTexture.createDefaultHotSpot(EventQuest00402.class.getName(), null);
        this.wallTopBaseTexture = createActor(ActorType.TWIN_A, 300.0f, 1100.0f, ctx, Direction.RIGHT, 0.0f, true, true);
        this.wallTopBaseTexture.createDefaultHotSpot(EventQuest00406.class.getName(), "twin_a");
        this.wallBottomBaseTexture = createActor(ActorType.TWIN_B, 300.0f, 1200.0f, ctx, Direction.RIGHT, 0.0f, true, true);
        this.wallBottomBaseTexture.createDefaultHotSpot(EventQuest00406.class.getName(), "twin_b");
        this.actor = createActor(ActorType.DESERT_MAN_02, 960.0f, 1300.0f, ctx, Direction.LEFT, 0.0f, true, true);
        this.actor.createDefaultHotSpot(EventQuest00407.class.getName(), null);

        final String search = EventQuest00403.class.getName();
        final Direction[] all = { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN };
        game.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, all, 240.0f, 700.0f, 64.0f, 40.0f, search, "ash_pile"));
        game.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, all, 1000.0f, 900.0f, 64.0f, 40.0f, search, "skeleton"));
        game.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, all, 800.0f, 1000.0f, 64.0f, 40.0f, search, "slide"));
        game.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 400.0f, 600.0f, 96.0f, 20.0f, search, "tent"));

        this.smokeEffect.addRectEmitter(640.0f, 780.0f, 160.0f, 40.0f, 4.0f, 6.0f, 20, game.foregroundLayer, ctx);
        this.sandEffect.addRectEmitter(672.0f, 1050.0f, 1344.0f, 900.0f, 8.0f, 12.0f, 40, game.foregroundLayer, ctx);
        this.lightningCue.addRectEmitter(672.0f, 200.0f, 1344.0f, 400.0f, 2.0f, 4.0f, 10, game.overlayLayer, ctx);

        // Hidden until the sand worm rises (EventQuest00401 step 39 attaches them).
        this.shelves = new ShelfHotSpot[2];
        this.shelves[0] = new ShelfHotSpot(480.0f, 1000.0f, game.stageAssets.actorSprite, ctx, 0.0f, 12.0f);
        this.shelves[1] = new ShelfHotSpot(800.0f, 1000.0f, game.stageAssets.actorSprite, ctx, 0.0f, 12.0f);
        for (final ShelfHotSpot shelf : this.shelves) {
            shelf.setVisible(false);
        }

        this.sparkle = new MagicEffectSprite(640.0f, 760.0f, game.stageAssets, ctx);
        this.sparkle.setVisible(false);
        game.foregroundLayer.attachChild(this.sparkle);

        this.statusBar = new StatusBar(ctx);
        game.overlayLayer.attachChild(this.statusBar.bar);
    }

    /**
     * Marks the spot just inspected (ash pile, skeleton or tent); the search is complete once all
     * three have been looked at: the last one holds the locket half.
     */
    public boolean checkStatus(final boolean ashPile, final boolean skeleton, final boolean tent) {
        this.ashPileSearched |= ashPile;
        this.skeletonSearched |= skeleton;
        this.tentSearched |= tent;
        return this.ashPileSearched && this.skeletonSearched && this.tentSearched;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    private static ActorAbstract release(final ActorAbstract actor) {
        if (actor != null) {
            actor.detach();
            actor.dispose();
        }
        return null;
    }

    @Override
    public void disposeActors() {
        this.hero = release(this.hero);
        this.informant = release(this.informant);
        this.friend = release(this.friend);
        this.chief = release(this.chief);
        this.doorRightTexture = release(this.doorRightTexture);
        this.wallTopBaseTexture = release(this.wallTopBaseTexture);
        this.wallBottomBaseTexture = release(this.wallBottomBaseTexture);
        this.actor = release(this.actor);
        for (final ActorAbstract[] group : new ActorAbstract[][] { this.guards, this.goblins }) {
            if (group != null) {
                for (int i = 0; i < group.length; i++) {
                    group[i] = release(group[i]);
                }
            }
        }
        if (this.shelves != null) {
            for (final ShelfHotSpot shelf : this.shelves) {
                shelf.detachSelf();
                shelf.dispose();
            }
            this.shelves = null;
        }
        if (this.sparkle != null) {
            this.sparkle.detachSelf();
            this.sparkle.dispose();
            this.sparkle = null;
        }
        if (this.statusBar != null) {
            this.statusBar.bar.detachSelf();
            this.statusBar.bar.dispose();
            this.statusBar = null;
        }
    }

    @Override
    public void releaseResources() {
        for (final ParticleEmitter emitter : new ParticleEmitter[] { this.smokeEffect, this.sandEffect, this.lightningCue }) {
            if (emitter != null) {
                emitter.stop();
            }
        }
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return this.hotSpots.getWeatherEffectType();
    }
}
