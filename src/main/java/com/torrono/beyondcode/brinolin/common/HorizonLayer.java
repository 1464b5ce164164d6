/*
 * Stacks three sprite layers for a horizon backdrop and switches them together: setTimeSlot picks
 * a HorizonType from the weather and time slot, gives all three layers that type's tile, and then
 * updatePosition moves the middle layer vertically. The far layer is attached first and the sky
 * layer last. This class never sets the layers' scales but updatePosition reads them, so it must
 * run again after they change.
 */
package com.torrono.beyondcode.brinolin.common;

import entity.Entity;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import sprite.AnimatedSprite;

public final class HorizonLayer extends Entity {
    public AnimatedSprite skyLayer;
    public AnimatedSprite middleLayer;
    public AnimatedSprite farLayer;
    public HorizonSprite.HorizonType horizonType;
    
    public HorizonLayer(TiledTextureRegion farLayerTex, TiledTextureRegion middleLayerTex,
        TiledTextureRegion skyLayerTex, SceneContext p_ctx) {
        // The group sits 40 pixels left of its parent's origin, with its anchor at its corner.
        super(-40.0f, 0.0f);
        this.setAnchorCenter(0, 0);
        this.horizonType = HorizonSprite.HorizonType.DAWN;
        
        farLayer = new AnimatedSprite(0.0f, 0.0f, farLayerTex, p_ctx);
        farLayer.setScaleCenter(0, 0);
        attachChild(farLayer);
        
        middleLayer = new AnimatedSprite(0.0f, 0.0f, middleLayerTex, p_ctx);
        middleLayer.setScaleCenter(0, 0);
        attachChild(middleLayer);
        
        skyLayer = new AnimatedSprite(0, 0, skyLayerTex, p_ctx);
        skyLayer.setScaleCenter(0, 0);
        attachChild(skyLayer);
    }
    
    @Override
    public final void dispose() {
        // After dispose the layer fields are null, so setTimeSlot or updatePosition would then
        // throw NullPointerException.
        skyLayer.detachSelf();
        skyLayer.dispose();
        skyLayer = null;
        
        middleLayer.detachSelf();
        middleLayer.dispose();
        middleLayer = null;
        
        farLayer.detachSelf();
        farLayer.dispose();
        farLayer = null;
        
        super.dispose();
    }
    
    /**
     * Positions the middle layer for the current horizon type.
     */
    public final void updatePosition() {
        // Shifts the middle layer by the gap the far and middle scales make at this type's reference
        // height (adjustmentPosX).
        float posY = horizonType.adjustmentPosX * farLayer.getScaleY() - horizonType.adjustmentPosX * middleLayer.getScaleY();
        
        // DUSK ignores the reference height and aligns the middle layer by the difference of the
        // two scaled heights; for other types, adjustmentPosX 100 with far scale 2 and middle
        // scale 1.5 gives posY 50.
        if(horizonType == HorizonSprite.HorizonType.DUSK) {
            posY = farLayer.getHeightScaled() - middleLayer.getHeightScaled();
        }
        
        middleLayer.setPosition(0, posY);
    }
    
    public final void setTimeSlot(TimeSlot slot, WeatherEffectType weather) {
        HorizonSprite.HorizonType type = null;
        
        // Rain overrides the time slot; a slot outside the four cases leaves type null and the
        // layers unchanged.
        if(weather == WeatherEffectType.RAIN) {
            type = HorizonSprite.HorizonType.RAIN;
        } else {
            switch(slot) {
                case DAWN:
                    type = HorizonSprite.HorizonType.DAWN;
                    break;

                case DAYTIME:
                    type = HorizonSprite.HorizonType.DAYTIME;
                    break;

                case DUSK:
                    type = HorizonSprite.HorizonType.DUSK;
                    break;

                case NIGHT:
                    type = HorizonSprite.HorizonType.NIGHT;
                    break;
            }
        }
        
        if(type != null) {
            horizonType = type;
            farLayer.currentTileIndex = horizonType.tileIndex;
            middleLayer.currentTileIndex = horizonType.tileIndex;
            skyLayer.currentTileIndex = horizonType.tileIndex;
            this.updatePosition();
        }
        
    }
}
