/*
 * Shows a bobbing status icon above a battle actor and steps it through the statuses the actor
 * currently has. refreshStatusFlags reads the actor's status list into one boolean per status.
 * applyDamageType refreshes those flags, repositions the icon and picks a starting point.
 * playStatusLoop then plays the first active status after statusIndex, wraps back to the start,
 * and hides the icon when no status is active. positionSprite places the icon next to the target
 * and starts a bob; stopLoop and endAnimation(false) hide it. target must be set before anything
 * positions or refreshes.
 */
package app.battle.effect;

import app.battle.control.BattleScene;
import entity.Entity;
import geometry.TiledTextureRegion;
import motion.MoveAction;
import motion.MovePath;
import scene.SceneContext;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

public final class StatusEffectAnimator {

    /**
     * The icon frame is drawn at twice its texture size and carries effectSprite as a child;
     * visibility is only ever toggled on this sprite, never on the child.
     */
    public final AnimatedSprite sprite;
    /**
     * Plays the frames of the current status; playStatusLoop starts its animation and clearing
     * animationRunning halts it.
     */
    public final AnimatedSprite effectSprite;
    /**
     * Must be non-null before positionSprite(true) or refreshStatusFlags is called, because both
     * read its bounds or status.
     */
    public BattleActor target;
    /**
     * Icon position cached by the last positionSprite(true); positionSprite(false) bobs around
     * these values without recomputing them.
     */
    public float targetX;
    public float targetY;
    /**
     * Picks which side of the target the icon sits on; positionSprite uses it.
     */
    public boolean facingLeft;
    /**
     * Slot of the status shown now, 0 to 35 in playStatusLoop's order; -1 means no status, and the
     * next search then starts from slot 0.
     */
    public int statusIndex;

    /* ── Status flags (refreshed from actor status list each time) ── */
    public boolean burnActive;
    public boolean poisonActive;
    public boolean plagueActive;
    public boolean frostActive;
    public boolean paralyzeActive;
    public boolean proneActive;
    public boolean confusedActive;
    public boolean berserkActive;
    public boolean bleedActive;
    public boolean numbActive;
    /**
     * Raise and lower flags are separate, so one stat can show both icons in a single cycle when
     * the list holds both kinds of entry.
     */
    public boolean attackUpActive, attackDownActive;
    public boolean defenseUpActive, defenseDownActive;
    public boolean magicAttackUpActive, magicAttackDownActive;
    public boolean magicDefenseUpActive, magicDefenseDownActive;
    public boolean speedUpActive, speedDownActive, luckUpActive, luckDownActive, nauseaActive, heatStrokeActive;
    public boolean beastDamageUpActive, monsterDamageUpActive, verminDamageUpActive, orcishDamageUpActive, lizardDamageUpActive, constructDamageUpActive, undeadDamageUpActive, demonDamageUpActive, fairyDamageUpActive, dragonDamageUpActive, seedActive, pressureActive;

    public StatusEffectAnimator(TiledTextureRegion actorSize, TiledTextureRegion effectSize, SceneContext font) {
        sprite = new AnimatedSprite(0.0f, 0.0f, actorSize, font);
        // Scaling about the top-left corner keeps setPosition meaning the icon's top-left point.
        // positionSprite relies on this factor of 2 when it subtracts width * 2.0f and uses the
        // scaled height.
        sprite.setScaleCenter(0.0f, 0.0f);
        sprite.setScale(2.0f);

        effectSprite = new AnimatedSprite(0.0f, 0.0f, effectSize, font);
        sprite.attachChild(effectSprite);
    }

    /**
     * With recalcPosition true, places the icon next to the target and caches the spot. In both
     * cases it then starts a bob of 10 along y and back, over a duration of 1.0, along a
     * three-point path. With false it reuses the cached targetX and targetY.
     */
    public final void positionSprite(boolean recalcPosition) {
        AnimatedSprite spr = this.sprite;
        if (recalcPosition) {
            float baseX;
            // Facing left, the icon's left edge sits 20 inside the target's right edge. Otherwise
            // its right edge (left + 2 × width) sits 20 inside the target's left edge. Example:
            // target left 100, target width 80, icon width 16 gives 160 when facing left and 88
            // otherwise.
            if (this.facingLeft) {
                baseX = this.target.getLeftBound() + this.target.getWidth() - 20.0f;
            } else {
                baseX = this.target.getLeftBound() - spr.width * 2.0f + 20.0f;
            }
            this.targetX = baseX;

            // The icon's bottom is lifted above the target's top by half the target's height, and
            // abs keeps that size positive whichever bound is larger. Example: top 200, bottom
            // 280, scaled height 32 gives y = 200 - 40 - 32 = 128.
            float midY = this.target.getTopBound();
            float targetH = this.target.getBottomBound() - midY;
            float y = midY - Math.abs(targetH) * 0.5f - spr.getHeightScaled();
            this.targetY = y;
            spr.setPosition(this.targetX, y);
        }

        // The path starts and ends at the rest point, so repeated bobs do not drift; the
        // CallbackDispatcher tagged 6 is handed to the move.
        MovePath pb = new MovePath(3);
        pb.addPoint(this.targetX, this.targetY);
        pb.addPoint(this.targetX, this.targetY + 10.0f);
        pb.addPoint(this.targetX, this.targetY);
        spr.registerEntityModifier(new MoveAction(1.0f, pb, new CallbackDispatcher(this, 6)));
    }

    /**
     * Searches the slots above the current statusIndex for the first active flag. It marks that
     * slot as current, shows the icon and plays that slot's frames with argument 2. The search
     * reads idx once at the start.
     */
    public final void playStatusLoop() {
        // One dispatcher tagged 24 is made per call and handed to whichever animation starts; if
        // none starts, it goes unused.
        AnimationDispatcher cb = new AnimationDispatcher(this, 24);
        int idx = this.statusIndex;
        AnimatedSprite eSpr = this.effectSprite;
        Entity spr = this.sprite;
        // Each test needs both a slot number above idx and an active flag, so the order of these
        // blocks is the display order. applyDamageType chooses where the search starts by writing
        // statusIndex before it calls here.
        if (idx < 0 && this.burnActive) {
            // The icon is made visible only inside a matching block, so it shows only when a
            // status is actually found.
            this.statusIndex = 0; spr.visible = true;
            eSpr.animate(150L, new int[]{0,1,2,1}, 2, cb); return;
        }
        // Example: with statusIndex 0, only the burn test fails on its slot number. If poison is
        // active, it plays frames 3, 4, 5, 4 and statusIndex becomes 1.
        if (idx < 1 && this.poisonActive) {
            this.statusIndex = 1; spr.visible = true;
            eSpr.animate(150L, new int[]{3,4,5,4}, 2, cb); return;
        }
        if (idx < 2 && this.plagueActive) {
            this.statusIndex = 2; spr.visible = true;
            eSpr.animate(150L, new int[]{6,7,8}, 2, cb); return;
        }
        if (idx < 3 && this.frostActive) {
            this.statusIndex = 3; spr.visible = true;
            eSpr.animate(150L, new int[]{9,10,11,10}, 2, cb); return;
        }
        if (idx < 4 && this.paralyzeActive) {
            this.statusIndex = 4; spr.visible = true;
            eSpr.animate(150L, new int[]{21,22,23,22}, 2, cb); return;
        }
        if (idx < 5 && this.proneActive) {
            this.statusIndex = 5; spr.visible = true;
            eSpr.animate(150L, new int[]{18,19,20,19}, 2, cb); return;
        }
        if (idx < 6 && this.confusedActive) {
            this.statusIndex = 6; spr.visible = true;
            eSpr.animate(150L, new int[]{12,13,14,13}, 2, cb); return;
        }
        if (idx < 7 && this.berserkActive) {
            this.statusIndex = 7; spr.visible = true;
            eSpr.animate(150L, new int[]{15,16,17,16}, 2, cb); return;
        }
        if (idx < 8 && this.bleedActive) {
            this.statusIndex = 8; spr.visible = true;
            eSpr.animate(150L, new int[]{24,25,26,25}, 2, cb); return;
        }
        if (idx < 9 && this.numbActive) {
            this.statusIndex = 9; spr.visible = true;
            eSpr.animate(150L, new int[]{27,28,29,28}, 2, cb); return;
        }
        // Slots 10 to 21 hold the stat raise and lower pairs, in the order attack, defense, magic
        // attack, magic defense, speed, luck.
        if (idx < 10 && this.attackUpActive) {
            this.statusIndex = 10; spr.visible = true;
            eSpr.animate(150L, new int[]{30,31,32,32}, 2, cb); return;
        }
        if (idx < 11 && this.attackDownActive) {
            this.statusIndex = 11; spr.visible = true;
            eSpr.animate(150L, new int[]{33,34,35,34}, 2, cb); return;
        }
        if (idx < 12 && this.defenseUpActive) {
            this.statusIndex = 12; spr.visible = true;
            eSpr.animate(150L, new int[]{36,37,38,37}, 2, cb); return;
        }
        if (idx < 13 && this.defenseDownActive) {
            this.statusIndex = 13; spr.visible = true;
            eSpr.animate(150L, new int[]{39,40,41,40}, 2, cb); return;
        }
        if (idx < 14 && this.magicAttackUpActive) {
            this.statusIndex = 14; spr.visible = true;
            eSpr.animate(150L, new int[]{42,43,44,43}, 2, cb); return;
        }
        if (idx < 15 && this.magicAttackDownActive) {
            this.statusIndex = 15; spr.visible = true;
            eSpr.animate(150L, new int[]{45,46,47,46}, 2, cb); return;
        }
        if (idx < 16 && this.magicDefenseUpActive) {
            this.statusIndex = 16; spr.visible = true;
            eSpr.animate(150L, new int[]{48,49,50,49}, 2, cb); return;
        }
        if (idx < 17 && this.magicDefenseDownActive) {
            this.statusIndex = 17; spr.visible = true;
            eSpr.animate(150L, new int[]{51,52,53,52}, 2, cb); return;
        }
        if (idx < 18 && this.speedUpActive) {
            this.statusIndex = 18; spr.visible = true;
            eSpr.animate(150L, new int[]{54,55,56,55}, 2, cb); return;
        }
        if (idx < 19 && this.speedDownActive) {
            this.statusIndex = 19; spr.visible = true;
            eSpr.animate(150L, new int[]{57,58,59,58}, 2, cb); return;
        }
        if (idx < 20 && this.luckUpActive) {
            this.statusIndex = 20; spr.visible = true;
            eSpr.animate(150L, new int[]{60,61,62,61}, 2, cb); return;
        }
        if (idx < 21 && this.luckDownActive) {
            this.statusIndex = 21; spr.visible = true;
            eSpr.animate(150L, new int[]{63,64,65,64}, 2, cb); return;
        }
        if (idx < 22 && this.nauseaActive) {
            this.statusIndex = 22; spr.visible = true;
            eSpr.animate(150L, new int[]{66,66,67,67}, 2, cb); return;
        }
        if (idx < 23 && this.heatStrokeActive) {
            this.statusIndex = 23; spr.visible = true;
            eSpr.animate(150L, new int[]{68,69,70,71}, 2, cb); return;
        }
        // Slots 24 to 33 hold the per-family damage raises, followed by seed at 34 and pressure at
        // 35.
        if (idx < 24 && this.beastDamageUpActive) {
            this.statusIndex = 24; spr.visible = true;
            eSpr.animate(150L, new int[]{72,73,74,73}, 2, cb); return;
        }
        if (idx < 25 && this.monsterDamageUpActive) {
            this.statusIndex = 25; spr.visible = true;
            eSpr.animate(150L, new int[]{75,76,77,76}, 2, cb); return;
        }
        if (idx < 26 && this.verminDamageUpActive) {
            this.statusIndex = 26; spr.visible = true;
            eSpr.animate(150L, new int[]{78,79,80,79}, 2, cb); return;
        }
        if (idx < 27 && this.orcishDamageUpActive) {
            this.statusIndex = 27; spr.visible = true;
            eSpr.animate(150L, new int[]{81,82,83,82}, 2, cb); return;
        }
        if (idx < 28 && this.lizardDamageUpActive) {
            this.statusIndex = 28; spr.visible = true;
            eSpr.animate(150L, new int[]{84,85,86,85}, 2, cb); return;
        }
        if (idx < 29 && this.constructDamageUpActive) {
            this.statusIndex = 29; spr.visible = true;
            eSpr.animate(150L, new int[]{87,88,89,88}, 2, cb); return;
        }
        if (idx < 30 && this.undeadDamageUpActive) {
            this.statusIndex = 30; spr.visible = true;
            eSpr.animate(150L, new int[]{90,91,92,91}, 2, cb); return;
        }
        if (idx < 31 && this.demonDamageUpActive) {
            this.statusIndex = 31; spr.visible = true;
            eSpr.animate(150L, new int[]{93,94,95,94}, 2, cb); return;
        }
        if (idx < 32 && this.fairyDamageUpActive) {
            this.statusIndex = 32; spr.visible = true;
            eSpr.animate(150L, new int[]{96,97,98,97}, 2, cb); return;
        }
        if (idx < 33 && this.dragonDamageUpActive) {
            this.statusIndex = 33; spr.visible = true;
            eSpr.animate(150L, new int[]{99,100,101,100}, 2, cb); return;
        }
        if (idx < 34 && this.seedActive) {
            this.statusIndex = 34; spr.visible = true;
            eSpr.animate(150L, new int[]{102,103,104,103}, 2, cb); return;
        }
        if (idx < 35 && this.pressureActive) {
            this.statusIndex = 35; spr.visible = true;
            eSpr.animate(150L, new int[]{105,106,107,106}, 2, cb); return;
        }
        // No active flag was found above idx. If the search already began at -1, no status is
        // active at all and the icon is hidden; otherwise the search wraps by starting again from
        // -1. The recursion goes at most one level deep, because the second call starts at -1 and
        // either finds a slot or ends. Example: statusIndex 5 with only poison active finds
        // nothing in slots 6 to 35, wraps, and plays poison at slot 1.
        if (idx == -1) {
            endAnimation(false);
        } else {
            this.statusIndex = -1;
            playStatusLoop();
        }
    }

    /** Same as stopLoop (EnemyAbstract stops the status animation by this name). */
    public final void stop() {
        this.stopLoop();
    }

    /**
     * Clearing modifiers and update handlers cancels the bob; the icon is then hidden and the
     * effect animation marked as not running. statusIndex and the flags are left untouched, so a
     * later playStatusLoop continues after the last slot shown.
     */
    public final void stopLoop() {
        Entity spr = this.sprite;
        spr.clearEntityModifiers();
        spr.clearUpdateHandlers();
        spr.visible = false;
        this.effectSprite.animationRunning = false;
    }

    /** Puts the status animation back to its start: repositioned, first status, loop running (= endAnimation(true)). */
    public final void reset() {
        this.endAnimation(true);
    }

    /**
     * Cancels the current bob in both cases. With true it repositions, rewinds statusIndex to -1
     * and searches from the first slot. If no status is active, that search calls back here with
     * false, which also cancels the bob positionSprite just registered and hides the icon. With
     * false it does the same as stopLoop.
     */
    public final void endAnimation(boolean restartLoop) {
        Entity spr = this.sprite;
        spr.clearEntityModifiers();
        spr.clearUpdateHandlers();
        if (restartLoop) {
            this.positionSprite(true);
            this.statusIndex = -1;
            this.playStatusLoop();
        } else {
            spr.visible = false;
            this.effectSprite.animationRunning = false;
        }
    }

    /**
     * Refreshes the flags, cancels the running bob and repositions the icon. It then sets
     * statusIndex from the damage type so that playStatusLoop's search begins there. The plain and
     * _INFLICT forms of a status share one value.
     */
    public final void applyDamageType(DamageType type) {
        this.refreshStatusFlags();
        Entity spr = this.sprite;
        spr.clearEntityModifiers();
        spr.clearUpdateHandlers();
        this.positionSprite(true);
        // Each value is the point the search starts after. Example: POISON sets 0, so slot 1 is
        // the first tried; BURN sets -1, so the search starts from the very beginning.
        switch (type) {
            case BURN:
        case BURN_INFLICT:
                this.statusIndex = -1; break;
            case POISON:
        case POISON_INFLICT:
                this.statusIndex = 0; break;
            case PLAGUE:
        case PLAGUE_INFLICT:
                this.statusIndex = 1; break;
            case FROST:
        case FROST_INFLICT:
                this.statusIndex = 2; break;
            case CONFUSED:
        case CONFUSED_INFLICT:
                this.statusIndex = 3; break;
            case BERSERK:
        case BERSERK_INFLICT:
                this.statusIndex = 4; break;
            case PRONE:
        case PRONE_INFLICT:
                this.statusIndex = 5; break;
            case PARALYZE:
        case PARALYZE_INFLICT:
                this.statusIndex = 6; break;
            case BLEED:
        case BLEED_INFLICT:
                this.statusIndex = 7; break;
            case NUMB:
        case NUMB_INFLICT:
                this.statusIndex = 8; break;
            case ATK_UP:
                this.statusIndex = 9; break;
            case ATK_DOWN:
                this.statusIndex = 10; break;
            case DEF_UP:
                this.statusIndex = 11; break;
            case DEF_DOWN:
                this.statusIndex = 12; break;
            case MTK_UP:
                this.statusIndex = 13; break;
            case MTK_DOWN:
                this.statusIndex = 14; break;
            case MDF_UP:
                this.statusIndex = 15; break;
            case MDF_DOWN:
                this.statusIndex = 16; break;
            case SPD_UP:
                this.statusIndex = 17; break;
            case SPD_DOWN:
                this.statusIndex = 18; break;
            case LUK_UP:
                this.statusIndex = 19; break;
            case LUK_DOWN:
                this.statusIndex = 20; break;
            case NAUSEA:
        case NAUSEA_INFLICT:
                this.statusIndex = 21; break;
            case HEAT_STROKE:
        case HEAT_STROKE_INFLICT:
                this.statusIndex = 22; break;
            case INCREASE_DAMAGE_BEAST:
                this.statusIndex = 23; break;
            case INCREASE_DAMAGE_MONSTER:
                this.statusIndex = 24; break;
            case INCREASE_DAMAGE_VERMIN:
                this.statusIndex = 25; break;
            case INCREASE_DAMAGE_ORCISH:
                this.statusIndex = 26; break;
            case INCREASE_DAMAGE_LIZARD:
                this.statusIndex = 27; break;
            case INCREASE_DAMAGE_CONSTRUCT:
                this.statusIndex = 28; break;
            case INCREASE_DAMAGE_UNDEAD:
                this.statusIndex = 29; break;
            case INCREASE_DAMAGE_DEMON:
                this.statusIndex = 30; break;
            case INCREASE_DAMAGE_FAIRY:
                this.statusIndex = 31; break;
            case INCREASE_DAMAGE_DRAGON:
                this.statusIndex = 32;
                break;
            case SEED_HIT_POINT:
            case SEED_STAMINA:
            case SEED_INFLICT:
                this.statusIndex = 33; break;
            case PRESSURE:
            case PRESSURE_INFLICT:
                this.statusIndex = 34; break;
            // This type keeps whatever statusIndex the previous loop left and only refreshes the
            // flags a second time.
            case ATK_DEF_MTK_MDF_RESET:
                this.refreshStatusFlags();
                break;
            // Unlisted types also keep the previous statusIndex, so the search continues after the
            // slot last shown.
            default:
                break;
        }
        this.playStatusLoop();
    }

    /** refreshStatusFlags under the name NutcrackerSoldier uses when it collapses. */
    public final void refresh() {
        refreshStatusFlags();
    }

    /**
     * Rebuilds every flag from scratch: all are cleared first, then each entry in the target's
     * status list sets at most one flag. Entries not listed below set nothing, and repeated
     * entries for the same status just set the same flag again.
     */
    public final void refreshStatusFlags() {
        // For a target on side -1, the battle UI's status panel is also updated from the current
        // character status manager before the flags are rebuilt.
        if (this.target.getSide() == -1) {
            BattleScene.instance.uiManager.statusPanel.update(GeneralParameter.current.characterStatusManager);
        }
        this.burnActive = false;
        this.poisonActive = false;
        this.plagueActive = false;
        this.frostActive = false;
        this.paralyzeActive = false;
        this.proneActive = false;
        this.confusedActive = false;
        this.berserkActive = false;
        this.bleedActive = false;
        this.numbActive = false;
        this.attackUpActive = false;
        this.attackDownActive = false;
        this.defenseUpActive = false;
        this.defenseDownActive = false;
        this.magicAttackUpActive = false;
        this.magicAttackDownActive = false;
        this.magicDefenseUpActive = false;
        this.magicDefenseDownActive = false;
        this.speedUpActive = false;
        this.speedDownActive = false;
        this.luckUpActive = false;
        this.luckDownActive = false;
        this.nauseaActive = false;
        this.heatStrokeActive = false;
        this.seedActive = false;
        this.pressureActive = false;
        this.beastDamageUpActive = false;
        this.monsterDamageUpActive = false;
        this.verminDamageUpActive = false;
        this.orcishDamageUpActive = false;
        this.lizardDamageUpActive = false;
        this.constructDamageUpActive = false;
        this.undeadDamageUpActive = false;
        this.demonDamageUpActive = false;
        this.fairyDamageUpActive = false;
        this.dragonDamageUpActive = false;

        // Because every flag was cleared first, a status gone from the list plays no frames on the
        // next playStatusLoop.
        for (ActorStatusManager.ActorStatus statusItem : this.target.getStatus().getActorStatusList()) {
            switch (statusItem.actorStatusType) {
                case BURN_INFLICT:
                    this.burnActive = true; break;
                case POISON_INFLICT:
                    this.poisonActive = true; break;
                case PLAGUE_INFLICT:
                    this.plagueActive = true; break;
                case FROST_INFLICT:
                    this.frostActive = true; break;
                case PARALYZE_INFLICT:
                    this.paralyzeActive = true; break;
                case PRONE_INFLICT:
                    this.proneActive = true; break;
                case CONFUSED_INFLICT:
                    this.confusedActive = true; break;
                case BERSERK_INFLICT:
                    this.berserkActive = true; break;
                case BLEED_INFLICT:
                    this.bleedActive = true; break;
                case NUMB_INFLICT:
                    this.numbActive = true; break;
                case NAUSEA_INFLICT:
                    this.nauseaActive = true; break;
                case HEAT_STROKE_INFLICT:
                    this.heatStrokeActive = true; break;
                case SEED_INFLICT:
                    this.seedActive = true; break;
                case PRESSURE_INFLICT:
                    this.pressureActive = true; break;
                // The _STACK and _INVENTORY forms of a stat change set the same flag, so the icon
                // shows no difference between them.
                case ATK_UP_PERCENT_STACK:
                case ATK_UP_PERCENT_INVENTORY:
                    this.attackUpActive = true; break;
                case ATK_DOWN_PERCENT_STACK:
                case ATK_DOWN_PERCENT_INVENTORY:
                    this.attackDownActive = true; break;
                case DEF_UP_PERCENT_STACK:
                case DEF_UP_PERCENT_INVENTORY:
                    this.defenseUpActive = true; break;
                case DEF_DOWN_PERCENT_STACK:
                case DEF_DOWN_PERCENT_INVENTORY:
                    this.defenseDownActive = true; break;
                case MTK_UP_PERCENT_STACK:
                case MTK_UP_PERCENT_INVENTORY:
                    this.magicAttackUpActive = true; break;
                case MTK_DOWN_PERCENT_STACK:
                case MTK_DOWN_PERCENT_INVENTORY:
                    this.magicAttackDownActive = true; break;
                case MDF_UP_PERCENT_STACK:
                case MDF_UP_PERCENT_INVENTORY:
                    this.magicDefenseUpActive = true; break;
                case MDF_DOWN_PERCENT_STACK:
                case MDF_DOWN_PERCENT_INVENTORY:
                    this.magicDefenseDownActive = true; break;
                case SPD_UP_PERCENT_STACK:
                case SPD_UP_PERCENT_INVENTORY:
                    this.speedUpActive = true; break;
                case SPD_DOWN_PERCENT_STACK:
                case SPD_DOWN_PERCENT_INVENTORY:
                    this.speedDownActive = true; break;
                case LUK_UP_PERCENT_STACK:
                case LUK_UP_PERCENT_INVENTORY:
                    this.luckUpActive = true; break;
                case LUK_DOWN_PERCENT_STACK:
                case LUK_DOWN_PERCENT_INVENTORY:
                    this.luckDownActive = true; break;
                case INCREASE_DAMAGE_BEAST:
                    this.beastDamageUpActive = true; break;
                case INCREASE_DAMAGE_MONSTER:
                    this.monsterDamageUpActive = true; break;
                case INCREASE_DAMAGE_VERMIN:
                    this.verminDamageUpActive = true; break;
                case INCREASE_DAMAGE_ORCISH:
                    this.orcishDamageUpActive = true; break;
                case INCREASE_DAMAGE_LIZARD:
                    this.lizardDamageUpActive = true; break;
                case INCREASE_DAMAGE_CONSTRUCT:
                    this.constructDamageUpActive = true; break;
                case INCREASE_DAMAGE_UNDEAD:
                    this.undeadDamageUpActive = true; break;
                case INCREASE_DAMAGE_DEMON:
                    this.demonDamageUpActive = true; break;
                case INCREASE_DAMAGE_FAIRY:
                    this.fairyDamageUpActive = true; break;
                case INCREASE_DAMAGE_DRAGON:
                    this.dragonDamageUpActive = true; break;
                default:
                    break;
            }
        }
    }
}
