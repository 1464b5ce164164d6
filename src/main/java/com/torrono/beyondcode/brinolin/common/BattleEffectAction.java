/*
 * Plays one timed step of one of two unrelated effects, chosen by kind. Kind 0 folds a choice
 * dialog: it slides the dialog's expanded text and check sprite up to y -15 and tweens the
 * dialog's height. Kind 1 shows one battle damage entry over its actor as a number, a stat label
 * or a sprite effect. Each constructor fixes kind and fills the shared Object slots owner, data
 * and extra plus the int index, and onTimePassed casts them back by kind when the timer fires.
 * Kind 1 can also push the party's hit points to the vitals panel after the effect.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.BattleEffectQueue;
import app.battle.effect.DamageTextSet;
import app.battle.effect.CallbackDispatcher;
import app.battle.effect.DamageEntry;
import app.battle.effect.DamageTextPool;
import app.battle.effect.ReleaseCallback;
import app.text.GameHelper;
import app.ui.PooledTextEntity;
import entity.Entity;
import timer.DrawAction;
import timer.TimedAction;
import motion.MoveAction;
import motion.MovePath;
import sprite.AnimatedSprite;

import org.andengine.util.color.Color;

public final class BattleEffectAction implements DrawAction
{
    /**
     * 0 selects the dialog fold and any other value the damage display; only the constructors set
     * it, and onTimePassed reads it once per firing.
     */
    public final int kind;
    /**
     * These untyped slots change meaning with kind: for kind 0 they hold the ChoiceDialog, its
     * expanded text and its check sprite; for kind 1 they hold the effect queue, the damage array
     * and the target actor. The casts in onTimePassed fail if a slot holds the wrong type for its
     * kind.
     */
    public final Object owner, data, extra;
    /**
     * For kind 0 this is the hp value handed on unchanged to CompletionCallback; for kind 1 it is
     * the position of the entry to show in the damage array, so it must lie within that array's
     * bounds.
     */
    public final int index;
    
    /**
     * Builds the dialog fold step; p_hp is stored in index.
     */
    public BattleEffectAction ( final ChoiceDialog p_owner, final PooledTextEntity p_expanded,
            final AnimatedSprite p_check, final int p_hp )
    {
        this.kind = 0;
        owner = p_owner;
        data = p_expanded;
        extra = p_check;
        index = p_hp;
    }
    
    /**
     * Builds the damage display step for p_damage[p_index]; with a null p_actor the step shows
     * nothing.
     */
    public BattleEffectAction ( final BattleEffectQueue p_owner, final DamageEntry[] p_damage,
            final int p_index, final BattleActor p_actor )
    {
        this.kind = 1;
        owner = p_owner;
        data = p_damage;
        index = p_index;
        extra = p_actor;
    }
    
    /**
     * Runs once per timer firing; the switch sends kind 0 to the fold and every other kind to the
     * damage branch.
     */
    @Override
    public final void onTimePassed ( final TimedAction p_action )
    {
        switch ( kind )
        {
        case 0:
        {
            final ChoiceDialog owner = (ChoiceDialog) this.owner;
            final PooledTextEntity expanded = (PooledTextEntity) this.data;
            final AnimatedSprite check = (AnimatedSprite) this.extra;
            // The path has two points, from the text's current y to -15 at an unchanged x, so the
            // text slides straight up over 0.2 s; the check sprite gets the same move so both
            // leave together.
            final MovePath m1 = new MovePath ( new float[] { expanded.x, expanded.x },
                    new float[] { expanded.y, -15 } );
            final MoveAction a1 = new MoveAction ( 0.2f, m1 );
            expanded.registerEntityModifier ( a1 );
            final MovePath m2 = new MovePath ( new float[] { check.x, check.x }, new float[] { check.y, -15 } );
            final MoveAction a2 = new MoveAction ( 0.2f, m2 );
            check.registerEntityModifier ( a2 );
            // Called after both moves are registered, and passes on the timer action that fired
            // this step.
            expanded.advance ( p_action );
            // owner.width is passed as both the start and the end width while the final size
            // argument is 50, so only the height changes, over the same 0.2 s as the slides.
            // SceneScaleCallback mode 1 receives the tween's values, and CompletionCallback gets
            // index.
            owner.tweenTo ( 0.2f, owner.width, owner.height, owner.width, 50, 1,
                    new SceneScaleCallback ( owner, 1 ), new CompletionCallback ( owner, index, 0 ) );
        }
            break;
        default:
        {
            final BattleEffectQueue owner = (BattleEffectQueue) this.owner;
            final DamageEntry[] damage = (DamageEntry[]) this.data;
            // Each timer step shows a single entry, the one at the index this action was built
            // with.
            final DamageEntry d = damage[index];
            final int amount = d.amount;
            final DamageType type = d.type;
            // Hit points left after the hit; a negative value skips the vitals update at the end.
            final int left = d.minimumHitPoint;
            final boolean critical = d.critical;
            final BattleActor actor = (BattleActor) this.extra;
            // With no actor or no text animator nothing is shown, and the vitals update below is
            // skipped too.
            if ( actor != null && owner.animator != null )
            {
                switch ( type )
                {
                // Heals float a bonus number 10 pixels above the actor's top-left bound; hit point
                // heals use the shared heal colour, and stamina heals use a fixed RGB colour built
                // from 0-255 components.
                case HEAL_HITPOINT:
                    owner.animator.showBonus ( actor.getLeftBound (), actor.getTopBound () - 10.0f, amount,
                            CommonUtils.healColor, owner.effectLayer );
                    break;
                case HEAL_STAMINA:
                    owner.animator.showBonus ( actor.getLeftBound (), actor.getTopBound () - 10.0f, amount,
                            new Color ( 219.0f / 255.0f, 171.0f / 255.0f, 26.0f / 255.0f ), owner.effectLayer );
                    break;
                // Stamina damage is drawn as a damage number with its own fixed colour and the
                // critical flag.
                case SEED_STAMINA:
                    owner.animator.showDamage ( actor.getLeftBound (), actor.getTopBound () - 10.0f, amount,
                            new Color ( 159.0f / 255.0f, 174.0f / 255.0f, 45.0f / 255.0f ), critical, type, owner.effectLayer );
                    break;
                // Every hit kind listed here, including misses and absolute damage, uses the
                // default colour; the type and the critical flag are passed along to showDamage.
                case NORMAL:
                case FIRE:
                case WATER:
                case EARTH:
                case WIND:
                case DARK:
                case HOLY:
                case NOVA:
                case POISON:
                case PLAGUE:
                case SEED_HIT_POINT:
                case BURN:
                case BLEED:
                case MISS:
                case ABS_DAMAGE:
                case ABS_MAGIC:
                case ABS_PHYSICAL:
                    owner.animator.showDamage ( actor.getLeftBound (), actor.getTopBound () - 10.0f, amount,
                            CommonUtils.defaultColor, critical, type, owner.effectLayer );
                    break;
                
                // Stat buffs and debuffs, slayer bonuses and resistances apply the type's effect
                // to the sprite and show a pooled text with the stat's short label followed by ++
                // or --.
                case ATK_UP:
                case MTK_UP:
                case DEF_UP:
                case MDF_UP:
                case SPD_UP:
                case LUK_UP:
                case ATK_DOWN:
                case MTK_DOWN:
                case DEF_DOWN:
                case MDF_DOWN:
                case SPD_DOWN:
                case LUK_DOWN:
                case INCREASE_DAMAGE_BEAST:
                case INCREASE_DAMAGE_MONSTER:
                case INCREASE_DAMAGE_VERMIN:
                case INCREASE_DAMAGE_ORCISH:
                case INCREASE_DAMAGE_LIZARD:
                case INCREASE_DAMAGE_CONSTRUCT:
                case INCREASE_DAMAGE_UNDEAD:
                case INCREASE_DAMAGE_DEMON:
                case INCREASE_DAMAGE_FAIRY:
                case INCREASE_DAMAGE_DRAGON:
                case RESIST_FIRE:
                case RESIST_WATER:
                case RESIST_WIND:
                case RESIST_EARTH:
                case RESIST_DARK:
                case RESIST_HOLY:
                case RESIST_NOVA:
                case RESIST_PHYSICAL:
                {
                    // The actor may have no sprite; the text below is shown either way.
                    if ( actor.sprite != null )
                    {
                        actor.sprite.applyDamageType ( type );
                    }
                    final DamageTextPool animator = owner.animator;
                    // The text is placed 20 pixels in from the actor's right bound and 10 above
                    // its node, unlike the numbers above, which are placed at the left bound.
                    final float x = actor.getRightBound () - 20;
                    final float y = actor.node.y - 10;
                    final Color color = CommonUtils.defaultColor;
                    final Entity layer = owner.effectLayer;
                    // The text set is taken from the pool, and release returns it through
                    // ReleaseCallback once its sequence ends.
                    final DamageTextSet effect = (DamageTextSet) animator.obtain ();
                    final ReleaseCallback release = new ReleaseCallback ( animator, effect, 2 );
                    final Entity e = effect.effect;
                    // A pooled set can still be attached from an earlier use, so it is attached
                    // only when it has no parent, which avoids adding it twice.
                    if ( !e.hasParent () )
                    {
                        layer.attachChild ( e );
                    }
                    e.setPosition ( x, y );
                    // These are starting values only; each case below sets both.
                    boolean up = true;
                    int label = R.string.inv_stat_attack_abbrev;
                    // Maps the type to a string resource and a direction: the _UP, slayer and
                    // resist types count as up, and the _DOWN types as down. For example, DEF_DOWN
                    // gives the defense abbreviation followed by --.
                    switch ( type )
                    {
                    case ATK_UP:
                        up = true;
                        label = R.string.inv_stat_attack_abbrev;
                        break;
                    case MTK_UP:
                        up = true;
                        label = R.string.inv_stat_mattack_abbrev;
                        break;
                    case DEF_UP:
                        up = true;
                        label = R.string.inv_stat_defense_abbrev;
                        break;
                    case MDF_UP:
                        up = true;
                        label = R.string.inv_stat_mdefense_abbrev;
                        break;
                    case SPD_UP:
                        up = true;
                        label = R.string.inv_stat_initiative_abbrev;
                        break;
                    case LUK_UP:
                        up = true;
                        label = R.string.inv_stat_luck_abbrev;
                        break;
                    case ATK_DOWN:
                        up = false;
                        label = R.string.inv_stat_attack_abbrev;
                        break;
                    case MTK_DOWN:
                        up = false;
                        label = R.string.inv_stat_mattack_abbrev;
                        break;
                    case DEF_DOWN:
                        up = false;
                        label = R.string.inv_stat_defense_abbrev;
                        break;
                    case MDF_DOWN:
                        up = false;
                        label = R.string.inv_stat_mdefense_abbrev;
                        break;
                    case SPD_DOWN:
                        up = false;
                        label = R.string.inv_stat_initiative_abbrev;
                        break;
                    case LUK_DOWN:
                        up = false;
                        label = R.string.inv_stat_luck_abbrev;
                        break;
                    case INCREASE_DAMAGE_BEAST:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_BEAST;
                        break;
                    case INCREASE_DAMAGE_CONSTRUCT:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_CONSTRUCT;
                        break;
                    case INCREASE_DAMAGE_DEMON:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_DEMON;
                        break;
                    case INCREASE_DAMAGE_DRAGON:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_DRAGON;
                        break;
                    case INCREASE_DAMAGE_FAIRY:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_FAIRY;
                        break;
                    case INCREASE_DAMAGE_LIZARD:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_LIZARD;
                        break;
                    case INCREASE_DAMAGE_MONSTER:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_MONSTER;
                        break;
                    case INCREASE_DAMAGE_ORCISH:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_ORCISH;
                        break;
                    case INCREASE_DAMAGE_UNDEAD:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_UNDEAD;
                        break;
                    case INCREASE_DAMAGE_VERMIN:
                        up = true;
                        label = R.string.inv_stat_INCREASE_DAMAGE_VERMIN;
                        break;
                    case RESIST_DARK:
                        up = true;
                        label = R.string.inv_stat_RESIST_DARK;
                        break;
                    case RESIST_EARTH:
                        up = true;
                        label = R.string.inv_stat_RESIST_EARTH;
                        break;
                    case RESIST_FIRE:
                        up = true;
                        label = R.string.inv_stat_RESIST_FIRE;
                        break;
                    case RESIST_HOLY:
                        up = true;
                        label = R.string.inv_stat_RESIST_HOLY;
                        break;
                    case RESIST_NOVA:
                        up = true;
                        label = R.string.inv_stat_RESIST_NOVA;
                        break;
                    case RESIST_PHYSICAL:
                        up = true;
                        label = R.string.inv_stat_RESIST_PHYSICAL;
                        break;
                    case RESIST_WATER:
                        up = true;
                        label = R.string.inv_stat_RESIST_WATER;
                        break;
                    case RESIST_WIND:
                        up = true;
                        label = R.string.inv_stat_RESIST_WIND;
                        break;
                    default:
                        up = false;
                        label = Integer.MIN_VALUE;
                        break;
                    
                    }
                    // The text is the localised label followed by ++ or --.
                    effect.miniGame.setText ( GameHelper.getStringResource ( label ) + ( up ? "++" : "--" ) );
                    effect.miniGame.setColor ( color );
                    // Only the text is shown; the set's group stays hidden for stat labels.
                    effect.group.visible = false;
                    final float y1 = y;
                    // The sequence starts at the placement y and, through dispatcher kind 8, ends
                    // in the release callback that returns the set to the pool.
                    final CallbackDispatcher p = new CallbackDispatcher ( release, 8 );
                    effect.playSequence ( y1, p );
                }
                    break;
                
                // Status inflictions and cures show no text, only the sprite effect when a sprite
                // exists.
                case FROST_INFLICT:
                case NUMB_INFLICT:
                case POISON_INFLICT:
                case PLAGUE_INFLICT:
                case PARALYZE_INFLICT:
                case BERSERK_INFLICT:
                case BLEED_INFLICT:
                case BURN_INFLICT:
                case PRESSURE_INFLICT:
                case PRONE_INFLICT:
                case NAUSEA_INFLICT:
                case CONFUSED_INFLICT:
                case SEED_INFLICT:
                case BERSERK_CURE:
                case BLEED_CURE:
                case BURN_CURE:
                case CONFUSED_CURE:
                case FROST_CURE:
                case NUMB_CURE:
                case PARALYZE_CURE:
                case HEAT_STROKE_CURE:
                case PLAGUE_CURE:
                case POISON_CURE:
                case PRONE_CURE:
                case NAUSEA_CURE:
                    // Like the stat branch, this path checks actor.sprite for null.
                    if ( actor.sprite != null )
                    {
                        actor.sprite.applyDamageType ( type );
                    }
                    break;
                default:
                    break;
                }
                // The vitals panel is updated only for side -1 actors, and this runs after
                // whichever branch above was taken, for any type.
                if ( actor.getSide () == -1 )
                {
                    // A negative left means the entry carries no hit point figure for the panel.
                    if ( left > -1 )
                    {
                        // The panel shows the larger of the entry's figure and the saved current
                        // hit points, together with the saved stamina. For example, left 30 with
                        // 12 saved shows 30, and left 5 with 12 saved shows 12.
                        BattleScene.instance.uiManager.vitalsPanel
                                .setVitals ( Math.max ( left, GeneralParameter.current.getHitPointLeft () ),
                                        GeneralParameter.current.getStaminaPointLeft (), true );
                    }
                }
            }
        }
            break;
        }
    }
}
