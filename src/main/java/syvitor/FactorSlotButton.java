/*
 * Turns touches on a factor slot into a collect attempt. A press shows tile 0 and enlarges the
 * button to 2.3 and its label to 1.15, while leaving the area shows tile 1 and restores 2.0 and
 * 1.0. A release inside centers the camera on the slot and marks the minigame busy, then either
 * rejects the tap or collects the slot with a mode-1 CollectCallback.
 */
package syvitor;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;

import minigame.MiniGameController;

public final class FactorSlotButton extends sprite.AnimatedSprite {
	
	public final FactorSlot slot;
	public final float offsetX;
	public final float offsetY;
	public final SyviTorAssets assets;

    public FactorSlotButton(final FactorSlot slot, final geometry.TiledTextureRegion textureRegion, final scene.SceneContext context, final float n, final float n2, final SyviTorAssets syviTorAssets) {
        super(0, 0, textureRegion, context);
        this.slot = slot;
        // offsetX and offsetY hold the slot's own position, which is used to aim the camera on
        // release.
        this.offsetX = n;
        this.offsetY = n2;
        this.assets = syviTorAssets;
    }
    
    @Override
    public final boolean onAreaTouched(final input.TouchEvent touchEvent, final float touchAreaX, final float touchAreaY){
        final FactorSlot slot = this.slot;
        final shape.Shape button = slot.button;
        final entity.Entity label = slot.label;
        // A busy minigame or an already collected slot ignores the touch, though the event is
        // still reported as handled.
        if (!MiniGameController.instance.busy && !slot.collected) {
        	if (touchEvent.isActionDown()) {
        		currentTileIndex = 0;
                button.setScale(2.3f);
                label.setScale(1.15f);
        	} else {
        		if (touchEvent.isActionCancel() || !button.contains(touchEvent.x, touchEvent.y) || touchEvent.isActionOutside()) {
        			currentTileIndex = 1;
        			button.setScale(2.0f);
        			label.setScale(1.0f);
        		} else{
        			if (touchEvent.isActionUp()) {
        				game.GameContext.instance.getCamera().centerOn(0.5f, this.offsetX + button.getWidth() * 0.25f, this.offsetY + button.getHeight() * 0.25f);
        				currentTileIndex = 0;
        				button.setScale(2.3f);
        				label.setScale(1.15f);
        				final int n = slot.index;
        				final SyviTorAssets assets = this.assets;
        				final MiniGameController manager = assets.parameters;
        				manager.setBusy(true);
        				// A slot with no flippable slot before it is refused: the fail sound
        				// plays, busy is cleared and the button returns to its resting look, so it
        				// can be tapped again.
        				if (assets.countFlippableBefore(n) == 0) {
        					CommonAssets.getEffect(CommonEffectType.FAIL).play();
        					manager.setBusy(false);
        					currentTileIndex = 1;
        					button.setScale(2.0f);
                			label.setScale(1.0f);
        				} else {
        					assets.tiles[n].collect(new CollectCallback(assets, n, 1));
        				}
        			}
        		}
        	}
        }
    	return true;
    }
}
