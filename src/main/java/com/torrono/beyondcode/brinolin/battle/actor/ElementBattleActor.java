/*
 * Drives a passive battle actor that collects elements into a BattleActionScript used as a pair of
 * element slots. Hits are cut to 1 and only record the attacker in pendingIndex and a damage type
 * in pendingDamageType. prepareAction then either stores that type as an element or has the
 * OctopusActor in enemy slot 1 react. setVisible2 uses a repeated qualifying hit to play a cooking
 * animation for the stored element, executeAction picks idle frames by how many elements are
 * stored, and resetElements empties the slots. pendingIndex uses Integer.MIN_VALUE to mean no
 * pending attacker.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ElementType;

import scene.SceneContext;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import scene.Scene;
import geometry.TiledTextureRegion;

public final class ElementBattleActor extends EnemyAbstract {

    /**
     * Source actor id of the last hit, or Integer.MIN_VALUE when none; takeDamage sets it, and
     * notifyTarget and setVisible2 clear it.
     */
    public int pendingIndex;
    /**
     * Damage type captured by reduceByDefense, used and then cleared by prepareAction.
     */
    public DamageType pendingDamageType;
    /**
     * Set by the first qualifying setVisible2 call so that the next one plays the cooking
     * animation; prepareAction clears it whenever one element is stored, before it tries to add
     * another.
     */
    public boolean primed;
    /**
     * callback is read as the first stored element and target as the second.
     */
    public BattleActionScript elementPair;
    /** Whether the platform can take an ingredient (EnemyType sets it when the platform is created). */
    public boolean available;


    @Override
    public void performAction(ActionCallback callback, boolean allowMultiTarget) {
        callback.onComplete();
    }

    @Override
    public void prepareAction() {
        BattleActionScript elemBox = this.elementPair;
        // Only actor ids 0 and 2 act here; any other id just clears the pending damage type below.
        switch (actorId) {
        case 0:
            // With two elements already stored no case matches, so nothing is added.
            switch (elemBox.elementCount()) {

            case 0:
                // The result of tryAddElement decides between taking the type into the slots and
                // passing the recorded attacker to the octopus with clear set to false.
                if (elemBox.tryAddElement(pendingDamageType)) {
                    element1 = (ElementType) elemBox.callback;
                    element2 = ElementType.NEUTRAL;
                    pendingDamageType = null;

                } else {
                    notifyTarget(pendingIndex, false);
                }

                break;

            case 1:
                primed = false;
                if (elemBox.tryAddElement(pendingDamageType)) {

                    element1 = (ElementType) elemBox.callback;
                    element2 = (ElementType) elemBox.target;
                    pendingDamageType = null;

                } else {
                    notifyTarget(pendingIndex, false);
                }
                break;
            }
            break;

        case 2:
            // Actor 2 reacts only to a recorded attacker id below zero, and asks the octopus to
            // react with clear set to true.
            if ((pendingIndex != Integer.MIN_VALUE) && (pendingIndex < 0)) {
                notifyTarget(pendingIndex, true);
            }
            break;
        }

        // Cleared on every path so that a type captured in this round is not reused in the next.
        pendingDamageType = null;
    }

    @Override
    public void executeAction() {

        ActorAttackCallback cb = new ActorAttackCallback(this, 19);
        BattleActionScript elemBox = this.elementPair;
        int sequence[] = null;

        // A count of zero, or any other count, uses plain frames 0 to 2. One or two elements pick
        // a three-frame set from the first element; for example, one FIRE element gives frames 9
        // to 11 and two give 12 to 14.
        switch (elemBox.elementCount()) {

        case 2:

            switch ((ElementType) (elemBox.callback)) {

            case FIRE:
                sequence = new int[] {12,13,14};
                break;

            case WATER:
                sequence = new int[] {26,27,28};
                break;

            case AIR:
                sequence = new int[] {40,41,42};
                break;

            case EARTH:
                sequence = new int[] {55,56,57};
                break;
            }
            break;

        case 1:

            switch ((ElementType) (elemBox.callback)) {

            case FIRE:
                sequence = new int[] {9,10,11};
                break;

            case WATER:
                sequence = new int[] {23,24,25};
                break;

            case AIR:
                sequence = new int[] {37,38,39};
                break;

            case EARTH:
                sequence = new int[] {52,53,54};
                break;
            }

            break;

        case 0:
            sequence = new int[] {0,1,2};
            break;

        default:
            sequence = new int[] {0,1,2};
            break;

        }

        applyScaledValue(250, sequence, Integer.MAX_VALUE, false, cb);
    }

    @Override
    public void onBattleStart() {

        int sequence[] = new int[] {0,1,2};
        applyScaledValue(150, sequence, Integer.MAX_VALUE, false, null);

        playSkillAnimation(null, false);
    }

    @Override
    public void attackActor(int targetIndex) {
        // The actor's turn is only an inactive DELAY_IDLE effect with an empty message and delay
        // 10, so it never attacks.
        EffectParams e = new EffectParams("", EffectType.DELAY_IDLE, this.actorId, targetIndex, null);
        e.group = 0;
        e.delay = 10;
        e.active = false;
        BattleScene.instance.actorSet.enqueue(e);
    }

    /**
     * Requires the enemy at index 1 to be an OctopusActor, otherwise the cast throws
     * ClassCastException. Clearing pendingIndex afterwards stops the same attacker from being
     * reported twice.
     */
    public void notifyTarget(int dark, boolean clear) {

        OctopusActor o = ((OctopusActor) BattleScene.instance.enemyActors.get(1));
        o.showReaction(dark, clear);

        pendingIndex = Integer.MIN_VALUE;
    }

    /**
     * Plays the clearing frames of the first stored element, then empties both slots and sets
     * element1 to NEUTRAL and element2 to null. The first slot must hold an element, since
     * switching on a null enum value throws NullPointerException.
     */
    public void resetElements() {

        BattleActionScript elemBox = this.elementPair;

        int sequence[] = null;

        switch ((ElementType) (elemBox.callback)) {

        case FIRE:
            sequence = new int[] {15,16,17};
            break;

        case WATER:
            sequence = new int[] {29,30,31};
            break;

        case AIR:
            sequence = new int[] {43,44,45};
            break;

        case EARTH:
            sequence = new int[] {58,59,60};
            break;
        }

        if (sequence != null) {
            applyScaledValue(250, sequence, 0, false, new ScriptStepListener(this, 14));
        }

        elemBox.callback = null;
        elemBox.target = null;

        element1 = ElementType.NEUTRAL;
        element2 = null;
    }


    @Override
    public void setVisible2(boolean visible) {

        BattleActionScript elemBox = this.elementPair;
        int sequence[] = null;
        int millis = Integer.MIN_VALUE;

        // Only a hit on actor 0 from source -1, or on actor 2 from source 1, qualifies. The first
        // qualifying call just primes. The next one plays the stored element's sound and frames at
        // 100 ms; for example, FIRE plays the fry sound and frames 3 to 8.
        boolean trigger1 = (actorId == 0) && (pendingIndex == -1);
        boolean trigger2 = (actorId == 2) && (pendingIndex == 1);

        if (trigger1 || trigger2) {


            if (primed == false) {
                primed = true;

            } else {
                millis = 100;

                switch ((ElementType) elemBox.callback) {

                case FIRE:
                    BattleScene.instance.musicManager.playGameEffect(GameEffectType.OCTOPUS_PLATFORM_FRY);
                    sequence = new int[] {3,4,5,6,7,8};
                    break;

                case WATER:
                    BattleScene.instance.musicManager.playGameEffect(GameEffectType.OCTOPUS_PLATFORM_BOIL);
                    sequence = new int[] {18,19,20,21,22};
                    break;

                case AIR:
                    BattleScene.instance.musicManager.playGameEffect(GameEffectType.OCTOPUS_PLATFORM_STEAM);
                    sequence = new int[] {32,33,34,35,36};
                    break;

                case EARTH:
                    BattleScene.instance.musicManager.playGameEffect(GameEffectType.OCTOPUS_PLATFORM_GRILL);
                    sequence = new int[] {46,47,48,49,50,51};
                    break;
                }
            }

            if (sequence != null) {
                applyScaledValue(millis, sequence, 0, false, new ActorEventListener(this, 16));
            }
        }


        // Cleared whether or not anything played, so each hit is considered only once.
        pendingIndex = Integer.MIN_VALUE;
    }

    /**
     * Stats do not depend on level: hp is fixed at 990 and every stat is 1 except luck, which is
     * 6.
     */
    @Override
    public void setHpValue(int level) {
        this.level = level;
        this.attackStat = 1;
        this.defenseStat = 1;
        this.magicStat = 1;
        this.magicDefenseStat = 1;
        this.luckStat = 6;
        this.speedStat = 1;
        this.maxHp = this.hp = 990;
    }

    @Override
    public int takeDamage(int value, int sourceActorId, DamageType damageType) {

        // Any positive hit counts as 1 and remembers the attacker for the reaction
        if (value >= 1) {
            pendingIndex = sourceActorId;
            return 1;
        }

        return super.takeDamage(value, sourceActorId, damageType);
    }

    @Override
    public void updateStatus() {}

    @Override
    public boolean[] getLootFlags() {
        return null;
    }

    @Override
    public boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public boolean isTargetedBy(int characterIndex) {
        return true;
    }

    @Override
    public boolean hasElement(ElementType elementType) {
        return false;
    }

    /**
     * Keeps the first magical type other than ABS_MAGIC until prepareAction clears it, while a
     * pending normal or ABS_MAGIC type is overwritten by the next hit. The reduced value is 1
     * whatever the incoming value.
     */
    @Override
    public float reduceByDefense(float value, DamageType damageType) {

        if ((pendingDamageType == null)
          || (pendingDamageType == DamageType.ABS_MAGIC) || (!pendingDamageType.isMagickal())) {
            this.pendingDamageType = damageType;
        }
        return 1;
    }

    @Override
    public float getDefense() {
        return 0;
    }

    public ElementBattleActor(int id, TiledTextureRegion region, SceneContext context, Scene stage) {
        super(id, region, context, stage);
    }
}
