package app.requestboard.ui;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogBox2;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Lifecycle;

import app.mainmenu.MainMenuScene;
import app.text.BaseStageScene;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

/** Confirmation dialog with a yes and a no button. */
public final class ConfirmDialog extends DialogBox2
{
    public final int buttonStyle;
    public float posX;
    public float posY;
    public final ed.a_2 titleLabel;
    public final ed.a_2 bodyLabel;
    public final CommonButtonAction yesButton;
    public final CommonButtonAction noButton;
    public final sprite.AnimatedSprite headerBox;
    public String message;
    public Lifecycle callback;
    public boolean layoutDirty;

    public ConfirmDialog(float x, float y, DialogTitleType titleType, BaseStageScene parent,
            vd.c_2 context, int buttonStyle)
    {
        // -2.1474836E9 is used as an off-screen position for parts that are hidden.
        super(240f, parent, context);
        this.buttonStyle = buttonStyle;
        this.posX = x;
        this.posY = y;
        jd.a_2 bodyFont = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
        headerBox = new sprite.AnimatedSprite(-2.1474836E9f, -2.1474836E9f,
                CommonAssets.getTiledTexture(CommonTiledType.DIALOG_BOX_HEADER_DEFAULT),
                context);
        headerBox.I(0f, 0f);
        headerBox.J(2f);
        headerBox.b = false;
        content.U(headerBox);
        titleLabel = createTitleText(titleType, this.posX, context);
        bodyLabel = new ed.a_2(-2.1474836E9f, -2.1474836E9f, bodyFont, "", 500,
                new b5.f_2(AutoWrap.WORDS, this.posX - 18f, HorizontalAlign.LEFT),
                context);
        bodyLabel.m(CommonUtils.textColor);
        content.U(bodyLabel);
        bodyLabel.b = false;
        yesButton = new CommonButtonAction(this,
                CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), ownerScene, context, 0);
        yesButton.setType(CommonButtonType.YES);
        yesButton.sprite.b = false;
        yesButton.attachTo(content);
        noButton = new CommonButtonAction(this,
                CommonAssets.getTiledTexture(CommonTiledType.COMMON_BUTTON), ownerScene, context, 1);
        noButton.setType(CommonButtonType.NO);
        noButton.sprite.b = false;
        noButton.attachTo(content);
    }

    @Override
    public void onReset()
    {
        headerBox.b = true;
        // Everything is centered on x 400 and placed from the box top; reset the dirty flag so
        // onCreate reports decline unless something sets it again.
        headerBox.k(400f - headerBox.V / 2f, getBoxTop(posY) - (headerBox.z() - 52f));
        // The header animates through frames 0 to 4, holding the first for 1700 ms and each other
        // for 150 ms.
        headerBox.P0(new long[] { 1700, 150, 150, 150, 150 },
                new int[] { 0, 1, 2, 3, 4 });
        titleLabel.k(400f - titleLabel.V / 2f,
                headerBox.t + headerBox.z() - 24f);
        titleLabel.b = true;
        float bodyX = getBoxLeft(posX) + 24f;
        float bodyY = titleLabel.t + titleLabel.z() + 6f;
        bodyLabel.k(bodyX, bodyY);
        bodyLabel.b = true;
        bodyLabel.G0(message);
        // No sits at the left edge and Yes at the right, both on one row near the box bottom.
        float noX = getBoxLeft(posX) + 24f;
        float noY = getBoxTop(posY) + posY + yesButton.sprite.z() / 2f - 10f;
        noButton.setPosition(noX, noY);
        noButton.sprite.b = true;
        noButton.show();
        float yesX = getBoxLeft(posX) + posX - yesButton.sprite.S();
        float yesY = getBoxTop(posY) + posY + yesButton.sprite.z() / 2f - 10f;
        yesButton.setPosition(yesX, yesY);
        yesButton.sprite.b = true;
        yesButton.show();
        layoutDirty = false;
    }

    @Override
    public void onCreate()
    {
        // Calls accept only when layoutDirty is true; onReset always clears it, so callback must
        // be set through reopen first.
        if (layoutDirty) {
            callback.onAccept();
        } else {
            callback.onDecline();
        }
    }

    @Override
    public void onShow()
    {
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
        // Hiding moves every part off-screen and makes it invisible, reversing onReset.
        setInputBlocked(true);
        headerBox.k(-2.1474836E9f, -2.1474836E9f);
        headerBox.b = false;
        titleLabel.k(-2.1474836E9f, -2.1474836E9f);
        titleLabel.b = false;
        bodyLabel.k(-2.1474836E9f, -2.1474836E9f);
        bodyLabel.b = false;
        yesButton.setPosition(-2.1474836E9f, -2.1474836E9f);
        yesButton.sprite.b = false;
        noButton.setPosition(-2.1474836E9f, -2.1474836E9f);
        noButton.sprite.b = false;
    }

    @Override
    public void updateLayout()
    {
        noButton.detach();
        yesButton.detach();
        bodyLabel.v();
        bodyLabel.a();
        titleLabel.v();
        titleLabel.a();
        headerBox.v();
        headerBox.a();
    }

    public void reopen(float x, float y, DialogTitleType titleType, String message, Lifecycle callback)
    {
        // A null title type keeps the previous title text.
        if (titleType != null) {
            titleLabel.G0(DialogBox2.getTitleText(titleType));
        }
        this.posX = x;
        this.posY = y;
        this.message = message;
        this.callback = callback;
        // Position, message and callback are stored first because onReset and onCreate read them.
        open(x, y, false);
    }

    public boolean tryDismiss()
    {
        // Closes only when no transition is running and the yes button is visible and not pressed;
        // returns whether it closed.
        if (!transitioning.get()
                && (yesButton.sprite.b && !yesButton.pressed)) {
            setInputBlocked(true);
            hide();
            return true;
        }
        return false;
    }

    private void clearState()
    {
    }
}
