/*
 * Base for battle visual effects: subclasses supply their sound types, sprites and the drawing in
 * playEffect or playEffectOnTarget, while the final methods here decide whether and where an
 * effect plays. Callers enter through start, which takes coordinates and actors, or through
 * startEffect, which works out the actor and aim from the scene. Both store the EffectParams in
 * battleInfo first, then filterTargets trims its damage parts; if nothing is left,
 * setBattleActive(false) gives the queue back instead of playing. Initialization is lazy and runs
 * once per instance, registering sound types before sprites are created. The static helpers other
 * than playTimedEffect and addArcEffect act on the BattleScene.instance singleton, so they need a
 * live battle scene.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

import app.text.GameHelper;
import app.battle.control.BattleScene;
import entity.EventData;
import scene.SceneContext;
import app.ui.ArcEffect;
import resource.ResourceLoader;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class BattleEffect {
    /**
     * The acting actor: startEffect looks it up by slot, while start takes it from the caller.
     */
    public com.torrono.beyondcode.brinolin.battle.actor.BattleActor actor;
    /**
     * Aim of the current play; startEffect sets it to null when it aims at a fixed screen point
     * instead of an actor.
     */
    public com.torrono.beyondcode.brinolin.battle.actor.BattleActor target;
    /**
     * Parameters of the current play; filterTargets and createEffectForTypes read it directly, so
     * start or startEffect must have set it first.
     */
    public EffectParams battleInfo;
    /**
     * Guards initialize so that registration and sprite creation happen only once for this
     * instance.
     */
    public boolean initialized = false;

    public static void setBattleActive(boolean active) {
        // Every early exit in this class calls this with false, so control goes back to the queue
        // instead of an effect playing.
        BattleScene.instance.actorSet.advanceQueue(active);
    }

    public static BattleEffect findHandler(EffectType id) {
        // Linear search through the scene's effect list: the first effect whose handles(id) is
        // true wins, so list order settles overlaps, and null means no effect claims the id.
        for (BattleEffect sprite : BattleScene.instance.actorSet.effects) {
            if (sprite.handles(id)) {
                return sprite;
            }
        }
        return null;
    }

    public static app.music.MusicTrack findEffectMusic(GameEffectType id) {
        com.torrono.beyondcode.brinolin.battle.BattleGameMusic manager = BattleScene.instance.musicManager;
        ArrayList effectTypes = manager.effectTypes;
        // Music is returned only for an id the manager lists in effectTypes; an unlisted id yields
        // null without getEffectMusic being asked.
        for (int i = 0; i < effectTypes.size(); i++) {
            if (((GameEffectType) effectTypes.get(i)).equals(id)) {
                return manager.getEffectMusic(id);
            }
        }

        return null;
    }

    public static void playEffectMusic(GameEffectType id) {
        BattleScene.instance.musicManager.play(id);
    }

    /** As playEffectMusic (the portal cone's attack sound, billing.DispatchCallback kinds 13 and 14). */
    public static void playSound(GameEffectType id) {
        playEffectMusic(id);
    }

    /**
     * Switches the cone attack's sound (ATK_CONE01, started when the cone's projectile starts) on or
     * off; billing.DispatchCallback kind 13 switches it off when a non-repeating ATTACKCONE1_2 ends.
     */
    public static void setLoopingSound(boolean on) {
        if (on) {
            playEffectMusic(GameEffectType.ATK_CONE01);
        } else {
            removeEffectMusic(GameEffectType.ATK_CONE01);
        }
    }

    /** As setBattleActive (the status effects' end, billing.MultiCallback kinds 20/22). */
    public static void setActive(boolean active) {
        setBattleActive(active);
    }

    /** endBattle under the name billing.MultiCallback kinds 20/22 apply the effect's targets by (as EventCallback's timeout does after applyToTargets). */
    public static void refresh() {
        endBattle();
    }

    /** As playEffectMusic (the moon sickle's path start, EffectCallbackWrapper). */
    public static void playEffectMusic_n(GameEffectType id) {
        playEffectMusic(id);
    }

    public static void removeEffectMusic(GameEffectType id) {
        BattleScene.instance.musicManager.stop(id);
    }

    public static void endBattle() {
        BattleScene.instance.actorSet.applyEffectTargets();
    }

    /** endBattle under the name the element effects use. */
    public static void clearEffects() {
        endBattle();
    }

    public static void playTimedEffect(float duration, final com.torrono.beyondcode.brinolin.common.ActionListener callback) {
        // onStart fires at once, before the timer exists; the same callback then rides on a
        // TimedAction through ListenerTimerCallback kind 1, with the duration first passed through
        // BattleParameter.scaleValue.
        callback.onStart();
        GameHelper.instance.engine.c(new timer.TimedAction(BattleParameter.scaleValue(duration, false), false,
                new com.torrono.beyondcode.brinolin.common.ListenerTimerCallback(1, callback)));
    }

    public static void addArcEffect(EventData event,
                                    float startX, float startY, float endX, float endY, float duration,
                                    com.torrono.beyondcode.brinolin.common.ActionListener callback) {
        // Add in arc effect
        float height = 90.0f - (Math.abs(endX - startX) / 300.0f) * (90.0f - 4.5f);
        // Height starts at 90 and drops by 85.5 for every 300 units of horizontal distance (100
        // apart gives 90 - 28.5 = 61.5, 300 apart would give 4.5); this floor holds it at 45,
        // reached at about 158 units apart, so every wider throw uses the same 45-high arc.
        if (height < 45.0f) {
            height = 45.0f;
        }

        // The event sprite is placed at the arc's start point before the ArcEffect is attached;
        // the callback reaches it wrapped in ListenerModifierCallback kind 8.
        event.setPosition(startX, startY);
        event.add(new ArcEffect(duration, startX, startY, endX, endY, height,
                new app.action.ListenerModifierCallback(8, callback)));
    }

    /**
     * initialize registers these types with the music manager and may add them to its active list;
     * the active-list step skips a null array.
     */
    public abstract GameEffectType[] getEffectTypes();

    /**
     * findHandler relies on this to pick the effect for an id.
     */
    public abstract boolean handles(EffectType id);

    /**
     * Called only from initialize, after the sound types are registered.
     */
    public abstract void createSprites(org.andengine.engine.Engine engine, ResourceLoader loader);

    /**
     * startEffect calls this right after a lazy initialize.
     */
    public abstract void setupScene(SceneContext scene);

    /**
     * start ignores the boolean result, while startEffect returns it to its caller.
     */
    public abstract boolean playEffect(float startX, float startY, float endX, float endY, EffectType id, EventData event,
                                       boolean aboveEffects, com.torrono.beyondcode.brinolin.common.ActionListener callback);

    /**
     * startEffect uses this when the aim is an actor, after target has been picked.
     */
    public abstract boolean playEffectOnTarget(EffectType id, EventData event, boolean aboveEffects,
                                               com.torrono.beyondcode.brinolin.common.ActionListener callback);

    public abstract void reset();

    public abstract void release();

    /**
     * Drops damage parts that can no longer show on their target and reports whether any remain.
     * keys and partLists are parallel lists, where each key is a side compared with
     * target.getSide(); with no part lists there is nothing to filter, and the answer is true.
     */
    public final boolean filterTargets() {
        if (!battleInfo.partLists.isEmpty()) {
            // maxFrames serves as the target id for collectTargets, the same value startEffect
            // branches on.
            int frames = battleInfo.maxFrames;
            // peek targets
            ArrayList<com.torrono.beyondcode.brinolin.battle.actor.BattleActor> targets =
                    BattleScene.instance.collectTargets(frames, true);
            boolean updateFound = false;

            for (com.torrono.beyondcode.brinolin.battle.actor.BattleActor target : targets) {
                if (target != null) {
                    // The effect type is the same for every target, so an ignore-on-defeat effect
                    // returns true at the first non-null target before any part is touched.
                    if (battleInfo.effectType.isIgnoreOnDefeat()) {
                        return true;
                    }

                    // find active sub effects for this target
                    if (!battleInfo.partLists.isEmpty()) {
                        // Walks backwards so that removing an entry does not shift indices still
                        // to be visited.
                        for (int keyIndex = battleInfo.keys.size() - 1; keyIndex >= 0; keyIndex--) {
                            if ((int) battleInfo.keys.get(keyIndex) == target.getSide()) {
                                DamageEntry[] parts = battleInfo.partLists.get(keyIndex);

                                // check for damage number & death
                                ArrayList<DamageEntry> partList = new ArrayList<>();

                                for (DamageEntry part : parts) {
                                    // A dead target keeps only parts that show a damage number,
                                    // and a living one keeps every part; for example, [hit with
                                    // number, buff without] on a dead target leaves just [hit] and
                                    // marks an update.
                                    if (!part.type.hasDamageNumber() && target.isDead()) {
                                        continue;
                                    }

                                    partList.add(part);
                                }

                                if (partList.size() != parts.length) {
                                    updateFound = true;
                                }

                                if (partList.isEmpty()) {
                                    // Both lists lose the same index so they stay aligned.
                                    battleInfo.keys.remove(keyIndex);
                                    battleInfo.partLists.remove(keyIndex);
                                } else {
                                    battleInfo.partLists.set(keyIndex, partList.toArray(new DamageEntry[0]));
                                }
                            }
                        }
                    }
                }
            }

            if (updateFound) {
                // The part maximum is recomputed only when at least one part was dropped.
                battleInfo.computeMaxParts();
            }

            // False means every part was filtered out, which both start paths treat as nothing to
            // play.
            return battleInfo.partLists.isEmpty() == false;
        }

        return true;
    }

    /** createEffect under the name the flutter / echo effects call it by. */
    public final com.torrono.beyondcode.brinolin.common.ActionListener createEffectCallback(EffectType id,
            com.torrono.beyondcode.brinolin.battle.actor.BattleActor player, boolean hideMessage, boolean useStartMusicVol,
            boolean hideActorMessage, boolean startActorPause, GameEffectType playEffectMusic, boolean checkFxVolume,
            com.torrono.beyondcode.brinolin.common.ActionListener callback, final boolean stopEffectMusicOnFinish, final boolean last) {
        return createEffect(id, player, hideMessage, useStartMusicVol, hideActorMessage, startActorPause, playEffectMusic, checkFxVolume,
                callback, stopEffectMusicOnFinish, last);
    }

    public final com.torrono.beyondcode.brinolin.common.ActionListener createEffect(EffectType id,
                                                                                 com.torrono.beyondcode.brinolin.battle.actor.BattleActor player, boolean hideMessage, boolean useStartMusicVol,
                                                                                 boolean hideActorMessage, boolean startActorPause, GameEffectType playEffectMusic,
                                                                                 boolean checkFxVolume, com.torrono.beyondcode.brinolin.common.ActionListener callback, final boolean stopEffectMusicOnFinish,
                                                                                 final boolean stopEffectMusicOnComplete) {
        return createEffectForTypes(new EffectType[] { id }, player, hideMessage, useStartMusicVol, hideActorMessage,
                startActorPause, playEffectMusic, checkFxVolume, callback, stopEffectMusicOnFinish, stopEffectMusicOnComplete);
    }

    public final com.torrono.beyondcode.brinolin.common.ActionListener createEffectForTypes(final EffectType[] ids,
                                                                                         final com.torrono.beyondcode.brinolin.battle.actor.BattleActor player, final boolean hideMessage,
                                                                                         final boolean useStartMusicVol, final boolean hideActorMessage,
                                                                                         final boolean startActorPause, final GameEffectType playEffectMusic,
                                                                                         final boolean checkFxVolume, final com.torrono.beyondcode.brinolin.common.ActionListener callback, final boolean stopEffectMusicOnFinish,
                                                                                         final boolean stopEffectMusicOnComplete) {
        // When this effect's current type is not among ids, the caller's callback comes back
        // unwrapped, and the flags passed here go unused for that call.
        if (!Arrays.asList(ids).contains(battleInfo.effectType)) {
            return callback;
        }

        return new EffectCallback2(this, stopEffectMusicOnFinish, stopEffectMusicOnComplete, hideMessage,
                hideActorMessage, player, useStartMusicVol, startActorPause, checkFxVolume, playEffectMusic, callback);
    }

    /** initialize under the name a battle's start (TaskRunnable kind 2) loads each possible effect by. */
    public final void load(org.andengine.engine.Engine game, ResourceLoader resources, boolean assignMusicSet) {
        initialize(game, resources, assignMusicSet);
    }

    public final void initialize(org.andengine.engine.Engine game, ResourceLoader resources, boolean assignMusicSet) {
        if (!initialized) {
            // The flag is set before any work, so a second call returns at once; sound types are
            // registered before any sprite exists.
            initialized = true;
            BattleScene.instance.musicManager.register(getEffectTypes());

            if (assignMusicSet) {
                // add this effect's types to the manager's list, skipping ones already present
                com.torrono.beyondcode.brinolin.battle.BattleGameMusic manager = BattleScene.instance.musicManager;
                GameEffectType[] types = getEffectTypes();
                ArrayList activeTypes = manager.activeEffectTypes;
                // A null type array skips the active-list step, so no types are added to it.
                if (types != null) {
                    for (GameEffectType type : types) {
                        if (!activeTypes.contains(type)) {
                            activeTypes.add(type);
                        }
                    }
                }
            }

            // Sprites are built last, after all the sound bookkeeping.
            createSprites(game, resources);
        }
    }

    /** start under the name the chained pin / beam listeners launch a follow-up effect by. */
    public final void launchEffect(float startX, float startY, float endX, float endY, com.torrono.beyondcode.brinolin.battle.actor.BattleActor player,
                                   com.torrono.beyondcode.brinolin.battle.actor.BattleActor target, EffectParams params, EffectType id, EventData event,
                                   boolean aboveEffects, com.torrono.beyondcode.brinolin.common.ActionListener callback) {
        start(startX, startY, endX, endY, player, target, params, id, event, aboveEffects, callback);
    }

    public final void start(float startX, float startY, float endX, float endY, com.torrono.beyondcode.brinolin.battle.actor.BattleActor player,
                            com.torrono.beyondcode.brinolin.battle.actor.BattleActor target, EffectParams params, EffectType id, EventData event,
                            boolean aboveEffects, com.torrono.beyondcode.brinolin.common.ActionListener callback) {
        // The fields are stored before filterTargets runs, because it reads battleInfo; actor and
        // target come straight from the caller here.
        battleInfo = params;
        actor = player;
        this.target = target;

        if (filterTargets()) {
            // playEffect's result is dropped; a filter that leaves nothing releases the queue
            // instead of playing.
            playEffect(startX, startY, endX, endY, id, event, aboveEffects, callback);
        } else {
            setBattleActive(false);
        }
    }

    public final boolean startEffect(EffectParams params, EffectType id, EventData event,
                                     boolean aboveEffects, com.torrono.beyondcode.brinolin.common.ActionListener callback) {
        // Lazy path: an effect that was never loaded is initialized with the shared engine and
        // activity, with assignMusicSet true so its types join the active list, and then gets its
        // scene.
        if (!initialized) {
            initialize(GameHelper.instance.engine, GameHelper.instance.activity, true);
            setupScene(GameHelper.instance.engine.p);
        }

        battleInfo = params;
        // The actor is taken from the slot named by the frames value of the actor set's current
        // effect.
        actor = BattleEffectQueue.getActorBySlot(BattleScene.instance.actorSet.currentEffect.frames);

        // When the filter empties the targets, the queue is released and the method still reports
        // true.
        if (!filterTargets()) {
            setBattleActive(false);
            return true;
        }

        // maxFrames picks the aim; for example, 3 picks an actor target, while -2 aims from the
        // actor's top-right corner to (520, 240).
        final int targetId = battleInfo.maxFrames;
        boolean result;

        // actor targets use the picked target; other negative ids aim at fixed screen positions
        if (targetId == -1 || targetId == -4
                || (targetId >= 0 && targetId < 6)) {
            // The actor set chooses the target before playEffectOnTarget runs, since that method
            // reads target.
            target = BattleScene.instance.actorSet.pickTarget();
            result = playEffectOnTarget(id, event, aboveEffects, callback);
        } else if (targetId == -2) {
            target = null;
            // The path runs from the actor's right and top bounds to a fixed screen point, with no
            // actor as target.
            result = playEffect(actor.getRightBound(), actor.getTopBound(), 520.0f,
                    240.0f, id, event, aboveEffects, callback);
        } else if (targetId == -3) {
            target = null;
            result = playEffect(actor.getRightBound(), actor.getTopBound(), 400.0f,
                    240.0f, id, event, aboveEffects, callback);
        } else if (targetId == -5) {
            target = null;
            // The end point is 20 units right of the hero actor's right bound, level with its top
            // bound.
            result = playEffect(actor.getRightBound(), actor.getTopBound(),
                    BattleScene.instance.heroActor.getRightBound() + 20.0f,
                    BattleScene.instance.heroActor.getTopBound(), id, event, aboveEffects, callback);
        } else {
            // Any other id, such as 6 or -6, plays nothing, releases the queue and reports true.
            setBattleActive(false);
            result = true;
        }

        return result;
    }
}
