package com.torrono.beyondcode.brinolin.battle.actor;

import input.TouchEvent;
import scene.SceneContext;
import shape.RectangleSprite;

/**
 * The invisible touch area over a battle actor (BattleActor.renderer): the actor makes it fully
 * transparent, sizes it over its body in attachTo, and the battle scene registers it as a touch
 * area while the actor can be targeted. A touch goes to the actor's onItemUsed.
 */
public final class ActorRenderer extends RectangleSprite {

    public final BattleActor actor;

    public ActorRenderer(final BattleActor actor, final SceneContext sceneContext) {
        super(0.0F, 0.0F, 1.0F, 1.0F, sceneContext);
        this.actor = actor;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        this.actor.onItemUsed(event);
        return true;
    }
}
