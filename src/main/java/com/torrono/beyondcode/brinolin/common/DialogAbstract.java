package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;

import app.zalnoBex.DelayedCallback;
import app.dialog.EventCallback;
import app.text.GameHelper;
import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import scene.SceneContext;
import entity.Entity;
import label.TextLabel;
import modifier.DelayModifier;
import shape.RectangleSprite;
import scene.Scene;
import sprite.Sprite;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

/**
 * Base for a framed dialog; subclasses supply onShow, onHide, onReset and onCreate, and visibility
 * is reported from the shown flag rather than the frame's own visible field.
 */
public abstract class DialogAbstract extends NinePatchFrame
{
    public final AtomicBoolean busy = new AtomicBoolean ();
    /** busy under the name the title screen reads it by: set while the box opens or closes. */
    public final AtomicBoolean hiding = busy;
    /** busy under the name the dialogs' buttons read it by (CommonButtonAction2.isEnabled): input is held while it is set. */
    public final AtomicBoolean locked = busy;
    public boolean shown = false;
    
    public final Scene scene;
    public final TouchControl closeButton;
    public final RectangleSprite background;
    public final Entity content;
    /** The content layer and the scene under the names the battle result dialog reads. */
    public final Entity layer;
    public final Scene touchScene;
    public boolean inverted;
    
    public float baseX;
    public float baseY;
    
    public float baseWidth;
    public float baseHeight;
    
    public DialogAbstract ( final float p_baseHeight, final Scene p_scene, final SceneContext p_context )
    {
        // Width is the fixed 400 design units scaled by uiScale plus one margin; the same sum is
        // stored in baseWidth below so both stay equal.
        super ( CommonUtils.margin + ( 400 * CommonUtils.scale ), p_baseHeight * CommonUtils.scale,
                new Rect ( 12, 21, 13, 25 ), CommonAssets.getTexture ( CommonAssets.CommonTextureType.COMMON_BOX ),
                p_context );
        scene = p_scene;
        baseWidth = ( 400 * CommonUtils.scale ) + CommonUtils.margin;
        baseHeight = p_baseHeight * CommonUtils.scale;
        // Content starts one margin in from the left and is scaled as a whole, so children are
        // laid out in unscaled design units.
        content = new Entity ( CommonUtils.margin, 0 );
        content.setScale ( CommonUtils.scale );
        attachChild ( content );
        layer = content;
        touchScene = p_scene;
        background = new RectangleSprite ( 0, 0, CommonUtils.rectWidth, CommonUtils.rectHeight, p_context );
        background.setAlpha ( 0.7f );
        background.setColor ( 0, 0, 0 );
        attachChild ( background );
        // Negative z-index keeps the dim backdrop behind the frame and content once the parent
        // sorts children.
        background.zIndex = -1;
        initFrame ();
        // Dialogs start hidden; show() makes them visible again.
        visible = false;
        closeButton = new TouchControl ( this,
                CommonAssets.getTiledTexture ( CommonAssets.CommonTiledType.COMMON_BOX_CLOSE_BUTTON ), p_context );
        closeButton.visible = false;
        content.attachChild ( closeButton );
    }
    
    /** Starts the frame closed: its pieces wait off-screen until show() lays them out. */
    public final void initFrame ()
    {
        for ( final Sprite sprite : sprites )
        {
            sprite.setPosition ( -Integer.MAX_VALUE, -Integer.MAX_VALUE );
        }
    }

    public static final String getTitleText ( final CommonBox.DialogTitleType p_type )
    {
        return GameHelper.getStringByName ( "dialog_title_" + p_type );
    }
    
    public final TextLabel createTitle ( final CommonBox.DialogTitleType p_type, final float p_width,
            final SceneContext p_context )
    {
        // Created off-screen at -999 and hidden; the caller positions it and turns it on.
        final TextLabel title = new TextLabel ( -999, -999,
                CommonAssets.getFont ( CommonAssets.CommonFontType.FONT_DIALOG_TITLE ), getTitleText ( p_type ), 40,
                new DelayedCallback ( AutoWrap.WORDS, p_width * CommonUtils.scale, HorizontalAlign.CENTER ),
                p_context );
        title.setColor ( CommonUtils.defaultColor );
        title.visible = false;
        content.attachChild ( title );
        return title;
    }
    
    /**
     * Horizontal position that centres a box of width baseX inside baseWidth, converted by the
     * screen scale factor and corrected by the first frame sprite's offset; baseX must be set
     * through setLeft first.
     */
    public final float computeLeft ()
    {
        return ( ( baseWidth - ( baseX / 2 ) ) - CommonUtils.margin ) * CommonUtils.getScaleFactor ()
                - sprites[0].width;
    }
    
    /**
     * Vertical counterpart of computeLeft using baseY and baseHeight; call setTop first so baseY
     * is current.
     */
    public final float computeTop ()
    {
        return ( baseHeight - ( baseY / 2 ) ) * CommonUtils.getScaleFactor () - sprites[0].height;
    }
    
    public final float setLeft ( final float p_baseWidth )
    {
        baseX = p_baseWidth * CommonUtils.scale;
        return computeLeft ();
    }
    
    public final float setTop ( final float p_baseHeight )
    {
        baseY = p_baseHeight * CommonUtils.scale;
        return computeTop ();
    }
    
    /** setTop / setLeft under the names the battle result dialog uses. */
    public final float computeTopForHeight ( final float p_baseHeight )
    {
        return setTop ( p_baseHeight );
    }

    public final float computeLeftForWidth ( final float p_baseWidth )
    {
        return setLeft ( p_baseWidth );
    }

    /** setLeft / setTop under the names the decor info dialog and the garden confirm box place their parts by. */
    public final float getCenteredLeft ( final float p_baseWidth )
    {
        return setLeft ( p_baseWidth );
    }

    public final float getCenteredTop ( final float p_baseHeight )
    {
        return setTop ( p_baseHeight );
    }

    public final float getDialogLeftX ( final float p_baseWidth )
    {
        return setLeft ( p_baseWidth );
    }

    public final float getDialogTopY ( final float p_baseHeight )
    {
        return setTop ( p_baseHeight );
    }

    /** setLeft under the name the consent and overwrite dialogs use. */
    public final float getWidth ( final float p_baseWidth )
    {
        return setLeft ( p_baseWidth );
    }
    
    /** setTop under the name the consent and overwrite dialogs use. */
    public final float getY ( final float p_baseHeight )
    {
        return setTop ( p_baseHeight );
    }
    
    /** Sets NinePatchFrame.instant; the title screen's back key sets it before hide. */
    public final void setInstant ( final boolean p_instant )
    {
        instant = p_instant;
    }
    
    /** Closes the box (hide) under the name the loading dialog's callers use. */
    public final void dismiss ()
    {
        hide ();
    }

    /** As dismiss (the restore-purchases answer closes the overlay with it, app/fishing/ui/ActionCallback). */
    public final void close ()
    {
        hide ();
    }
    
    public final void setBusy ( final boolean p_busy )
    {
        busy.set ( p_busy );
    }
    
    public final void setFrameVisible ( final boolean p_visible )
    {
        for ( final Sprite sprite : sprites )
        {
            sprite.setVisible ( p_visible );
        }
    }
    
    /**
     * Clears shown before removing children, so isVisible reports false even while the closing
     * animation is still running.
     */
    public void hide ()
    {
        shown = false;
        scene.removeChild ( closeButton );
        closeButton.visible = false;
        onHide ();
        if ( background != null )
        {
            scene.removeChild ( background );
        }
        // Quick mode skips the tween and fires the close event after a short 0.05 s delay.
        if ( SaveManager.isFastDialogMode () )
        {
            registerEntityModifier ( new DelayModifier ( 0.05f, new EventCallback ( this, 28 ) ) );
        }
        else
        {
            tweenTo ( 0.375f, baseX, baseY, 5, 5, 3.0f, new ChocoAnimationCallback ( this, 0 ),
                    new ActionDispatcher ( this, 8 ) );
        }
    }
    
    /**
     * Arguments are in design units and scaled by uiScale; the box grows from a 5 x 5 size to the
     * target size over half a second.
     */
    public final void show ( final float p_inverse, final float p_height, final boolean p_inverted )
    {
        final float x = p_inverse * CommonUtils.scale;
        final float y = p_height * CommonUtils.scale;
        inverted = p_inverted;
        shown = true;
        // Reset to the origin before onShow so subclasses lay out relative to a known position.
        setPosition ( 0, 0 );
        onShow ();
        visible = true;
        tweenTo ( 0.5f, 5, 5, x, y, 3, new ChocoAnimationCallback ( this, 1 ),
                new EntityMoveCallback ( this, x, y, 0 ) );
    }
    
    @Override
    public final void recycle ()
    {
        closeButton.detachSelf ();
        closeButton.recycle ();
        content.detachSelf ();
        content.recycle ();
        if ( background != null )
        {
            background.detachSelf ();
            background.recycle ();
        }
        super.recycle ();
    }
    
    @Override
    public final boolean isVisible ()
    {
        return shown;
    }
    
    public abstract void onHide ();
    
    public abstract void onShow ();
    
    public abstract void onReset ();
    
    /** Runs once the box is hidden (ActorStateCallback kind 29, EventCallback 28): hands on to onHidden. */
    public void onCreate () { onHidden (); }

    /** Hook for a hidden dialog (BattleResultDialog overrides it); the base does nothing. */
    public void onHidden () { }
}
