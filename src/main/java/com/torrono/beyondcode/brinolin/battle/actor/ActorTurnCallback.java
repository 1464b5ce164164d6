/*
 * Runs an enemy's follow-up step when one of its animations finishes. An actor builds an instance
 * with itself as owner, a notify flag and a phase number, and passes it with the frame list it
 * hands to applyScaledValue; NutcrackerSoldier, for example, passes phase 10 and its visible
 * argument. When the animation ends, onAnimationFinished switches on the phase and casts the owner
 * to the class that phase expects. It then passes a new frame list to applyScaledValue or pins the
 * body on one frame, and calls startBlink only when the notify flag is set. Phases with no case of
 * their own fall to the default, which just blinks the owner.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

// Animation listener shared by several actors; the phase selects which actor's reaction runs.
public final class ActorTurnCallback implements AnimationListener {

    /**
     * Fixed at construction, so one instance always performs the same reaction. The value has to
     * agree with the owner's class, or that case's cast throws ClassCastException.
     */
    public final int phase;
    /**
     * Most cases downcast this field, so the owner must be an instance of the class that the
     * chosen phase expects.
     */
    public final BattleActor owner;
    /**
     * When false, every case still makes its frame change but skips startBlink, and case 18 still
     * clears enraged.
     */
    public final boolean notifyWhenDone;

    /**
     * The flag comes second in the argument list but is stored in notifyWhenDone, so callers pass
     * owner, flag and phase in that order.
     */
    public ActorTurnCallback(final BattleActor owner, final boolean notify, final int phase) {
        this.phase = phase;
        this.owner = owner;
        this.notifyWhenDone = notify;
    }

    @Override
    public final void onAnimationFrameChanged(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
        switch(this.phase) {
        }
    }

    @Override
    public final void onAnimationLoopFinished(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
        switch(this.phase) {
        }
    }

    @Override
    public final void onAnimationStarted(AnimatedSprite appliedAction, int eventIndex) {
        switch(this.phase) {
        }
    }

    @Override
    public final void onAnimationFinished(AnimatedSprite appliedAction) {
        // Every case ends in return, so none falls through into the next and each phase value
        // reaches exactly one branch.
        switch(this.phase) {
        case 0:
            // The cast to JellyPurpleActor sits inside the check, so it only runs, and can only
            // throw, when the flag is set.
            if(this.notifyWhenDone) {
                ((JellyPurpleActor)this.owner).startBlink();
            }
            return;
        case 1:
        {
            // Cases written as blocks cast before the notify check, so here the owner must be a
            // LightFox even when no blink follows.
            LightFox actor = (LightFox)this.owner;
            // darkForm picks between two four-frame lists: {13,14,15,16} when set and
            // {33,34,35,36} otherwise. The other arguments match those of the VariantEnemy phases
            // 2, 5 and 14.
            actor.applyScaledValue(150, actor.darkForm ? new int[]{13, 14, 15, 16} : new int[]{33, 34, 35, 36}, Integer.MAX_VALUE, true, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 2:
        {
            // Phases 2, 5 and 14 share this call for a VariantEnemy and differ only in the
            // two-frame list: {17,18}, {20,21} and {21,22}.
            VariantEnemy actor = (VariantEnemy)this.owner;
            actor.applyScaledValue(150, new int[]{17, 18}, Integer.MAX_VALUE, true, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 3:
        {
            MimicChestEnemy actor = (MimicChestEnemy)this.owner;
            // Instead of a new frame list, phase 3 leaves the body on one fixed frame, 19. Phase
            // 11 uses the same frame.
            actor.body.setFrame(19);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 4:
            // Phase 4 uses the owner as a BattleActor, not as a specific enemy, so it only needs
            // that type's startBlink.
            if(this.notifyWhenDone) {
                this.owner.startBlink();
            }
            return;
        case 5:
        {
            VariantEnemy actor = (VariantEnemy)this.owner;
            actor.applyScaledValue(150, new int[]{20, 21}, Integer.MAX_VALUE, true, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 6:
        {
            MuffinDogActor actor = (MuffinDogActor)this.owner;
            // Same call as the VariantEnemy phases, except the first argument is 100 rather than
            // 150.
            actor.applyScaledValue(100, new int[]{22, 23}, Integer.MAX_VALUE, true, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 7:
            // Phases 7, 8, 9, 10, 12, 21, 22, 23, 26, 27 and 28 only blink. Each casts to its
            // class inside the check, so with the flag off no cast happens and an owner of any
            // class passes.
            if(this.notifyWhenDone) {
                ((MushroomActor2)this.owner).startBlink();
            }
            return;
        case 8:
            if(this.notifyWhenDone) {
                ((MushroomTwoActor)this.owner).startBlink();
            }
            return;
        case 9:
            if(this.notifyWhenDone) {
                ((MushroomActor)this.owner).startBlink();
            }
            return;
        // This is the phase that NutcrackerSoldier.setVisible2 passes, with that method's visible
        // argument as the flag.
        case 10:
            if(this.notifyWhenDone) {
                ((NutcrackerSoldier)this.owner).startBlink();
            }
            return;
        case 11:
        {
            // Phase 11 casts to BattleEnemy rather than to one concrete enemy, so any BattleEnemy
            // owner gets frame 19 here.
            BattleEnemy actor = (BattleEnemy)this.owner;
            actor.body.setFrame(19);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 12:
            if(this.notifyWhenDone) {
                ((VariantEnemy)this.owner).startBlink();
            }
            return;
        case 13:
        {
            ReaperEnemy actor = (ReaperEnemy)this.owner;
            // This is the only list here whose frames are out of ascending order, {13,14,11,12},
            // and the only call whose first argument is 175.
            actor.applyScaledValue(175, new int[]{13, 14, 11, 12}, Integer.MAX_VALUE, true, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 14:
        {
            VariantEnemy actor = (VariantEnemy)this.owner;
            actor.applyScaledValue(150, new int[]{21, 22}, Integer.MAX_VALUE, true, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 15:
        {
            // Phases 15 to 20 and 24 each pin one frame for their class: 39, 20, 12, 21, 24, 14
            // and 25 in that order.
            MultiFormEnemy actor = (MultiFormEnemy)this.owner;
            actor.body.setFrame(39);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 16:
        {
            RoperActor actor = (RoperActor)this.owner;
            actor.body.setFrame(20);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 17:
        {
            RustAntEnemy actor = (RustAntEnemy)this.owner;
            actor.body.setFrame(12);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 18:
        {
            DesertEnemy actor = (DesertEnemy)this.owner;
            actor.body.setFrame(21);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            // enraged is cleared after the optional blink and whatever the flag holds, so
            // finishing this animation always leaves it false.
            actor.enraged = false;
            return;
        }
        case 19:
        {
            SandWormActor actor = (SandWormActor)this.owner;
            actor.body.setFrame(24);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 20:
        {
            ScorpionActor actor = (ScorpionActor)this.owner;
            actor.body.setFrame(14);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 21:
            // Phases 12, 21 and 22 have the same body: blink a VariantEnemy when the flag is set.
            if(this.notifyWhenDone) {
                ((VariantEnemy)this.owner).startBlink();
            }
            return;
        case 22:
            if(this.notifyWhenDone) {
                ((VariantEnemy)this.owner).startBlink();
            }
            return;
        case 23:
            if(this.notifyWhenDone) {
                ((ShriekerActor)this.owner).startBlink();
            }
            return;
        case 24:
        {
            SilverfishActor actor = (SilverfishActor)this.owner;
            actor.body.setFrame(25);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 25:
        {
            SirenEnemy actor = (SirenEnemy)this.owner;
            // This is the only applyScaledValue call in the switch that passes false as its fourth
            // argument, and its two frames run downward, {15,14}.
            actor.applyScaledValue(150, new int[]{15, 14}, Integer.MAX_VALUE, false, null);
            if(this.notifyWhenDone) {
                actor.startBlink();
            }
            return;
        }
        case 26:
            if(this.notifyWhenDone) {
                ((SkeletonEnemy)this.owner).startBlink();
            }
            return;
        case 27:
            if(this.notifyWhenDone) {
                ((SnailRollEnemy)this.owner).startBlink();
            }
            return;
        case 28:
            if(this.notifyWhenDone) {
                ((SnakeWidehead)this.owner).startBlink();
            }
            return;
        default:
            // Unlisted phases, negative ones included, blink through BattleActor without any cast,
            // so the owner's class cannot make them throw.
            if(this.notifyWhenDone) {
                this.owner.startBlink();
            }
            return;
        }
    }

    private final void onPhaseZeroFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseZeroLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseZeroEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseOneFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseOneLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseOneEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwoFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwoLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwoEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseThreeFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseThreeLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseThreeEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseFourFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseFourLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseFourEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseFiveFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseFiveLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseFiveEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseSixFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseSixLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseSixEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseSevenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseSevenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseSevenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseEightFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseEightLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseEightEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseNineFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseNineLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseNineEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseElevenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseElevenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseElevenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwelveFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwelveLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwelveEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseThirteenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseThirteenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseThirteenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseFourteenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseFourteenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseFourteenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseFifteenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseFifteenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseFifteenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseSixteenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseSixteenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseSixteenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseSeventeenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseSeventeenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseSeventeenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseEighteenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseEighteenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseEighteenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseNineteenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseNineteenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseNineteenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyOneFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyOneLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyOneEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyTwoFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyTwoLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyTwoEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyThreeFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyThreeLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyThreeEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyFourFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyFourLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyFourEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyFiveFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyFiveLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyFiveEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentySixFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentySixLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentySixEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentySevenFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentySevenLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentySevenEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onPhaseTwentyEightFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onPhaseTwentyEightLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onPhaseTwentyEightEvent(AnimatedSprite appliedAction, int eventIndex) {
    }

    private final void onOtherPhaseFrame(AnimatedSprite appliedAction, int oldFrameIndex, int newFrameIndex) {
    }

    private final void onOtherPhaseLoop(AnimatedSprite appliedAction, int loopCount, int finishedLoops) {
    }

    private final void onOtherPhaseEvent(AnimatedSprite appliedAction, int eventIndex) {
    }
}
