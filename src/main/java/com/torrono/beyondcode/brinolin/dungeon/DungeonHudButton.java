/*
 * A tappable dungeon HUD sprite whose one touch handler serves three behaviors picked by mode.
 * Every mode shares the same press logic: a touch is only acted on while the owner's
 * dungeonVisible flag is false, the sprite is visible and the player sprite's input is not locked.
 * A down shows tile 1, a cancel or a touch leaving the bounds shows tile 0, and an up that is
 * neither plays the click sound and then runs the mode's action.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import reel.ReelRunnable;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.props.FindItemDungeonProp;
import com.torrono.beyondcode.brinolin.event.EventD04;
import com.torrono.beyondcode.brinolin.event.EventD07;
import com.torrono.beyondcode.brinolin.event.EventD08;

public final class DungeonHudButton extends sprite.AnimatedSprite {
	
	public final int mode;
	public final DungeonController owner;

	@Override
	public final boolean onAreaTouched(input.TouchEvent touchEvent, float touchX, float touchY) {
		switch(mode) {
			
			case 1: {
				if(!owner.dungeonVisible.get() && 
						super.visible &&
						!DungeonScene.instance.playerSprite.inputLocked.get()) {
					
					// The containment test comes before the up branch, so a finger released
					// outside the sprite only resets tile 0 and triggers nothing; && binds tighter
					// than ||, so visibility only guards the outside test.
					if(touchEvent.action == 0 && super.visible) {
						super.currentTileIndex = 1;
					} else if(touchEvent.isActionCancel() || !super.contains(touchEvent.x, touchEvent.y) 
							|| touchEvent.isActionOutside() && super.visible) {
						super.currentTileIndex = 0;
					} else if(touchEvent.action == 1 && super.visible) {
						super.currentTileIndex = 0;
						CommonAssets.getEffect(CommonEffectType.CLICK ).play();
						// Set before the task is queued on the UI thread, so encounters are
						// already off when that task runs.
						DungeonParameter.instance.isEncounterDisabled = true;
						GameHelper.instance.activity.runOnUiThread(
								new ReelRunnable(this, 16));
					}
				}
			}
			// true is returned even when the gate rejects the touch, so the touch counts as
			// handled either way.
			return true;
			
			case 0:
				if(!owner.dungeonVisible.get() && 
						super.visible &&
						!DungeonScene.instance.playerSprite.inputLocked.get()) {
					
					if(touchEvent.action == 0 && super.visible) {
						super.currentTileIndex = 1;
					} else if(touchEvent.isActionCancel() || !super.contains(touchEvent.x, touchEvent.y) || 
							touchEvent.isActionOutside() && super.visible) {
						super.currentTileIndex = 0;
					} else if(touchEvent.action == 1 && super.visible) {
						super.currentTileIndex = 0;
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						// Exact class names are compared, so a subclass of FindItemDungeonProp
						// runs EventD07, not EventD08.
						if(owner.propHandle.getClass().getName().equals(FindItemDungeonProp.class.getName())) {
							DungeonScene.instance.runEvent(EventD08.class.getName());
						} else {
							DungeonScene.instance.runEvent(EventD07.class.getName());
						}
					}
				}
				return true;
				
			default:
				if(!owner.dungeonVisible.get() && 
						super.visible &&
						!DungeonScene.instance.playerSprite.inputLocked.get()) {
					
					if(touchEvent.action == 0 && super.visible) {
						super.currentTileIndex = 1;
					} else if(touchEvent.isActionCancel() || !super.contains(touchEvent.x, touchEvent.y) || 
							touchEvent.isActionOutside() && super.visible) {
						super.currentTileIndex = 0;
					} else if(touchEvent.action == 1 && super.visible) {
						super.currentTileIndex = 0;
						CommonAssets.getEffect(CommonEffectType.CLICK).play();
						// The owner is reactivated and its back button hidden before EventD04
						// starts.
						owner.setActive(true);
						owner.setBackButtonShown(false);
						DungeonScene.instance.runEvent(EventD04.class.getName());
					}
				}		
				return true;
		
		}
		
	}

	public DungeonHudButton(DungeonController owner, float x, float y, geometry.TiledTextureRegion textureRegion, scene.SceneContext context, int mode) {
		super(x, y, textureRegion, context);
		this.mode = mode;
		this.owner = owner;
	}
}
