/*
 * Runs the text box's fade each frame from an actor the box owns: it advances the fade entity,
 * keeps the overlay fully transparent, and shows the indicator only once the fade is nearly
 * opaque.
 */
package com.torrono.beyondcode.brinolin.common;

import stage.StageBase;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;

import entity.Entity;

import region.TextureRegion;

import scene.SceneContext;

public final class FadeLayer extends DungeonActor {
    public final TextBox controller;

    public FadeLayer(TextBox o, float p_y, TextureRegion tile, SceneContext p_ctx) {
        super(0.0f, p_y, tile, p_ctx);
        this.controller = o;
        // Registered as an update handler so it is stepped with this actor each frame.
        this.d0 = new kc.a_2(this);
        registerUpdateHandler(this.d0);
    }

    /** The box's motion (velocity / acceleration): the text box stops it whenever it shows or hides. */
    public final kc.a_2 d0;

	@Override
    public final void update(float p_elapsedSeconds) {
        final TextBox textBox = controller;
        final Entity indicator = textBox.indicator;
        final Entity fadeEntity = textBox.fadeEntity;
        
        StageBase.updateFade(fadeEntity);
        textBox.overlay.setAlpha(0.0f);
        
        // lowerThreshold lets the indicator appear earlier, at alpha above 0.8 instead of 0.9; the
        // indicator's own alpha is then forced to 1.
        if(textBox.lowerThreshold) {
            indicator.visible = (fadeEntity.color.getAlpha() > 0.8f);
        } else {
            indicator.visible = (fadeEntity.color.getAlpha() > 0.9f);
        }
     
        indicator.setAlpha(1.0f);
        super.update(p_elapsedSeconds);
	}

}
