/*
 * Drawer button whose behaviour is set by a variant number fixed at construction. A click clamps
 * the dialog's content panel to the sprite, applies an offset centred on the sprite and plays the
 * click sound. Only variant 0 then marks the drawer busy and acts on the button type: it fades out
 * for BUY, or equips the highlighted attire for EQUIP. Enablement and the pressed state both go
 * through the drawer controller's busy flag, via DrawerScreen.isDrawerAvailable and setBusy.
 */
package app.doll.ui;

import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerController;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.effect.FootPrintManager;
import entity.Entity;
import app.effect.FadeEffect;
import app.text.GameHelper;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;

import org.andengine.util.color.Color;

public final class AttireButton extends AbstractButton
{	
	public final AttireDialog drawer;
	public final int variant;
	
	public AttireButton( AttireDialog drawer, TiledTextureRegion texture, Scene scene, SceneContext ctx, int variant )
	{
		// Variant 1 is placed at x 160 and every other variant at x 16; all variants share y 250.
		super( variant == 1 ? 160 : 16, 250, texture, scene, ctx );
		this.variant = variant;
		
		this.drawer = drawer;
	}
	
	/**
	 * Both branches give the same answer, so every variant returns DrawerScreen.isDrawerAvailable.
	 */
	@Override
	public boolean isEnabled()
	{
		boolean enabled = true;
		switch ( this.variant )
		{
		case 0:
			enabled = DrawerScreen.isDrawerAvailable();
			break;
			
		default:
			enabled = DrawerScreen.isDrawerAvailable();
		}
		return enabled;
	}
		
	@Override
	public void onButtonClick( CommonButtonType buttonType )
	{	
		switch ( this.variant )
		{
		case 0:
			// The content panel is clamped to this sprite's position before the offset is applied;
			// the offset's pivot is the sprite centre, which is positionOffset plus half the
			// sprite's width and height.
			drawer.contentPanel.clampPosition( sprite.x, sprite.y );
			DrawerScene.instance.drawer.applyOffset( 0.5F, ( Entity.positionOffset[0] + ( this.sprite.width / 2F ) ), ( Entity.positionOffset[1] + ( this.sprite.height / 2F ) ) );
			
			CommonAssets.getEffect( CommonEffectType.CLICK ).play();
			
			// This local shadows the AttireDialog field, so below this point drawer means the
			// DrawerController and the dialog is reached only as this.drawer.
			final DrawerController drawer = DrawerScene.instance.drawer;
			// The controller is marked busy before any action runs; setPressed(false) clears it
			// again.
			drawer.setBusy( true );
								
			switch ( buttonType )
			{
			case BUY:
				// Buying only starts a fade-out with FadeEffect 3; no attire or save state is
				// changed here.
				drawer.fadeOut( Color.b, new FadeEffect( 3 ) );
				break;
				
			case EQUIP:
				// equip the highlighted attire unless it is already worn
				AttireType activeType = DrawerParameter.instance.getDrawerItemList().get( DrawerParameter.instance.highlightedAttireSlotIndex );
				// The highlighted slot index must lie inside the drawer item list, because get
				// throws for any other value.
				DrawerParameter.instance.useAttireType = activeType;
				if ( DrawerParameter.instance.useAttireType != null )
				{
					// The sound, the save-state change and the asset reload run only when the
					// chosen attire differs from the active one, so equipping the attire already
					// worn just refreshes and returns.
					if ( DrawerParameter.instance.useAttireType != GeneralParameter.current.activeAttireType )
					{
						this.drawer.attireChangeSound.play();
						GeneralParameter.current.activeAttireType = DrawerParameter.instance.useAttireType;
						
						// reload the footprint textures for the newly equipped attire
						CommonAssets.getAttireAssetManager().load( GameHelper.instance.engine, GameHelper.instance.activity );
					}
				}
				// The refresh and the return run for every EQUIP click, including one where the
				// looked-up attire is null.
				drawer.sceneController.refresh();
				DrawerScene.instance.returnFromDrawer();
				break;
			}
			break;
			
		default:
			// Variants other than 0 only clamp, offset and play the click; they neither set busy
			// nor look at the button type.
			this.drawer.contentPanel.clampPosition( this.sprite.x, this.sprite.y );
			DrawerScene.instance.drawer.applyOffset( 0.5F, Entity.positionOffset[0] + this.sprite.getWidth() / 2F, Entity.positionOffset[1] + this.sprite.getHeight() / 2F );
			
			CommonAssets.getEffect( CommonEffectType.CLICK ).play();
		}
	}

	/**
	 * Pressing sets the drawer busy and releasing clears it, the same way for every variant.
	 */
	@Override
	public void setPressed( boolean pressed )
	{	
		switch ( this.variant )
		{
		case 0:
			DrawerScene.instance.drawer.setBusy( pressed );
			break;
			
		default:
			DrawerScene.instance.drawer.setBusy( pressed );
		}
	}
}
