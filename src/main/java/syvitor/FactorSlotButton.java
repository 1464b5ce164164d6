package syvitor;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;

import dratatia.DrataTiaManager;

/**
 * Tap target of one factor slot; a tap scores the slot unless input is locked or the slot is
 * already collected.
 */
public final class FactorSlotButton extends sprite.AnimatedSprite {
	
	public final FactorSlot slot;
	public final float offsetX;
	public final float offsetY;
	public final SyviTorAssets assets;

    public FactorSlotButton(final FactorSlot slot, final td.c_2 textureRegion, final vd.c_2 context, final float n, final float n2, final SyviTorAssets syviTorAssets) {
        super(0, 0, textureRegion, context);
        this.slot = slot;
        this.offsetX = n;
        this.offsetY = n2;
        this.assets = syviTorAssets;
    }
    
    @Override
    public final boolean A0(final gd.b_2 touchEvent, final float touchAreaX, final float touchAreaY){
        final FactorSlot slot = this.slot;
        final zc.a_2 button = slot.button;
        final entity.Entity label = slot.label;
        if (!DrataTiaManager.instance.inputLocked && !slot.collected) {
        	if (touchEvent.b()) {
        		c0 = 0;
                // Pressed look is 2.3 times for the button and 1.15 for the label; idle look is
                // 2.0 and 1.0.
                button.J(2.3f);
                label.J(1.15f);
        	} else {
        		if (touchEvent.a() || !button.x0(touchEvent.b, touchEvent.c) || touchEvent.c()) {
        			c0 = 1;
        			button.J(2.0f);
        			label.J(1.0f);
        		} else{
        			if (touchEvent.d()) {
        				// The camera centers on the tapped slot, offset by a quarter of the
        				// button's scaled size.
        				DrataTiaManager.instance.camera.L0(0.5f, this.offsetX + button.S() * 0.25f, this.offsetY + button.z() * 0.25f);
        				c0 = 0;
        				button.J(2.3f);
        				label.J(1.15f);
        				final int n = slot.index;
        				final SyviTorAssets assets = this.assets;
        				final DrataTiaManager manager = assets.manager;
        				manager.setBusy(true);
        				// A slot with no flippable slots below it cannot be taken: a fail sound
        				// plays, the busy flag clears and the button returns to idle.
        				if (assets.countFlippableBefore(n) == 0) {
        					CommonAssets.getEffect(CommonEffectType.FAIL).play();
        					manager.setBusy(false);
        					c0 = 1;
        					button.J(2.0f);
                			label.J(1.0f);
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
