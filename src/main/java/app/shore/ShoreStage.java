/*
 * Builds the shore stage around one quest's progress, read in the constructor from a fixed entry
 * of the quest status list. loadResources and onEnter branch on the same status. An active quest
 * at stage 4 gets the full transformation cast: octopus, fishmen, a mermaid with an overlaid copy,
 * helpers, two bubble sprites, a particle effect and two sounds. Other active stages up to 9 get a
 * fishman, plus the twins at stage 7 or 8 with the required items, and a completed quest gets two
 * beach villagers. onTimeSlotChanged retints what exists, disposeActors and releaseResources free
 * it, and other callbacks reach the actors through the public fields and getters.
 */
package app.shore;

import atlas.TextureAtlas;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5101A;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5102A;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5103;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;

import app.battle.effect.EffectHelper;

import factory.TextureAtlasFactory;

import game.GameContext;
import app.hotspot.HotSpot;

import app.interact.InteractableActor;
import app.interact.InteractiveItemActor;

import app.particle.modifier.ColorLoop;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import region.TextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import graphics.SpriteFactory;

import stage.StageBase;

import options.TextureOptions;

public final class ShoreStage extends StageBase {
    /**
     * Set once in the constructor; every branch in loadResources, onEnter and getWeatherEffectType
     * reads it.
     */
    public final QuestStatus questStatus;
    /**
     * Texture atlas holding the eventSet region. It is built and loaded only for an active quest
     * at stage 4, and unloaded by releaseResources.
     */
    public TextureAtlas ambientSound;
    /**
     * Region drawn by both bubble actors; null outside the stage-4 setup.
     */
    public TextureRegion eventSet;
    /**
     * Holds two entries when built at stage 4 and is null otherwise, which is why
     * onTimeSlotChanged and disposeActors check it.
     */
    public InteractableActor[] bubbles;
    public InteractiveItemActor jarChemicalItem;
    /**
     * Created in loadResources for stage 4 only. onEnter emits from it and ShoreTaskHandler pauses
     * it, so both rely on that branch having run.
     */
    public ParticleEmitter transformEffect;
    public MusicTrack transformSoundOne;
    public MusicTrack transformSoundTwo;
    public ActorAbstract octopus;
    public ActorAbstract beachMan;
    public ActorAbstract beachWoman;
    public ActorAbstract twinA;
    public ActorAbstract twinB;
    public ActorAbstract fishman;
    public ActorAbstract fishmanTwo;
    public ActorAbstract fishmanHiddenA;
    public ActorAbstract fishmanHiddenB;
    public ActorAbstract fishmanHiddenC;
    public ActorAbstract fishmanExtra;
    public ActorAbstract harborMaster;
    public ActorAbstract runeSmith;
    public ActorAbstract mergirl;
    public ActorAbstract mermaid;
    /**
     * Second MERGIRL_MERMAID instance, attached as a child of mermaid; it is created together with
     * mermaid and exists whenever mermaid does.
     */
    public ActorAbstract mermaidCopy;

    /** The mermaid, under the name TaskDispatcher's kind 1 reads it by. */
    public ActorAbstract getMainActor() {
        return this.mermaid;
    }

    /** The mermaid's overlaid copy, under the name TaskDispatcher's kind 1 reads it by. */
    public ActorAbstract getGuideActor() {
        return this.mermaidCopy;
    }
    /**
     * The list entry is fetched once here, and the stage keeps that same object for all later
     * checks.
     */
    public ShoreStage() {
        this.questStatus = EventParameter.instance.questStatusList.get(0x5B);
    }

    @Override
    public void onEnter(SceneContext scene) {
        GameContext.instance.hotSpots.add(new HotSpot(
            HotSpotTriggerType.TRIGGER_USE_BUTTON2,
            new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
            734.0f, 774.0f, 142.0f, 64.0f,
            Event5101A.class.getName()
        ));

        if (QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue()) {
            ((ShoreStageAssets) GameContext.instance.stageAssets).fishmanActor.createHotSpot(
                Event5102A.class.getName(),
                new Direction[] {Direction.LEFT, Direction.UP},
                null
            );
        } else {
            ((ShoreStageAssets) GameContext.instance.stageAssets).fishmanActor.setVisible(false);
        }

        GameContext.instance.hotSpots.add(new HotSpot(
            HotSpotTriggerType.TRIGGER_TALK_BUTTON,
            new Direction[] {Direction.UP},
            450.0f, 300.0f, 340.0f, 40.0f,
            Event5103.class.getName(),
            null
        ));

        // The stage-4 test comes first, so the next branch covers active stages other than 4 up to
        // 9. Active stages above 9 create no fishman but still reach the jar check below.
        QuestStatus status = this.questStatus;
        if (status.isQuestActive()) {
            if (status.getQuestStage() == 4) {
                // Every actor here needs assets spawned in the matching branch of loadResources.
                // transformEffect and eventSet, used further down, are also built only there, so
                // changing either test alone leaves them null.
                this.octopus = StageBase.createActor(ActorType.OCTOPUS, 252.0f, 652.0f, scene, Direction.DOWN, 0.0f, true, false);
                this.fishman = StageBase.createActor(ActorType.FISHMAN, 264.0f, 800.0f, scene, Direction.UP, 0.0f, true, true);
                this.fishmanTwo = StageBase.createActor(ActorType.FISHMAN, 380.0f, 800.0f, scene, Direction.UP, 0.0f, true, true);
                // These three fishmen start at the origin, hidden and without a facing direction.
                this.fishmanHiddenA = StageBase.createActor(ActorType.FISHMAN, 0.0f, 0.0f, scene, null, 0.0f, false, true);
                this.fishmanHiddenA.setVisible(false);
                this.fishmanHiddenB = StageBase.createActor(ActorType.FISHMAN, 0.0f, 0.0f, scene, null, 0.0f, false, true);
                this.fishmanHiddenB.setVisible(false);
                this.fishmanHiddenC = StageBase.createActor(ActorType.FISHMAN, 0.0f, 0.0f, scene, null, 0.0f, false, true);
                this.fishmanHiddenC.setVisible(false);
                this.fishmanExtra = StageBase.createActor(ActorType.FISHMAN, 0.0f, 0.0f, scene, null, 0.0f, false, true);
                this.mergirl = StageBase.createActor(ActorType.MERGIRL, 0.0f, 0.0f, scene, null, 0.0f, true, true);
                this.mergirl.setVisible(false);
                this.mermaid = StageBase.createActor(ActorType.MERGIRL_MERMAID, 0.0f, 0.0f, scene, null, 0.0f, false, false);
                this.mermaid.setBasePosition(770, 771);
                this.mermaid.setVisible(false);
                // The copy is made straight from ActorType instead of StageBase.createActor. It is
                // then given the mermaid's base position and attached as its child, so it is drawn
                // and moved with the mermaid until MermaidExitHandler hides it.
                this.mermaidCopy = ActorType.MERGIRL_MERMAID.getNewInstance(0.0f, 0.0f, SceneType.STAGE, scene);
                this.mermaidCopy.setScale(1.0f);
                this.mermaidCopy.setBasePosition(770, 771);
                this.mermaid.attachChild(this.mermaidCopy);
                // particle effect centred on the mermaid
                ParticleEmitter emitter = this.transformEffect;
                // The emission point is offset by half the mermaid's width and half its height,
                // and the mermaid itself is passed along. For a 64 by 96 actor the offsets are 32
                // and 48.
                float effectHeight = this.mermaid.width * 0.5f;
                float effectHeight2 = this.mermaid.height * 0.5f;
                emitter.emitFrom(effectHeight, effectHeight2, 25.0f, 35.0f, 55, this.mermaid, scene);
                EffectHelper.addPositionEffectZero(0.0f, 0.0f, this.transformEffect.getEffect(0));
                EffectHelper.addFadeEffectFalse(-62.0f, 62.0f, -62.0f, 62.0f, this.transformEffect.getEffect(0));
                EffectHelper.addMoveEffect(1.0f, 1.0f, this.transformEffect.getEffect(0));
                EffectHelper.addPositionEffectTwo(0.15f, 0.15f, this.transformEffect.getEffect(0));
                EffectHelper.addRectEffect(0.4f, 0.6f, 0.0f, 0.6f, this.transformEffect.getEffect(0));
                EffectHelper.addRectEffect(0.75f, 1.0f, 0.6f, 0.0f, this.transformEffect.getEffect(0));
                this.transformEffect.getEffect(0).addModifier(new ColorLoop(0.5f, 0.83921569f, 1.0f, 0.90980393f, 1.0f, 0.29803923f, 1.0f));
                this.harborMaster = StageBase.createActor(ActorType.HARBOR_MASTER, 0.0f, 0.0f, scene, null, 0.0f, true, true);
                this.harborMaster.setVisible(false);
                this.runeSmith = StageBase.createActor(ActorType.RUNE_SMITH, 0.0f, 0.0f, scene, null, 0.0f, true, true);
                this.runeSmith.setVisible(false);
                // Both bubbles draw the eventSet region at x 332, one at y 766 and the other at y
                // 848.
                this.bubbles = new InteractableActor[2];
                this.bubbles[0] = new InteractableActor(332.0f, 766.0f, this.eventSet, scene, 0.0f, 18.0f);
                this.bubbles[1] = new InteractableActor(332.0f, 848.0f, this.eventSet, scene, 0.0f, 18.0f);
                InteractableActor[] arr = this.bubbles;
                for (InteractableActor b : arr) {
                    // 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA factors,
                    // giving ordinary alpha blending. Each sprite is then doubled in size, hidden
                    // and added to the stage.
                    b.blendFunctionSource = 770;
                    b.blendFunctionDestination = 771;
                    b.setHeightOffset(0.0f);
                    b.setScale(2.0f);
                    b.setVisible(false);
                    StageBase.addToStage(b);
                }
                // Event-triggered hotspot for EventQuest00402, reachable from all four directions.
                GameContext.instance.hotSpots.add(new HotSpot(
                    HotSpotTriggerType.TRIGGER_EVENT,
                    new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT},
                    0.0f, 904.0f, 652.0f, 16.0f,
                    EventQuest00402.class.getName()
                ));
                // The sounds are created only in this branch, and disposeActors frees them.
                this.transformSoundOne = new MusicTrack("effect/mermaid_transform1.ogg", false, false, 1.2f);
                this.transformSoundTwo = new MusicTrack("effect/mermaid_transform2.ogg", false, false, 1.2f);
            } else if (status.getQuestStage() <= 9) {
                // At the other active stages up to 9, one fishman stands at a fixed spot facing
                // left, with a default hotspot for EventQuest00405.
                this.fishman = StageBase.createActor(ActorType.FISHMAN, 712.0f, 428.0f, scene, Direction.LEFT, 30.0f, false, true);
                this.fishman.createDefaultHotSpot(EventQuest00405.class.getName(), null);
                // Twins appear only at stage 7 or 8 and only with the required items, so stage 7
                // without them creates neither. This matches the asset check in loadResources.
                if (status.getQuestStage() == 7 || status.getQuestStage() == 8) {
                    if (status.hasRequiredItems()) {
                        this.twinA = StageBase.createActor(ActorType.TWIN_A, 152.0f, 960.0f, scene, Direction.DOWN, 0.0f, false, false);
                        this.twinA.createHotSpot(
                            EventQuest00406.class.getName(),
                            new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN},
                            null
                        );
                        this.twinB = StageBase.createActor(ActorType.TWIN_B, 224.0f, 960.0f, scene, Direction.DOWN, 0.0f, false, false);
                        this.twinB.createHotSpot(
                            EventQuest00407.class.getName(),
                            new Direction[] {Direction.LEFT, Direction.UP, Direction.DOWN},
                            null
                        );
                    }
                }
            }
            // The jar is built at any active stage while its taken flag is false, including stage
            // 4 and stages above 9. It stays hidden below stage 6: stage 5 creates it invisible,
            // and stage 6 shows it.
            if (!QuestFlagManager.QuestFlagBooleanType.QUEST091_SHORE_IsJarChemicalTaken.getValue()) {
                this.jarChemicalItem = new InteractiveItemActor(572.0f, 812.0f, scene);
                this.jarChemicalItem.icon.setInventoryType(InventoryType.ITEM_QT_JarChemical);
                this.jarChemicalItem.setHotspot(EventQuest00403.class.getName(), null, null);
                StageBase.addToStage(this.jarChemicalItem);
                if (status.getQuestStage() < 6) {
                    this.jarChemicalItem.setVisible(false);
                }
            }
        } else if (status.isQuestCompleted()) {
            // A quest that is neither active nor completed falls through both branches and gets
            // only the three hotspots above.
            this.beachMan = StageBase.createActor(ActorType.BEACH_MAN_04, 644.0f, 248.0f, scene, Direction.UP, 0.0f, false, false);
            // Both villagers take their tint from quest colour flags.
            this.beachMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ShoreBeachMan04Actor.getValue());
            this.beachMan.createHotSpot(
                EventQuest00408.class.getName(),
                new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP},
                null
            );
            this.beachWoman = StageBase.createActor(ActorType.BEACH_WOMAN_02, 564.0f, 412.0f, scene, null, 40.0f, false, false);
            this.beachWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ShoreBeachWoman02Actor.getValue());
            this.beachWoman.createDefaultHotSpot(EventQuest00409.class.getName(), null);
        }
    }

    @Override
    public void loadResources(Engine engine, ResourceLoader loader) {
        QuestStatus status = this.questStatus;
        // This branch chain has to match loadActors. Here the second branch also checks
        // isQuestActive, so only an active quest with stage at most 9 loads the fishman assets.
        if (status.isQuestActive() && status.getQuestStage() == 4) {
            // The 25 by 50 atlas is created, the platform image is placed at its origin, and the
            // atlas is loaded before any bubble uses the region.
            this.ambientSound = TextureAtlasFactory.createAtlas(engine, 25, 50, TextureOptions.DEFAULT);
            this.eventSet = SpriteFactory.createRegion(
                this.ambientSound, loader, "stage/quest/q004_octopus_platform.png", 0, 0
            );
            this.ambientSound.load();
            // Spawns assets for each actor type that the stage-4 branch of onEnter creates;
            // MERGIRL_MERMAID covers both the mermaid and its copy.
            StageAssetAbstract assets = GameContext.instance.stageAssets;
            assets.spawnActor(ActorType.FISHMAN, engine, loader);
            assets.spawnActor(ActorType.HARBOR_MASTER, engine, loader);
            assets.spawnActor(ActorType.OCTOPUS, engine, loader);
            assets.spawnActor(ActorType.RUNE_SMITH, engine, loader);
            assets.spawnActor(ActorType.MERGIRL, engine, loader);
            assets.spawnActor(ActorType.MERGIRL_MERMAID, engine, loader);
            // The emitter is built here and then set up and emitted from in onEnter.
            this.transformEffect = new ParticleEmitter("stage/quest/q004_transform_bit.png", 60, 60, TextureOptions.PARTICLE, engine, loader);
        } else if (status.isQuestActive() && status.getQuestStage() <= 9) {
            GameContext.instance.stageAssets.spawnActor(ActorType.FISHMAN, engine, loader);
            if (status.getQuestStage() == 7 || status.getQuestStage() == 8) {
                if (status.hasRequiredItems()) {
                    GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_A, engine, loader);
                    GameContext.instance.stageAssets.spawnActor(ActorType.TWIN_B, engine, loader);
                }
            }
        } else if (status.isQuestCompleted()) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_04, engine, loader);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, loader);
        }
    }

    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot) {
        // Night uses the stage assets' shared blend colour, and any other slot uses Color.a. Only
        // the bubbles and the jar are retinted; the quest actors keep their colour.
        Color tint = (timeSlot == TimeSlot.NIGHT) ? StageAssetAbstract.blendColor : Color.a;
        // The null checks are needed because bubbles exist only after stage-4 setup, and the jar
        // only while it has not been taken.
        if (this.bubbles != null) {
            for (InteractableActor b : this.bubbles) {
                b.setColor(tint);
            }
        }
        if (this.jarChemicalItem != null) {
            this.jarChemicalItem.setTint(tint);
        }
    }

    @Override
    public void disposeActors() {
        // Each bubble is detached, disposed and cleared, then the array itself is dropped, so a
        // second call skips this block.
        if (this.bubbles != null) {
            for (int i = 0; i < this.bubbles.length; i++) {
                this.bubbles[i].detachSelf();
                this.bubbles[i].dispose();
                this.bubbles[i] = null;
            }
            this.bubbles = null;
        }
        if (this.jarChemicalItem != null) {
            this.jarChemicalItem.detachSelf();
            this.jarChemicalItem.dispose();
            this.jarChemicalItem = null;
        }
        // The emitter is disposed here, while the atlas loaded with it is unloaded only in
        // releaseResources.
        if (this.transformEffect != null) {
            this.transformEffect.dispose();
            this.transformEffect = null;
        }
        if (this.octopus != null) {
            this.octopus.detach();
            this.octopus.dispose();
            this.octopus = null;
        }
        if (this.beachMan != null) {
            this.beachMan.detach();
            this.beachMan.dispose();
            this.beachMan = null;
        }
        if (this.beachWoman != null) {
            this.beachWoman.detach();
            this.beachWoman.dispose();
            this.beachWoman = null;
        }
        if (this.twinA != null) {
            this.twinA.detach();
            this.twinA.dispose();
            this.twinA = null;
        }
        if (this.twinB != null) {
            this.twinB.detach();
            this.twinB.dispose();
            this.twinB = null;
        }
        if (this.mergirl != null) {
            this.mergirl.detach();
            this.mergirl.dispose();
            this.mergirl = null;
        }
        // The copy is reached through the mermaid check because both are created together. It is
        // detached and disposed first, while its parent still exists.
        if (this.mermaid != null) {
            this.mermaidCopy.detach();
            this.mermaidCopy.dispose();
            this.mermaidCopy = null;
            this.mermaid.detach();
            this.mermaid.dispose();
            this.mermaid = null;
        }
        if (this.fishman != null) {
            this.fishman.detach();
            this.fishman.dispose();
            this.fishman = null;
        }
        if (this.fishmanTwo != null) {
            this.fishmanTwo.detach();
            this.fishmanTwo.dispose();
            this.fishmanTwo = null;
        }
        if (this.fishmanHiddenA != null) {
            this.fishmanHiddenA.detach();
            this.fishmanHiddenA.dispose();
            this.fishmanHiddenA = null;
        }
        if (this.fishmanHiddenB != null) {
            this.fishmanHiddenB.detach();
            this.fishmanHiddenB.dispose();
            this.fishmanHiddenB = null;
        }
        if (this.fishmanHiddenC != null) {
            this.fishmanHiddenC.detach();
            this.fishmanHiddenC.dispose();
            this.fishmanHiddenC = null;
        }
        if (this.fishmanExtra != null) {
            this.fishmanExtra.detach();
            this.fishmanExtra.dispose();
            this.fishmanExtra = null;
        }
        if (this.harborMaster != null) {
            this.harborMaster.detach();
            this.harborMaster.dispose();
            this.harborMaster = null;
        }
        if (this.runeSmith != null) {
            this.runeSmith.detach();
            this.runeSmith.dispose();
            this.runeSmith = null;
        }
        // The sounds exist only after stage-4 setup, and nulling them lets the next load create
        // fresh ones.
        if (this.transformSoundOne != null) {
            this.transformSoundOne.dispose();
            this.transformSoundOne = null;
        }
        if (this.transformSoundTwo != null) {
            this.transformSoundTwo.dispose();
            this.transformSoundTwo = null;
        }
    }

    @Override
    public void releaseResources() {
        // The atlas exists only if loadResources took the stage-4 branch; nulling it makes a
        // repeated call do nothing.
        if (this.ambientSound != null) {
            this.ambientSound.unload();
            this.ambientSound = null;
        }
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        // Any quest not yet completed, including one never started, gets normal weather. Once it
        // is completed, the stage returns null, as the beach variant always does.
        if (!this.questStatus.isQuestCompleted()) {
            return WeatherEffectType.NORMAL;
        }
        return null;
    }
}
