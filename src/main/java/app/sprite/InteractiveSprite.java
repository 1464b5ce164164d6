/*
 * A translucent rectangle that carries a floating body, and on that body an item icon, a bubble
 * base picture and a bubble animation, plus a shadow. It takes part in stage interaction as an
 * Entity. An optional HotSpotTrigger gives it behaviour: interact activates it, setVisible
 * registers or unregisters it as visibility changes, and m0 updates it each frame. a() disposes
 * the child sprites and then the rectangle. The bounds methods give a fixed hit box near the base.
 */
package app.sprite;

import app.event.ActorStepCallback;
import app.hotspot.Entity;
import app.hotspot.HotSpotTrigger;
import app.icon.InventoryIconSprite;
import game.GameContext;
import app.touch.TouchControl;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.util.color.Color;

public final class InteractiveSprite extends shape.RectangleSprite implements Entity
{
	/************************************************* VARIABLE *************************************************/

	public sprite.Sprite labelSprite;

	public entity.Entity bodySprite;

	public InventoryIconSprite iconSprite;

	public sprite.AnimatedSprite innerSprite;

	public DungeonActor shadowSprite;

	public HotSpotTrigger hotSpotTrigger;

	public InventoryItem heldItem;

	/**
	 * Not read or written in this class.
	 */
	public int triggerIndex;

	/*
	 * The same parts under the names TowerStageAssets places and animates them by: the item icon,
	 * the bubble animation (innerSprite), the floating body that carries icon and bubble
	 * (bodySprite), and the bubble base picture whose size frames the icon (labelSprite).
	 */
	public InventoryIconSprite itemIcon;

	public sprite.AnimatedSprite bubbleSprite;

	public entity.Entity floatingSprite;

	public sprite.Sprite bubbleBaseSprite;

	/**
	 * Assigned the same object as bubbleBaseSprite, namely labelSprite.
	 */
	public sprite.Sprite iconFrameSprite;

	/************************************************* CONSTRUCTOR *************************************************/

	public InteractiveSprite(float posX, float posY, region.TextureRegion textureRegion, geometry.TiledTextureRegion tiledTextureRegion, scene.SceneContext sceneContext)
	{
		// The rectangle is 1.2 times the region's width and 0.6 times its height; a 40x30 region
		// gives 48x18.
		super(posX, posY, textureRegion.getWidth() * 0.6f * 2, textureRegion.getHeight() * 0.6f, sceneContext);

		// Calls super.m, not the override below: that override tints labelSprite, innerSprite and
		// iconSprite, which are still null here and would throw.
		super.m(Color.k);
		this.setAlpha(0.300f);

		final region.TextureRegion shadowTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.STAND_SHADOW);
		this.shadowSprite = new DungeonActor(this, shadowTexture, sceneContext);
		this.shadowSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		this.shadowSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

		this.attachChild(this.shadowSprite);

		// The body sits one rectangle-height above the origin (y = -18 for a 30-high region). Its
		// scale of 0.6 pivots at the body's own origin.
		this.bodySprite = new entity.Entity(0, -(textureRegion.getHeight() * 0.6f));

		this.bodySprite.setRotationCenter(textureRegion.getWidth() * 0.5f, textureRegion.getHeight() * 0.5f);
		this.bodySprite.setScaleCenter(0, 0);
		this.bodySprite.setScale(0.6f);

		this.attachChild(this.bodySprite);

		final geometry.TiledTextureRegion inventoryIconTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_ICON);

		// The icon's offset is twice the size difference between the region and the icon texture,
		// and the icon is then scaled by 1.4 from anchor (0,0). Its background and overlay are
		// hidden, so only the item picture shows.
		this.iconSprite = new InventoryIconSprite((textureRegion.getWidth() - inventoryIconTexture.getWidth()) * 2.0f, (textureRegion.getHeight() - inventoryIconTexture.getHeight()) * 2.0f, sceneContext);
		this.iconSprite.build();
		this.iconSprite.background.visible = false;
		this.iconSprite.overlay.setVisible(false);
		this.iconSprite.setAnchor(0, 0);
		this.iconSprite.setScale(1.400f);

		this.iconSprite.attachTo(this.bodySprite);

		this.labelSprite = new sprite.Sprite(0, 0, textureRegion, sceneContext);
		this.labelSprite.setScaleCenter(0, 0);
		// Doubled in size from its top-left corner. innerSprite is its child, so the bubble grows
		// with it and draws at alpha 0.4 with standard alpha blending.
		this.labelSprite.setScale(2.000f);

		this.bodySprite.attachChild(this.labelSprite);

		this.innerSprite = new sprite.AnimatedSprite(0, 0, tiledTextureRegion, sceneContext);
		this.innerSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		this.innerSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

		this.innerSprite.setAlpha(0.400f);

		this.labelSprite.attachChild(this.innerSprite);

		this.itemIcon = this.iconSprite;
		this.bubbleSprite = this.innerSprite;
		this.floatingSprite = this.bodySprite;
		this.bubbleBaseSprite = this.labelSprite;
		this.iconFrameSprite = this.labelSprite;
	}

	/************************************************* LOGIC *************************************************/

	@Override
	public final void interact(final CallbackDispatcher callback)
	{
		// The walking stage's current facing goes to the trigger.
		final Direction opponentDirection = GameContext.instance.walkingStage.facing;

		if(this.hotSpotTrigger != null)
		{
			this.hotSpotTrigger.activate(opponentDirection, null, callback);
		}
		else
		{
			// With no trigger, the callback still completes, so whoever waits on the interaction
			// is not left hanging.
			callback.onComplete();
		}
	}

	public final void replaceHotSpot(String fullListener, String inputListener)
	{
		// The new trigger answers from all four directions.
		final Direction[] directionList = new Direction[]{ Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT };

		// The old trigger is unregistered and dropped before the new one is made, so at most one
		// trigger belongs to this sprite.
		if(this.hotSpotTrigger != null)
		{
			this.hotSpotTrigger.unregister();
			this.hotSpotTrigger = null;
		}

		this.hotSpotTrigger = new HotSpotTrigger(HotSpotTriggerType.TRIGGER_USE_BUTTON2, this, true, directionList, fullListener, inputListener);
	}

	/** replaceHotSpot under the name TowerStageAssets gives its harvestable props their event by. */
	public final void setHarvestEvent(String fullListener, String inputListener)
	{
		replaceHotSpot(fullListener, inputListener);
	}

	@Override
	public final void a()
	{
		if(this.hotSpotTrigger != null)
		{
			// Unregisters only when visible, matching setVisible, which keeps the trigger
			// registered only while visible.
			if(this.visible)
			{
				this.hotSpotTrigger.unregister();
			}
			this.hotSpotTrigger = null;
		}

		// Children are detached and disposed before super.a() runs. The alias fields (itemIcon,
		// bubbleSprite, floatingSprite, bubbleBaseSprite, iconFrameSprite) are not cleared here.
		this.shadowSprite.detachSelf();
		this.shadowSprite.dispose();
		this.shadowSprite = null;

		this.innerSprite.detachSelf();
		this.innerSprite.dispose();
		this.innerSprite = null;

		this.labelSprite.detachSelf();
		this.labelSprite.dispose();
		this.labelSprite = null;

		this.iconSprite.dispose();
		this.iconSprite = null;

		this.bodySprite.detachSelf();
		this.bodySprite.dispose();
		this.bodySprite = null;

		super.a();
	}

	@Override
	public final boolean isInteractable()
	{
		return this.visible;
	}

	@Override
	public final boolean isAlphaBlended()
	{
		return false;
	}

	@Override
	public final boolean isBlocking()
	{
		return false;
	}

	@Override
	public final boolean isPassable()
	{
		return false;
	}

	@Override
	public final void m(Color color)
	{
		this.labelSprite.setColor(color);
		this.innerSprite.setColor(color);
		this.iconSprite.setColor(color);
	}

	@Override
	public final void J(float scale)
	{
		// Scaling always pivots on the top-left corner, whatever scale center was set before.
		this.setScaleCenter(0, 0);
		super.J(scale);
	}

	@Override
	public final void setVisible(boolean visible)
	{
		if(this.hotSpotTrigger != null)
		{
			// Acts only on a real change: hidden to shown registers, and shown to hidden
			// unregisters, so repeated calls with the same value never register twice.
			if(visible && this.visible == false)
			{
				this.hotSpotTrigger.register();
			}
			else if(visible == false && this.visible)
			{
				this.hotSpotTrigger.unregister();
			}
		}

		// Only the field is set here; super.setVisible is not called.
		this.visible = visible;
	}

	@Override
	public final void m0(float deltaTime)
	{
		super.m0(deltaTime);

		if(this.hotSpotTrigger != null)
		{
			this.hotSpotTrigger.update();
		}
	}

	@Override
	public final void onTick(float deltaTime)
	{
	}

	@Override
	public final void moveWithCallback(Direction bumpDirection, float actorDelay, float actorGravity, final CallbackDispatcher endCallback)
	{
		final GameContext gameContext = GameContext.instance;

		final TouchControl iconEntity = this.iconSprite.icon;

		gameContext.getClass();
		// ActorStepCallback kind 28 gets this sprite and endCallback.
		GameContext.bounce(iconEntity, bumpDirection, 20.000f, 1.000f, 0.000f, new ActorStepCallback(28, this, endCallback));
	}

	@Override
	public final float getBoxWidth()
	{
		// The box is inset 2 on each side and spans the bottom 32 units of the sprite's height.
		return 16.000f;
	}

	@Override
	public final float getWidthOffset()
	{
		return 2.000f;
	}

	@Override
	public final float getTop()
	{
		// At y = 0 with height 18, top is -14 and bottom is 18, so the box reaches 14 above the
		// sprite's own top edge.
		return (this.y + this.getHeight()) - 32.000f;
	}

	@Override
	public final float getRight()
	{
		// At x = 100 with width 48, left is 102 and right is 146.
		return (this.x + this.getWidth()) - 2.000f;
	}

	@Override
	public final float getLeft()
	{
		return this.x + 2.000f;
	}

	@Override
	public final float getBottom()
	{
		return this.y + this.getHeight();
	}
}
