/*
 * Shows an inventory icon as an item in the world: a rectangle sized to the icon texture times
 * 1.4, starting at alpha 0, with a shadow child and an icon child. moveWithCallback sets the
 * shadow's alpha and hands the shadow to GameContext.animateFade. When alpha rises, it also
 * records a slide offset that onUpdate shrinks as the fade goes on. A HotSpotTrigger from
 * setHotspot is registered and unregistered with visibility and refreshed on each update.
 */
package app.interact;

import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import app.hotspot.Entity;
import app.hotspot.HotSpotTrigger;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import org.andengine.util.color.Color;
import scene.SceneContext;
import shape.RectangleSprite;

public final class InteractiveItemActor extends RectangleSprite implements Entity
{
    private final static float ICON_SCALE = 1.4f;

    public ActorStepCallback icon;
    public HotSpotTrigger trigger;
    public DungeonActor shadow;
    // The icon's start offset while it fades in; it slides back onto its spot as the fade goes.
    private float slideX, slideY;

    public InteractiveItemActor(float x, float y, SceneContext engine){
        // Sized from the inventory icon texture so the rectangle matches the scaled icon. Alpha 0
        // leaves the rectangle itself unseen.
        super(x, y, CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getWidth() * ICON_SCALE, CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getHeight() * ICON_SCALE, engine);

        setAlpha(0.0f);

        shadow = new DungeonActor(this, CommonAssets.getTexture(CommonTextureType.STAND_SHADOW), engine);
        attachChild(shadow);

        icon = new ActorStepCallback(0.0f, 0.0f, engine);
        icon.create();
        // Only the picture shows: label and frame are hidden, and the icon scales 1.4 from its
        // top-left to fill the rectangle.
        icon.label.visible = false;
        icon.frame.setVisible(false);
        icon.setScaleCenter(0.0f, 0.0f);
        icon.setScale(ICON_SCALE);
        icon.attachTo(this);
    }

    public final void setHotspot(String runClassName, Direction[] runDirection, String tag){
        // The old trigger is unregistered first, so a replaced trigger is no longer registered.
        if(trigger != null){
            trigger.unregister();
            trigger = null;
        }

        trigger = new HotSpotTrigger(HotSpotTriggerType.TRIGGER_USE_BUTTON2, this, true, runDirection, runClassName, tag);
    }

    @Override
    public final void dispose(){
        // The shadow is detached before it is disposed, and both children are nulled before the
        // base dispose runs.
        shadow.detachSelf();
        shadow.dispose();
        shadow = null;

        icon.dispose();
        icon = null;

        super.dispose();
    }

    @Override
    public final void setVisible(boolean visible){
        // The trigger registers only when the item goes from hidden to shown and unregisters only
        // when it goes from shown to hidden, so repeated calls with the same value never register
        // it twice.
        if(trigger != null){
            if(visible && !this.visible){
                trigger.register();
            }else if(!visible && this.visible){
                trigger.unregister();
            }
        }

        this.visible = visible;
    }

    @Override
    public final void onUpdate(float elapsedTime){
        super.onUpdate(elapsedTime);

        if(trigger != null){
            trigger.refresh();
        }

        // Example: after moveWithCallback(UP, 0, 1), slideY is 30. If shadow.color.c() yields
        // 0.25, rest is 0.75 and the icon sits 22.5 off in y. At 1, the offset becomes 0 and the
        // slide is cleared, so this branch stops running.
        if(slideX != 0.0f || slideY != 0.0f){
            // The picture takes the shadow's alpha (DungeonActor), so the slide follows that fade.
            final float rest = 1.0f - shadow.color.c();
            icon.setOffset(slideX * rest, slideY * rest);
            if(rest <= 0.0f){
                slideX = slideY = 0.0f;
            }
        }
    }

    @Override
    public final void setScale(final float elapsedTime){
        setScaleCenter(0.0f, 0.0f);
        super.setScale(elapsedTime);
    }

    @Override
    public final void onTick(float elapsedTime){
    }

    @Override
    public final float getRight(){
        return x + getWidth() - 6.0f;
    }

    @Override
    public final float getWidthOffset(){
        return 6.0f;
    }

    @Override
    public final float getLeft(){
        return x + 6.0f;
    }

    @Override
    public final float getTop(){
        // Fixed insets: 6 on each side, and a top 40 above the bottom edge.
        return y + getHeight() - 40.0f;
    }

    @Override
    public final float getBottom(){
        return y + getHeight();
    }

    @Override
    public final float getHeightOffset(){
        return 20.0f;
    }

    @Override
    public final boolean isInteractable(){
        // Interaction follows visibility, the same state that decides whether the trigger is
        // registered.
        return visible;
    }

    @Override
    public final boolean isBlocking(){
        return false;
    }

    @Override
    public final boolean isPassable(){
        return false;
    }

    @Override
    public final boolean isAlphaBlended(){
        return false;
    }

    @Override
    public final void interact(CallbackDispatcher deferredTask0){
        final GameContext game = GameContext.instance;

        // 플레이어가 바라보는 방향으로 핫스팟 이벤트를 실행하고, 핫스팟이 없으면 바로 완료를 알린다.
        final Direction userDirection = game.walkingStage.facing;
        if(trigger != null){
            trigger.walk(userDirection, null, deferredTask0);
        }else{
            deferredTask0.onComplete();
        }
    }

    @Override
    public final void moveWithCallback(final Direction direction, final float startPos, final float endPos, final CallbackDispatcher deferredTask0){
        // Rising alpha (startPos below endPos) uses speed 30 and starts the icon 30 away on the
        // side opposite the direction: UP gives slideY 30, RIGHT gives slideX -30. Falling alpha
        // uses speed 20 and sets no slide.
        final float speed = (startPos < endPos) ? 30.0f : 20.0f;
        if(startPos < endPos){
            switch(direction){
                case UP:
                    slideY = speed;
                    break;

                case DOWN:
                    slideY = -speed;
                    break;

                case LEFT:
                    slideX = speed;
                    break;

                case RIGHT:
                    slideX = -speed;
                    break;

                default:
                    break;
            }
        }

        // The shadow's alpha is set to startPos first, so the fade starts from it. The
        // DelayedCallback wraps deferredTask0 with endPos and is passed to animateFade as its
        // completion.
        final DelayedCallback callback = new DelayedCallback(this, deferredTask0, endPos, 2);
        shadow.setAlpha(startPos);
        GameContext.animateFade(shadow, direction, speed, startPos, endPos, callback);
    }

    @Override
    public final void setTint(Color color){
        // Tints only the icon; the rectangle and shadow keep their colour.
        icon.setColor(color);
    }

}
