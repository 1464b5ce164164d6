/*
 * Serves three jobs chosen by constructor and recorded in kind: a text message with a tinted icon
 * (kind 1), a goblin path step for a desert puzzle stage (kind 2), and a delayed event on a golden
 * disk (kind 0). The fields label, icon, originX and index are shared slots whose real types
 * depend on kind. For kind 1, the visibility, show and dispose methods work on a TextLabel and
 * AnimatedSprite built by the constructor. For kinds 0 and 2 only onComplete does work, reading
 * the objects passed in.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import android.opengl.GLES20;

import sprite.AnimatedSprite;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.EventCallback;
import font.Font;
import graphics.SpriteFactory;
import app.text.GameHelper;
import modifier.DelayModifier;
import motion.MovePath;
import org.andengine.util.color.Color;
import app.calterio.DesertClearingPuzzleStage;
import scene.SceneContext;
import shape.RectangleSprite;
import app.dispatch2.MoveListener;
import label.TextLabel;
import geometry.TiledTextureRegion;

public final class MessagePopup implements ActionListener, MoveListener
{
    /**
     * This is 1 from the scene-context constructor, 2 from the puzzle-stage constructor and 0 from
     * the golden-disk constructor, and onComplete branches on it.
     */
    public final int kind;

    public int index;

    /**
     * Kind 1 uses this as the x anchor the message is laid out to the left of. Kind 2 passes it to
     * sendGoblinAlongPath. Kind 0 uses it as the DelayModifier duration.
     */
    public final float originX;

    public Object label;
    public Object icon;

    /**
     * Constructor
     */
    public MessagePopup(final float y, final SceneContext context)
    {
        this.kind = 1;

        this.index = 0;

        final Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
        final TiledTextureRegion res = CommonAssets.getTiledTexture(CommonTiledType.LOADING_ICON);

        // The y argument is stored as originX and later used horizontally by showMessage.
        this.originX = y;

        // Text label
        final TextLabel member1 = new TextLabel(-2.1474836E09F, -2.1474836E09F, font, "", 40, context);
        this.label = member1;

        // These are standard source-alpha blending factors, so setAlpha on the label blends it
        // with what is drawn behind.
        member1.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        member1.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        member1.visible = false;

        // Loading icon
        final AnimatedSprite member0 = new AnimatedSprite(-2.1474836E09F, -2.1474836E09F, res, context);
        this.icon = member0;
        // Scaling from the top-left corner makes the doubled icon grow right and down from its
        // position, which the doubled width and height in showMessage's offsets rely on.
        member0.setScaleCenter(0.0f, 0.0f);
        member0.setScale(2.0f);
        member0.visible = false;
    }

    /**
     * Release resources
     */
    public void dispose()
    {
        ((AnimatedSprite) this.icon).detachSelf();
        ((AnimatedSprite) this.icon).dispose();
        // Each part is detached from the scene before being disposed. With both fields null
        // afterwards, the popup cannot be shown again.
        this.icon = null;

        ((TextLabel) this.label).detachSelf();
        ((TextLabel) this.label).dispose();
        this.label = null;
    }

    /**
     * Set visible
     */
    public void setVisible(final boolean active)
    {
        // Hiding also moves both parts back to the constructor's coordinates and rewinds the icon
        // to tile 0, so the next show starts from the first tile.
        if (active == false)
        {
            ((AnimatedSprite) this.icon).setPosition(-2.1474836E09F, -2.1474836E09F);
            ((TextLabel) this.label).setPosition(-2.1474836E09F, -2.1474836E09F);

            ((AnimatedSprite) this.icon).setCurrentTileIndex(0);
        }

        ((AnimatedSprite) this.icon).visible = active;
        ((TextLabel) this.label).visible = active;
    }

    /** As setVisible (the popup's fade-out end, DispatchCallback kind 6). */
    public void setActive(final boolean active)
    {
        setVisible(active);
    }


    /**
     * Show message
     */
    public void showMessage(final String text, final Color color)
    {
        final Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG);
        final TiledTextureRegion res = CommonAssets.getTiledTexture(CommonTiledType.LOADING_ICON);

        // Initialize position
        final float[] member1 = new float[]{this.originX - SpriteFactory.measureText(font, text) - 20.0f, 480.0f - res.getHeight() - font.getLineHeight() * 0.5f};
        final float[] member0 = new float[]{member1[0] - res.getWidth() * 2.0f - 5.0f, 480.0f - res.getHeight() * 2.0f - 5.0f};

        // Reset label
        ((TextLabel) this.label).setPosition(member1[0], member1[1]);
        ((TextLabel) this.label).setAlpha(1.0f);
        ((TextLabel) this.label).setColor(color);
        ((TextLabel) this.label).visible = true;

        // Place icon
        ((AnimatedSprite) this.icon).setPosition(member0[0], member0[1]);

        // Tint icon
        final AnimatedSprite icon = (AnimatedSprite) this.icon;
        // The color is set and then onUpdateColor is called, so the sprite applies the new tint.
        icon.color.set(color);
        icon.onUpdateColor();
        ((AnimatedSprite) this.icon).visible = true;
    }

    /** showMessage under the name s62 EventQuest00505 sets the popup up by (it then hides the icon and fades the text itself). */
    public void prepare(final String text, final Color color)
    {
        this.showMessage(text, color);
    }

    /**
     * Show indexed message
     */
    public void showIndexedMessage(final int id, final Color color)
    {
        // Resolve text
        final String text = GameHelper.getStringResource(id);
        this.showMessage(text, color);

        // The icon plays tiles 0 to 4 and back to 1 for Integer.MAX_VALUE loops, and the
        // CallbackDispatcher receives this popup and the text.
        this.index = 0;
        ((AnimatedSprite) this.icon).animateFrames(150L, new int[]{0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, new CallbackDispatcher(13, this, text));
    }

    /**
     * Show save complete message
     */
    public void showSaveComplete(final Color color)
    {
        // Find text data
        final String text = GameHelper.getStringResource(R.string.save_complete);

        // Apply text
        ((TextLabel) this.label).setText(text);

        // Reset icon
        this.showMessage(text, color);
        final AnimatedSprite icon = (AnimatedSprite) this.icon;
        final DispatchCallback callback = new DispatchCallback(this, 6);
        final AnimatedSprite track = icon.animationTrack;
        // This sets four per-frame durations for tiles 5 to 8; the DispatchCallback of kind 6 is
        // notified through playAnimation.
        track.setup(new long[]{250L, 150L, 150L, 650L}, 4, new int[]{5, 6, 7, 8}, 0);
        icon.playAnimation(callback);
    }

    /**
     * [Dispatch Event]
     * 'onComplete' hook
     */
    @Override
    public void onComplete()
    {
        // Kind 0 waits originX on the disk's body through a DelayModifier, then reports through
        // EventCallback 22. Every other kind takes the default branch, which expects label to be a
        // DesertClearingPuzzleStage as the kind-2 constructor sets.
        switch (this.kind)
        {
            case 0:
            {
                ((GoldenDiskActor) this.label).body.registerEntityModifier(new DelayModifier(this.originX, new EventCallback(this, 22)));
                break;
            }
            default:
            {
                final DesertClearingPuzzleStage puzzleStage = (DesertClearingPuzzleStage) this.label;
                final int index = this.index;

                // The goblin moves only if the array exists, index is in range, that goblin is
                // visible and it has a path; otherwise nothing happens.
                if (puzzleStage.goblins != null && puzzleStage.goblins.length > index && puzzleStage.goblins[index].visible)
                {
                    final MovePath path = puzzleStage.goblinPaths[index];

                    if (path != null)
                        puzzleStage.sendGoblinAlongPath(index, this.originX, path, (RectangleSprite[]) this.icon);
                }
                break;
            }
        }
    }

    /**
     * [Dispatch Event]
     * 'onStart' hook
     */
    @Override
    public void onStart()
    {
    }

    /**
     * [Dispatch Event]
     * 'onStep' hook
     */
    @Override
    public void onStep(final int step)
    {
    }

    /**
     * Constructor
     */
    public MessagePopup(final DesertClearingPuzzleStage listener, final int index, final float goblinCount, final RectangleSprite[] goblinTypes)
    {
        // In this puzzle-stage constructor, icon holds the RectangleSprite array passed on to
        // sendGoblinAlongPath.
        this.kind = 2;

        this.label = listener;

        this.index = index;
        this.originX = goblinCount;

        this.icon = goblinTypes;
    }

    /**
     * Constructor
     */
    public MessagePopup(final GoldenDiskActor parent, final float y, final int index, final ActionListener callback)
    {
        // In this golden-disk constructor, icon holds an ActionListener that this class never
        // calls itself.
        this.kind = 0;

        this.label = parent;

        this.originX = y;
        this.index = index;

        this.icon = callback;
    }
}
