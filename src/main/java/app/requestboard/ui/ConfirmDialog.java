/*
 * Builds a confirmation box from a header sprite, a title, a word-wrapped body text and two answer
 * buttons. The constructor creates all of these once and hides them. Callers pass the position,
 * message and callback to reopen (or show), which stores them and opens the base dialog. onReset
 * then lays out and reveals each part. onHide hides the parts and returns them to their start
 * coordinates so the same instance can be reopened. tryDismiss closes the box only when no open or
 * close is running and the yes button is showing and not held. The callback is read in onCreate,
 * so reopen must store it before that.
 */
package app.requestboard.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

import app.mainmenu.MainMenuScene;
import app.text.BaseStageScene;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

/** Confirmation dialog with a yes and a no button. */
public final class ConfirmDialog extends DialogAbstract
{
    /**
     * Fixed at construction and read by onShow: 0 and 1 only block input, while any other value
     * also disables the main menu scene.
     */
    public final int buttonStyle;
    /**
     * Used as the box width: getBoxLeft receives it, the yes button is placed at left plus this
     * value, and the constructor derives the body wrap width from it.
     */
    public float posX;
    /**
     * Used as the box height: getBoxTop receives it, and both buttons sit this far below the box
     * top.
     */
    public float posY;
    public final label.TextLabel titleLabel;
    public final label.TextLabel bodyLabel;
    public final CommonButtonAction yesButton;
    public final CommonButtonAction noButton;
    public final sprite.AnimatedSprite headerBox;
    /**
     * Stored by reopen and copied into bodyLabel only in onReset, so a new message appears on the
     * next open.
     */
    public String message;
    public Lifecycle callback;
    /**
     * Cleared at the end of each onReset; onCreate calls resume on the callback when it is true
     * and pause when it is false.
     */
    public boolean layoutDirty;

    public ConfirmDialog(float x, float y, DialogTitleType titleType, BaseStageScene parent,
            scene.SceneContext context, int buttonStyle)
    {
        super(240f, parent, context);
        this.buttonStyle = buttonStyle;
        this.posX = x;
        this.posY = y;
        font.Font bodyFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
        // Every part starts at the same far-negative coordinates and hidden, and onHide sends each
        // part back there.
        headerBox = new sprite.AnimatedSprite(-2.1474836E9f, -2.1474836E9f,
                CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT),
                context);
        // Scaling about the top-left corner keeps the sprite's position fixed, so onReset can
        // centre it using getWidthScaled.
        headerBox.setScaleCenter(0f, 0f);
        headerBox.setScale(2f);
        headerBox.visible = false;
        content.attachChild(headerBox);
        titleLabel = createTitleText(titleType, this.posX, context);
        // The wrap width is posX minus 18, taken once from the constructor's x, so a later reopen
        // with a different x does not change how the body wraps.
        bodyLabel = new label.TextLabel(-2.1474836E9f, -2.1474836E9f, bodyFont, "", 500,
                new text.TextOptions(AutoWrap.WORDS, this.posX - 18f, HorizontalAlign.LEFT),
                context);
        bodyLabel.setColor(CommonUtils.textColor);
        content.attachChild(bodyLabel);
        bodyLabel.visible = false;
        // ownerScene is already set here, because field initializers run right after super returns
        // and before this constructor body.
        yesButton = new CommonButtonAction(this,
                CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), ownerScene, context, 0);
        yesButton.setType(CommonButtonType.YES);
        yesButton.sprite.visible = false;
        yesButton.attachTo(content);
        noButton = new CommonButtonAction(this,
                CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), ownerScene, context, 1);
        noButton.setType(CommonButtonType.NO);
        noButton.sprite.visible = false;
        noButton.attachTo(content);
    }

    @Override
    public void onReset()
    {
        headerBox.visible = true;
        // Centres the header on x 400 and places its bottom 52 units below the box top: with a box
        // top of 100 and a height of 60, y is 100 - 8 = 92.
        headerBox.setPosition(400f - headerBox.getWidthScaled() / 2f, getBoxTop(posY) - (headerBox.getHeight() - 52f));
        // Plays frames 0 to 4, holding the first for 1700 ms and each of the rest for 150 ms.
        headerBox.animate(new long[] { 1700, 150, 150, 150, 150 },
                new int[] { 0, 1, 2, 3, 4 });
        // Centres the title on x 400, 24 units above the header's bottom edge.
        titleLabel.setPosition(400f - titleLabel.width / 2f,
                headerBox.y + headerBox.getHeight() - 24f);
        titleLabel.visible = true;
        float bodyX = getBoxLeft(posX) + 24f;
        // The body starts 24 units inside the box's left edge and 6 units under the title, so it
        // depends on the title being positioned first.
        float bodyY = titleLabel.y + titleLabel.getHeight() + 6f;
        bodyLabel.setPosition(bodyX, bodyY);
        bodyLabel.visible = true;
        bodyLabel.setText(message);
        float noX = getBoxLeft(posX) + 24f;
        // Both buttons use the yes button's height, so they share one row: with a box top of 120,
        // posY 240 and a button height of 60, y is 120 + 240 + 30 - 10 = 380.
        float noY = getBoxTop(posY) + posY + yesButton.sprite.getHeight() / 2f - 10f;
        noButton.setPosition(noX, noY);
        noButton.sprite.visible = true;
        noButton.show();
        // Right-aligns the yes button on the box's far edge, while no stays 24 units in from the
        // left.
        float yesX = getBoxLeft(posX) + posX - yesButton.sprite.getWidth();
        float yesY = getBoxTop(posY) + posY + yesButton.sprite.getHeight() / 2f - 10f;
        yesButton.setPosition(yesX, yesY);
        yesButton.sprite.visible = true;
        yesButton.show();
        layoutDirty = false;
    }

    @Override
    public void onCreate()
    {
        // The callback stored by reopen must be non-null here.
        if (layoutDirty) {
            callback.resume();
        } else {
            callback.pause();
        }
    }

    @Override
    public void onShow()
    {
        // Input is blocked on every show, whatever buttonStyle is.
        setInputBlocked(true);
        switch (buttonStyle) {
        case 0:
            setInputBlocked(true);
            break;
        case 1:
            break;
        default:
            MainMenuScene.instance.setEnabled(false);
            break;
        }
    }

    @Override
    public void onHide()
    {
        // Besides hiding, this returns each part to the constructor's coordinates, so a stale
        // layout cannot show before the next onReset.
        setInputBlocked(true);
        headerBox.setPosition(-2.1474836E9f, -2.1474836E9f);
        headerBox.visible = false;
        titleLabel.setPosition(-2.1474836E9f, -2.1474836E9f);
        titleLabel.visible = false;
        bodyLabel.setPosition(-2.1474836E9f, -2.1474836E9f);
        bodyLabel.visible = false;
        yesButton.setPosition(-2.1474836E9f, -2.1474836E9f);
        yesButton.sprite.visible = false;
        noButton.setPosition(-2.1474836E9f, -2.1474836E9f);
        noButton.sprite.visible = false;
    }

    /**
     * Refreshes both buttons, then detaches and disposes the header, title and body; nothing here
     * recreates them, so the instance is not meant to be reopened after this.
     */
    public void updateLayout()
    {
        noButton.refresh();
        yesButton.refresh();
        bodyLabel.detachSelf();
        bodyLabel.dispose();
        titleLabel.detachSelf();
        titleLabel.dispose();
        headerBox.detachSelf();
        headerBox.dispose();
    }

    public void reopen(float x, float y, DialogTitleType titleType, String message, Lifecycle callback)
    {
        // A null title type keeps the current title text; RequestBoardButton relies on this when
        // it asks for a cancel confirmation.
        if (titleType != null) {
            titleLabel.setText(DialogAbstract.getTitleText(titleType));
        }
        this.posX = x;
        this.posY = y;
        this.message = message;
        this.callback = callback;
        // Always opens non-inverted, with the position just stored in posX and posY.
        open(x, y, false);
    }

    public boolean tryDismiss()
    {
        // Dismisses only when the shared busy flag is clear, the yes button is shown and it is not
        // held down; it blocks input before hiding.
        if (!transitioning.get()
                && (yesButton.sprite.visible && !yesButton.pressed)) {
            setInputBlocked(true);
            hide();
            return true;
        }
        return false;
    }

    /**
     * Opens the dialog with a title, a message and the answer's callback (reopen under the name
     * the title screen uses). The callback is a Lifecycle: Yes calls resume(), No calls pause().
     */
    public void show(float x, float y, DialogTitleType titleType, String message, Lifecycle callback)
    {
        reopen(x, y, titleType, message, callback);
    }

    /** The back key: closes the dialog when it is open and idle; returns whether it closed. */
    public boolean handleBack()
    {
        return tryDismiss();
    }

    /** The scene the dialog and its buttons are on. */
    public final scene.Scene ownerScene = scene;

    /** The dialog's busy flag (set while it opens or closes), under the name tryDismiss reads. */
    public final java.util.concurrent.atomic.AtomicBoolean transitioning = busy;

    /**
     * This and the following four methods only forward to base-class calls, under the names the
     * rest of this class uses.
     */
    public final label.TextLabel createTitleText(DialogTitleType titleType, float width, scene.SceneContext context)
    {
        return createTitle(titleType, width, context);
    }

    public final float getBoxLeft(float width)
    {
        return setLeft(width);
    }

    public final float getBoxTop(float height)
    {
        return setTop(height);
    }

    public final void setInputBlocked(boolean blocked)
    {
        setBusy(blocked);
    }

    public final void open(float x, float y, boolean inverted)
    {
        show(x, y, inverted);
    }

    private void clearState()
    {
    }
}
