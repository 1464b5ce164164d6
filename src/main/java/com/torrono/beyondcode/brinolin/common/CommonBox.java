/*
 * Provides a base for dialog boxes drawn as a nine-slice frame that grows open from 5 by 5 around
 * an anchor point and shrinks back when closed, optionally over a translucent black layer.
 * Subclasses supply content through four hooks, called as onOpening, onOpened, onClosing and
 * onClosed around the resize tweens built by animateResize. Each tween step lays the parts out
 * around the stored anchor, and the stored box size drives computeLeft and computeTop. A close
 * button, placed beside parts[2] once opening completes, calls closeBox on release and ignores
 * touches while the transitioning flag is set.
 */
package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;
import android.view.KeyEvent;

import com.torrono.beyondcode.brinolin.save.SaveManager;

import context.EventContext;

import java.util.concurrent.atomic.AtomicBoolean;

import app.text.GameHelper;

import modifier.DelayModifier;
import modifier.TaskCallback;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public abstract class CommonBox extends NinePatchFrame
{
    /**
     * Each constant's name is appended to "dialog_title_" by getTitleText to find its title
     * string, so renaming a constant changes which string it loads.
     */
    public static enum DialogTitleType
    {
        CHEST,
        CONFIRM,
        SUCCESS,
        FAIL,
        VICTORY,
        DEFEAT,
        OVERWRITE,
        NEW_WEEK,
        CURR_WEEK,
        NEXT_WEEK,
        NEW_UPDATE,
        GOOD_CATCH,
        /** The title of the ads/consent dialog when a request failed. */
        ERROR,
        BAD_CATCH
    }
    
    protected final scene.Scene parentLayer;
    private final shape.RectangleSprite background;
    private final sprite.AnimatedSprite closeButton;
    /**
     * While true the close button ignores every touch; openBox resets it to false when the opening
     * tween finishes, and setTransitioning can change it from outside.
     */
    private final AtomicBoolean transitioning = new AtomicBoolean(false);
    
    /**
     * Logical open state reported by isVisible; closeBox clears it at once, while the shrink
     * animation may still be drawing the box.
     */
    protected boolean boxVisible = false;
    protected boolean showCloseButton;
    
    /**
     * Centre point the box grows from and shrinks to, set by the constructor and by setAnchor.
     */
    private float anchorX, anchorY;
    /**
     * Target size read by computeLeft and computeTop; each resize listener stores the end size as
     * its tween starts.
     */
    private float boxWidth, boxHeight;
    
    public CommonBox(final boolean dimBackground, final float x, final float y, final scene.Scene parentLayer, final scene.SceneContext vbo)
    {
        super(x, y, new Rect(12, 21, 13, 25), CommonAssets.getTexture(CommonAssets.CommonTextureType.COMMON_BOX), vbo);
        this.parentLayer = parentLayer;
        this.anchorX = x;
        this.anchorY = y;
        
        // The dimming layer covers 800 by 480 in 70 percent black and gets z-index -1 plus a
        // re-sort, so it draws behind the frame parts.
        if(dimBackground)
        {
            this.background = new shape.RectangleSprite(0, 0, 800, 480, vbo);
            this.background.setAlpha(.70f);
            this.background.setColor(0, 0, 0);
            this.attachChild(this.background);
            this.background.setZIndex(-1);
            this.sortChildren(true);
        }
        else
        {
            // Without dimming, a 1 by 1 rectangle is created but never attached.
            this.background = new shape.RectangleSprite(0, 0, 1, 1, vbo);
        }

        this.setVisible(false);

        // Starts off-screen at (-100, -100) and hidden until openBox places it.
        this.closeButton = new sprite.AnimatedSprite(-100, -100, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BOX_CLOSE_BUTTON), vbo)
        {
            private void closeBoxFromTouch()
            {
                closeBox();
            }
            
            @Override
            public boolean onAreaTouched(final input.TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                // Touches during a transition change nothing, yet the method still returns true,
                // so they are consumed.
                if(!isTransitioning())
                {
                    // A press shows tile 1; a cancel, a move off the button or an outside event
                    // restores tile 0 without closing.
                    if(pSceneTouchEvent.getAction() == KeyEvent.ACTION_DOWN && isVisible())
                    {
                        this.setCurrentTileIndex(1);
                    }
                    else if(pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) || (pSceneTouchEvent.isActionOutside() && isVisible()))
                    {
                        this.setCurrentTileIndex(0);
                    }
                    else if(pSceneTouchEvent.getAction() == KeyEvent.ACTION_UP && isVisible())
                    {
                        this.setCurrentTileIndex(0);
                        
                        CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                        
                        // Closing runs inside the touch callback, on the same thread as the
                        // scene updates.
                        closeBoxFromTouch();
                    }
                }
                
                return true;
            }
        };
        
        this.closeButton.setVisible(false);
        this.attachChild(this.closeButton);
    }
    
    public void attachTo(final entity.EventData parentEntity)
    {
        parentEntity.attachChild(this);
    }
    
    /**
     * Creates auto-wrapped, centered title attached to this dialog.
     */
    protected label.TextLabel createTitle(final DialogTitleType messageType, float width, final scene.SceneContext vbo)
    {
        // The label starts hidden at (-999, -999), wraps words at the given width and centres its
        // lines, so callers must position it and show it.
        final label.TextLabel title = new label.TextLabel(-999, -999, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_TITLE), getTitleText(messageType), 40, new text.TextOptions(AutoWrap.WORDS, width, 0, HorizontalAlign.CENTER), vbo);
        title.setColor(TextColors.TITLE);
        title.setVisible(false);

        this.asEntity().attachChild(title);

        return title;
    }
    
    protected entity.EventData getCloseButton()
    {
        return closeButton;
    }
    
    /**
     * Retrieves the matching text for a {@link com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType}.
     */
    protected String getTitleText(final DialogTitleType messageType)
    {
        // For example CONFIRM looks up "dialog_title_CONFIRM", since the enum does not override
        // toString.
        return GameHelper.getStringByName("dialog_title_" + messageType);
    }
    
    protected float computeLeft()
    {
        // With anchorX 400, boxWidth 300 and a parts[0] scaled width of 12, the left edge is 400 -
        // 150 - 12 = 238; computeTop works the same way vertically.
        return this.anchorX - (boxWidth / 2) - parts[0].getWidthScaled();
    }
    
    protected float computeTop()
    {
        return this.anchorY - (boxHeight / 2) - parts[0].getHeightScaled();
    }
    
    /**
     * Stores the width and returns the matching left edge; updateHeight does the same for the top.
     */
    protected float updateWidth(float width)
    {
        this.boxWidth = width;

        return computeLeft();
    }
    
    protected float updateHeight(float height)
    {
        this.boxHeight = height;

        return computeTop();
    }
    
    @Override
    public void f()
    {
        // Detaches the background before calling f on it, then runs the superclass's f.
        if(this.background != null)
        {
            this.background.detachSelf();
            this.background.f();
        }
        
        super.f();
    }
    
    protected abstract void onOpening();
    protected abstract void onOpened();
    protected abstract void onClosing();
    protected abstract void onClosed();
    
    protected void closeBox()
    {
        this.boxVisible = false; 
        this.parentLayer.registerTouchArea(closeButton);
        this.closeButton.setVisible(false);
        
        // onClosing runs before any animation starts, while the frame is still fully drawn.
        this.onClosing();
        
        final CommonBox box = this;

        if(this.background != null)
        {
            this.parentLayer.registerTouchArea(this.background);
        }

        // Hide right away, without the shrinking animation.
        if(SaveManager.isFastDialogMode())
        {
            // After 0.05 seconds every part moves to -Integer.MAX_VALUE and the box is hidden; a
            // second 0.05 second delay then calls onClosed, so onClosed runs only after the box is
            // invisible.
            this.registerEntityModifier(new modifier.DelayModifier(0.05f, new modifier.TaskCallback<entity.EventData>()
            {
                @Override
                public void onStarted(context.EventContext pFinishedModifier, entity.EventData pEntity)
                {

                }

                @Override
                public void onFinished(context.EventContext pFinishedModifier, entity.EventData pEntity)
                {
                    for(final sprite.Sprite part : parts)
                    {
                        part.setPosition(-Integer.MAX_VALUE, -Integer.MAX_VALUE);
                    }

                    box.setVisible(false);

                    box.registerEntityModifier(new modifier.DelayModifier(0.05f, new modifier.TaskCallback<entity.EventData>() {
                        @Override
                        public void onStarted(context.EventContext pFinishedModifier, entity.EventData pEntity) {

                        }

                        @Override
                        public void onFinished(context.EventContext pFinishedModifier, entity.EventData pEntity) {
                            box.onClosed();
                        }
                    }));
                }
            }));
        }
        else
        {
            // Shrinks from the stored size to 5 by 5 over 0.375 seconds with corner size 1 and
            // radius 3, reversing openBox's 0.5 second grow.
            animateResize(0.375f, this.boxWidth, this.boxHeight, 5, 5, 1.0f, 3.0f, this::updateCloseStep, new ResizeListener()
            {
                @Override
                public void onStart()
                {
                    setPartsVisible(true);
                    // Storing 5 at the start makes computeLeft and computeTop report the closed
                    // size during the shrink.
                    box.boxWidth = 5;
                    box.boxHeight = 5;
                }
                
                @Override
                public void onComplete()
                {
                    for(final sprite.Sprite part : parts)
                    {
                        part.setPosition(-Integer.MAX_VALUE, -Integer.MAX_VALUE);
                    }
                    
                    // Unlike the fast path, the box itself also moves off-screen; openBox moves it
                    // back to (0, 0).
                    box.setPosition(-Integer.MAX_VALUE, -Integer.MAX_VALUE);
                    
                    box.setVisible(false);

                    box.registerEntityModifier(new modifier.DelayModifier(0.05f, new modifier.TaskCallback<entity.EventData>()
                    {
                        @Override
                        public void onStarted(context.EventContext pFinishedModifier, entity.EventData pEntity)
                        {
                            
                        }
                        
                        @Override
                        public void onFinished(context.EventContext pFinishedModifier, entity.EventData pEntity)
                        {
                            box.onClosed();
                        }
                    }));
                }
            });
        }
    }
    
    /** One step of the box's size tween: the size so far, the corner size and the corner radius. */
    protected interface ResizeStep
    {
        void apply(float width, float height, float cornerSize, float cornerRadius);
    }

    /**
     * Tweens the box from one size to another (NinePatchFrame.tweenTo), handing each step's size
     * to step together with the corner size; listener starts and completes the tween.
     */
    protected void animateResize(final float duration, final float fromWidth, final float fromHeight, final float toWidth, final float toHeight, final float cornerSize, final float cornerRadius, final ResizeStep step, final ActionListener listener)
    {
        // tweenTo hands each step only width, height and radius, so the lambda adds the fixed
        // cornerSize before calling step.
        tweenTo(duration, fromWidth, fromHeight, toWidth, toHeight, cornerRadius, (width, height, radius) -> step.apply(width, height, cornerSize, radius), listener);
    }

    /** Lays the nine parts out around (x, y) for the given size (NinePatchFrame.layoutNineSlice). */
    protected void layoutParts(final float x, final float y, final float width, final float height, final float cornerSize, final float cornerRadius)
    {
        layoutNineSlice(x, y, width, height, cornerSize, cornerRadius);
    }

    /**
     * The third and fourth values arrive as the corner size and radius from animateResize and pass
     * to layoutParts in those same slots, around the current anchor.
     */
    private void updateCloseStep(float widthCenter, float heightCenter, float boxWidth, float boxHeight)
    {
        this.layoutParts(anchorX, anchorY, widthCenter, heightCenter, boxWidth, boxHeight);
    }
    
    public boolean isTransitioning()
    {
        return this.transitioning.get();
    }
    
    @Override
    public boolean isVisible()
    {
        // Reports boxVisible rather than the entity's own flag, so the box counts as closed from
        // the first line of closeBox.
        return this.boxVisible;
    }
    
    protected void setAnchor(final float x, final float y)
    {
        this.anchorX = x;
        this.anchorY = y;
    }
    
    public void setTransitioning(final boolean value)
    {
        this.transitioning.set(value);
    }

    protected void setPartsVisible(boolean visible)
    {
        for(final sprite.Sprite part : parts)
        {
            part.setVisible(visible);
        }
    }

    /**
     * Displays the box centered on a given position.
     *
     * @param x anchor x.
     * @param y anchor y.
     * @param boxWidth target width.
     * @param boxHeight target height.
     * @param showCloseButton whether close button should be displayed.
     */
    protected void showAt(float x, float y, float boxWidth, float boxHeight, boolean showCloseButton)
    {
        // The anchor must be set before openBox, because every tween step lays the parts out
        // around it.
        setAnchor(x, y);
        openBox(boxWidth, boxHeight, showCloseButton);
    }

    protected void openBox(float boxWidth, float boxHeight, boolean showCloseButton)
    {
        // Kept for the completion callback, which shows the close button only when this is true.
        this.showCloseButton = showCloseButton;
        
        boxVisible = true;
        // Undoes the -Integer.MAX_VALUE position left by the slow close path.
        setPosition(0, 0);

        onOpening();
        setVisible(true);

        final CommonBox box = this;

        // Grows from 5 by 5 to the requested size over 0.5 seconds with corner size 1 and radius
        // 3.
        animateResize(0.5f, 5, 5, boxWidth, boxHeight, 1.0f, 3.0f, this::updateOpenStep, new ResizeListener()
        {
            @Override
            public void onStart()
            {
                setPartsVisible(true);
                // Storing the target size first lets computeLeft and computeTop give the final
                // layout while the frame is still growing.
                box.boxWidth = boxWidth;
                box.boxHeight = boxHeight;
            }

            @Override
            public void onComplete()
            {
                box.setTransitioning(false);

                closeButton.setCurrentTileIndex(0);
                // Aligns the button's right edge with parts[2]'s right edge and its top with
                // parts[2]'s bottom; a part at (500, 100) sized 20 by 20 and a 32-wide button give
                // (488, 120).
                closeButton.setPosition(parts[2].getX() + parts[2].getWidthScaled() - closeButton.getWidthScaled(), parts[2].getY() + parts[2].getHeightScaled());

                if(box.showCloseButton) closeButton.setVisible(true);

                parentLayer.unregisterTouchArea(closeButton);

                // onOpened runs only after the button has its final position and visibility.
                onOpened();

                if(background != null)
                {
                    parentLayer.unregisterTouchArea(background);
                }
            }
        });
    }
    
    /**
     * Same pass-through as updateCloseStep, used while growing.
     */
    private void updateOpenStep(float widthCenter, float heightCenter, float width, float height)
    {
        this.layoutParts(anchorX, anchorY, widthCenter, heightCenter, width, height);
    }

    /**
     * Returns this box typed as entity.EventData; createTitle attaches its label through it.
     */
    protected entity.EventData asEntity()
    {
        return this;
    }
}
