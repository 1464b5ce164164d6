/*
 * Shows a queue of dialog messages in a nine-slice box, each optionally headed by an item slot, a
 * stand image or a patron icon. Four parallel lists (messages, items, standTypes and patronTypes)
 * hold one entry per queued message. Every add call appends to all four and showNextMessage
 * removes index 0 of each, so the four must stay the same length. showNextMessage picks the
 * header, sizes the frame to the longest text line, centres box and text on x, plays the sound and
 * notifies the listener. It then arms a TimedAction for StatusActionTask with the delay, halved in
 * fast dialog mode.
 */
package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import java.util.ArrayList;

import app.music.MusicTrack;
import display.ParticleEmitter;
import app.battle.effect.EffectHelper;
import entity.EventData;
import entity.Entity;
import font.Font;
import app.dialog.QuestHelper;
import label.TextLabel;
import graphics.SpriteFactory;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.Sprite;
import stage.StageBase;
import app.event.GameUtils;
import app.text.GameHelper;
import region.TextureRegion;
import timer.TimedAction;
import app.touch.TouchControl;
import app.ui.NineSliceGrid;
import app.ui.ShadowedText;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;

import org.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class ItemInfoBox
{
    public Entity container;
    /**
     * Nine pieces in row order: 0 to 2 on top, 3 to 5 in the middle, 6 to 8 at the bottom. Corners
     * keep scale 2, while edges and the centre are stretched for each message.
     */
    public final Sprite[] frame;
    public Sprite itemHeader;
    public ActorStepCallback itemSlot;
    public ParticleEmitter actorSlot;
    public AnimatedSprite patronIcon;
    public ShadowedText textLabel;
    /**
     * Holds the display strings; the item, stand and patron lists hold the header data for the
     * same index, with null where a message has none.
     */
    public final ArrayList messages;
    public final ArrayList items, standTypes, patronTypes;
    /** items and standTypes under the names the event scripts fill them by (the same lists). */
    public final ArrayList inventoryTypes, quantities;
    /** messages under the name the message timer (StatusActionTask) reads it by. */
    public final ArrayList queue;
    /**
     * Centre point of the box: x already includes CommonUtils.offsetX, and y is used as given.
     */
    public final float x, y;

    public ItemInfoBox(final float x, final float y, final EventData registrant, final SceneContext context)
    {
        this.x = x + CommonUtils.offsetX;
        this.y = y;

        this.container = new Entity();
        this.container.setScale(CommonUtils.scale);

        final TextureRegion base = CommonAssets.getTexture(CommonAssets.CommonTextureType.INFORMATION_BOX_BASE);

        // The texture is split into nine sprites by the given insets; the loop below assumes
        // exactly nine.
        this.frame = new NineSliceGrid(base.texture, (int)base.getWidth(), (int)base.getHeight(), new Rect(9, 12, 17, 14)).getSprites(context);
        for (int i = 0; i < 9; i++)
        {
            final Sprite sprite = frame[i];
            /* GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA */
            sprite.setBlendFunction(770, 771);
            // A top-left scale center makes each piece's scaled size extend right and down from
            // its position, which the layout in showNextMessage relies on.
            sprite.setScaleCenter(0.0f, 0.0f);
            sprite.setScale(2.0f);
            this.container.attachChild(sprite);
        }

        itemHeader = new Sprite(64.0f, -76.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INFORMATION_BOX_ITEM_HEADER), context);
        itemHeader.blendFunctionSource = 770;
        itemHeader.blendFunctionDestination = 771;
        itemHeader.setScaleCenter(0.0f, 0.0f);
        itemHeader.setScale(2.0f);
        this.container.attachChild(itemHeader);

        // The item slot, stand sprite and patron icon all sit on itemHeader at about the same
        // spot; showNextMessage makes at most one of them visible.
        itemSlot = new ActorStepCallback(40.0f, 4.0f, context);
        itemSlot.initialize();
        itemSlot.attachTo(itemHeader);

        actorSlot = new ParticleEmitter(40.0f, 4.0f, context);
        final TouchControl standSprite = actorSlot.standSprite;
        standSprite.blendFunctionSource = 770;
        standSprite.blendFunctionDestination = 771;
        actorSlot.owner = itemHeader;
        itemHeader.attachChild(standSprite);

        patronIcon = new AnimatedSprite(43.0f, 6.0f, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ACTOR_PATRON_TYPE_ICON), context);
        patronIcon.blendFunctionSource = 770;
        patronIcon.blendFunctionDestination = 771;
        patronIcon.setScale(1.5f);
        itemHeader.attachChild(patronIcon);

        // Starts with placeholder text; the real text and wrap width are set for each message.
        textLabel = new ShadowedText(0.0f, y, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG), "[DungeonInformationBox]", 140, CommonUtils.textColor, CommonUtils.textShadowColor, new DelayedCallback(HorizontalAlign.CENTER), context);
        textLabel.attachToScene(this.container);

        messages = new ArrayList();
        items = new ArrayList();
        standTypes = new ArrayList();
        patronTypes = new ArrayList();
        // The aliases are the same list objects, so adding through either name keeps the four
        // lists aligned.
        inventoryTypes = items;
        quantities = standTypes;
        queue = messages;

        // Stays hidden until the first message is shown, and draws in the registrant's space.
        this.container.visible = false;
        registrant.attachChild(this.container);
    }

    /** toDisplayString under the name the event scripts call it by. */
    public static String resolveMessage(final Object msg)
    {
        return ItemInfoBox.toDisplayString(msg);
    }

    /**
     * An Integer is treated as a string resource id and a String is returned as is; null or any
     * other type, a Long included, gives null.
     */
    public static String toDisplayString(final Object msg)
    {
        if (msg != null)
        {
            if (msg.getClass().equals(Integer.class))
            {
                return GameHelper.getStringResource(((Integer)msg).intValue());
            }
            else if (msg.getClass().equals(String.class))
            {
                return (String)msg;
            }
        }
        return null;
    }

    /** addPlainMessage under the name the event scripts call it by. */
    public final void addMessage(final Object msg)
    {
        addPlainMessage(msg);
    }

    public final void addPlainMessage(final Object msg)
    {
        final String str = ItemInfoBox.toDisplayString(msg);

        // Null placeholders go into the other three lists so their indices stay in step with
        // messages.
        messages.add(str);
        items.add(null);
        standTypes.add(null);
        patronTypes.add(null);
    }

    /**
     * Formats msg, which should hold one %s, with a decorated item name, and queues the result
     * with an InventoryItem for the header.
     */
    public final void addItemMessage(final Object msg, final String altName, final InventoryType itemType, final int count)
    {
        String msgStr = ItemInfoBox.toDisplayString(msg);
        // With neither a name nor a type there is nothing to decorate, and msgStr is already a
        // String, so it passes through unchanged.
        if ((altName == null) && (itemType == null))
        {
            this.addPlainMessage(msgStr);
            return;
        }
        // If msg resolves to null, nothing is queued.
        if (msgStr != null)
        {
            // A null or empty altName falls back to the type's own name, which needs itemType to
            // be set.
            String itemName = (altName == null || altName.equals("")) ? itemType.getItemName(false) : altName;
            final ScreenOrientation orientation = CommonUtils.screenOrientation;
            final String lexicalCount = EffectHelper.formatLong(Integer.valueOf(count));
            // Gold puts the formatted count, a space and getItemName(count) in place of the name.
            // Tokens keep the plain name and books are quoted. Everything else is bracketed, with
            // a joined " x" count suffix only when count is above 1.
            if (itemType == InventoryType.GOLD)
            {
                itemName = lexicalCount + " " + itemType.getItemName(count);
            }
            else if ((itemType == InventoryType.TOKEN_DUNGEON) || (itemType == InventoryType.TOKEN_HOME) || (itemType == InventoryType.TOKEN_STAGE))
            {
                /* 아무런 조치도 취하지 않는다. */
            }
            else if ((itemType != null) && (itemType.inventoryCategory == InventoryCategory.BOOK))
            {
                itemName = GameUtils.concatThree("\"", itemName, "\"");
            }
            else
            {
                itemName = new StringBuilder().append(SpecialCharacter.CLOSE_LEFT.getChar()).append(itemName).append(SpecialCharacter.CLOSE_RIGHT.getChar()).append((count > 1) ? QuestHelper.join(" x", lexicalCount) : "").toString();
            }
            // A name of 18 characters or fewer goes on its own line after a line break; a longer
            // one stays inline and is left to the word wrap.
            msgStr = String.format(msgStr, ((itemName.length() <= 18) ? ("\n".concat(itemName)) : itemName));

            messages.add(msgStr);
            // Unlike a plain message, an item message carries an InventoryItem, and that makes
            // showNextMessage show the item header.
            items.add(new InventoryItem(itemType, count));
            standTypes.add(null);
            patronTypes.add(null);
        }
    }

    /** dispose under the name the mix game's teardown uses (its score banner). */
    public final void release()
    {
        dispose();
    }

    /**
     * Children are detached and disposed before the container, and the fields are then null, so no
     * show method may be called afterwards. The frame array stays filled with the disposed
     * sprites.
     */
    public final void dispose()
    {
        patronIcon.detachSelf();
        patronIcon.dispose();
        patronIcon = null;

        actorSlot.disposeStand();
        actorSlot = null;

        itemSlot.disposeSlot();
        itemSlot = null;

        itemHeader.detachSelf();
        itemHeader.dispose();
        itemHeader = null;

        textLabel.detachSelf();
        textLabel.dispose();
        textLabel = null;

        for (final Sprite sprite : frame)
        {
            sprite.detachSelf();
            sprite.dispose();
        }

        container.detachSelf();
        container.dispose();
        container = null;
    }

    /**
     * Plain messages use a delay of 1.5, while item messages use 2.3.
     */
    public final void showPlainMessage(final Object msg, final MusicTrack backgroundMusic, final ActionListener taskDispatcher)
    {
        this.addPlainMessage(msg);
        this.showNextMessage(true, 1.5f, backgroundMusic, taskDispatcher);
    }

    /**
     * Queues and shows a plain message (a string resource id or a text) with a sound and a listener
     * (the dungeon's chest and battle result dialogs: "sack full").
     */
    /** showMessage under the name the garden plot touches use. */
    public final void show(final Object msg, final MusicTrack sound, final ActionListener listener)
    {
        this.showMessage(msg, sound, listener);
    }

    public final void showMessage(final Object msg, final MusicTrack sound, final ActionListener listener)
    {
        this.addPlainMessage(msg);
        this.showNextMessage(true, 1.5f, sound, listener);
    }

    /** Queues and shows an item message with no sound and no listener. */
    public final void showItemMessage(final Object msg, final String altName, final InventoryType itemType, final int count)
    {
        showItemMessage(msg, altName, itemType, count, null, null);
    }

    /** showItemMessage under the name the mix game's result dialog uses (the new combination notice). */
    public final void showNotice(final Object msg, final String altName, final InventoryType itemType, final int count, final MusicTrack sound, final ActionListener listener)
    {
        showItemMessage(msg, altName, itemType, count, sound, listener);
    }

    /** showItemMessage under the name the warehouse's harbour-master reward (s34 EventQuest09001) uses. */
    public final void showItemReceived(final Object msg, final String altName, final InventoryType itemType, final int count, final MusicTrack sound, final ActionListener listener)
    {
        showItemMessage(msg, altName, itemType, count, sound, listener);
    }

    public final void showItemMessage(final Object msg, final String altName, final InventoryType itemType, final int count, final MusicTrack backgroundMusic, final ActionListener taskDispatcher)
    {
        // The slot is filled right away, but showNextMessage shows the front entry of the queue,
        // which is this message only if the queue was empty.
        if (itemType != null)
        {
            itemSlot.button.visible = true;
            itemSlot.setItem(itemType, count);
            actorSlot.standSprite.visible = false;
            patronIcon.visible = false;
        }
        this.addItemMessage(msg, altName, itemType, count);
        this.showNextMessage(true, 2.3f, backgroundMusic, taskDispatcher);
    }

    /** showNextMessage under the name the message timer (StatusActionTask) calls it by. */
    public final void showNextItem(final boolean externalAccess, final float delay, final MusicTrack backgroundMusic, final ActionListener taskDispatcher)
    {
        showNextMessage(externalAccess, delay, backgroundMusic, taskDispatcher);
    }

    /** showNextMessage under the name the expired-items notice (EventD06, DungeonSceneTask) calls it by. */
    public final void fade(final boolean externalAccess, final float delay, final MusicTrack backgroundMusic, final ActionListener taskDispatcher)
    {
        showNextMessage(externalAccess, delay, backgroundMusic, taskDispatcher);
    }

    /** showNextMessage under the name the event scripts call it by. */
    public final void display(final boolean externalAccess, final float delay, final MusicTrack backgroundMusic, final ActionListener taskDispatcher)
    {
        showNextMessage(externalAccess, delay, backgroundMusic, taskDispatcher);
    }

    /**
     * Only messages is checked for emptiness; the other three lists are assumed to be the same
     * length.
     */
    public final void showNextMessage(final boolean externalAccess, final float delay, final MusicTrack backgroundMusic, final ActionListener taskDispatcher)
    {
        /* 더 이상 표시할 메시지가 없다면 조기 반환한다. */
        if (messages.size() == 0)
        {
            return;
        }
        // One entry is taken from each list, so the next call sees the following message.
        final InventoryItem item = (InventoryItem)items.remove(0);
        final StandType standType = (StandType)standTypes.remove(0);
        final ActorPatronType patronType = (ActorPatronType)patronTypes.remove(0);
        // Header priority is item, then stand, then patron; when all three are null the whole
        // header is hidden.
        if (item != null)
        {
            itemHeader.visible = true;
            itemSlot.button.visible = true;
            itemSlot.showItem(item, true);
            actorSlot.standSprite.visible = false;
            patronIcon.visible = false;
        }
        else if (standType != null)
        {
            itemHeader.visible = true;
            itemSlot.button.visible = false;
            actorSlot.standSprite.visible = true;
            actorSlot.showStand(standType);
            patronIcon.visible = false;
        }
        else if (patronType != null)
        {
            itemHeader.visible = true;
            itemSlot.button.visible = false;
            actorSlot.standSprite.visible = false;
            patronIcon.visible = true;
            patronIcon.currentTileIndex = patronType.getTileIndex();
        }
        else
        {
            itemHeader.visible = false;
            itemSlot.button.visible = false;
            actorSlot.standSprite.visible = false;
            patronIcon.visible = false;
        }
        final String str = (String)messages.remove(0);
        final Font font = textLabel.font;
        // The longest of the lines split at line breaks sets the wrap width, so those explicit
        // lines are not rewrapped.
        final String[] separated = str.split("\n");

        float subWidth = 0.0f;
        for (final String item_ : separated)
        {
            final float w = SpriteFactory.measureTextWidth(font, item_);
            if (w > subWidth)
            {
                subWidth = w;
            }
        }
        /* 가장 긴 줄의 너비로 줄바꿈 옵션을 갱신한다. */
        final DelayedCallback options = new DelayedCallback(AutoWrap.WORDS, subWidth, HorizontalAlign.CENTER); textLabel.setTextOptions(options);
        // The shadow label gets the same options, so it wraps exactly like the main text.
        final TextLabel innerLabel = textLabel.shadow;
        if (innerLabel != null)
        {
            innerLabel.setTextOptions(options);
        }
        textLabel.setText(str);

        // Half of the label height plus 18: with a label height of 60 this is 39, so boxTopY lies
        // 39 above y.
        final float totalHeight = (18.0f + textLabel.getHeightScaled()) * 0.5f;

        final float boxTopY = y - totalHeight;
        // Six is added to the width and taken off the height.
        final float boxWidth = subWidth + 6.0f;
        final float boxHeight = textLabel.getHeightScaled() - 6.0f;
        {
            /* 텍스트가 너무 짧을 때를 대비한다. */
            final float MINIMUM_WIDTH = 266.0f;
            // Short text still gets a span 266 wide: for a widest line of 200, boxWidth is 206 and
            // resX becomes 266.
            final float resX = (boxWidth < MINIMUM_WIDTH) ? MINIMUM_WIDTH : boxWidth;
            // The x passed for the top-left corner is x minus half the span minus twice the corner
            // width, which centres the span on x because corners draw at scale 2. Its y is boxTopY
            // less half of boxHeight, and the other eight pieces are placed relative to frame[0].
            EffectHelper.applyCoordinateOffset(frame[0].height, 2.0f, boxTopY - (boxHeight * 0.5f), frame[0], x - (resX * 0.5f) - (frame[0].width * 2.0f));

            /* 위쪽 */
            frame[1].setPosition(frame[0].getWidthScaled() + frame[0].x, frame[0].y);
            // Scale is set absolutely, so this edge ends up exactly resX wide in place of the
            // constructor's scale of 2.
            frame[1].setScaleX(resX / frame[1].width);
            frame[2].setPosition(frame[1].getWidthScaled() + frame[1].x, frame[1].y);

            /* 중간 */
            frame[3].setPosition(frame[0].x, frame[0].getHeightScaled() + frame[0].y);
            // The side edges stretch to boxHeight, and the centre piece stretches on both axes.
            frame[3].setScaleY(boxHeight / frame[3].height);
            frame[4].setPosition(frame[1].x, frame[1].getHeightScaled() + frame[1].y);
            frame[4].setScaleXY((resX / frame[4].width), (boxHeight / frame[4].height));
            frame[5].setPosition(frame[2].x, frame[2].getHeightScaled() + frame[2].y);
            frame[5].setScaleY(boxHeight / frame[5].height);

            /* 아래쪽 */
            frame[6].setPosition(frame[3].x, frame[3].getHeightScaled() + frame[3].y);
            frame[7].setPosition(frame[4].x, frame[4].getHeightScaled() + frame[4].y);
            frame[7].setScaleX(resX / frame[7].width);
            frame[8].setPosition(frame[5].x, frame[5].getHeightScaled() + frame[5].y);
        }
        // Placing the left edge at x minus half the widest line centres the text on x; its top
        // sits 14 plus its own height above y.
        textLabel.setPosition(x - (subWidth * 0.5f), y - (14.0f + textLabel.getHeightScaled()));

        // The header draws at scale 2 from its top-left corner, so subtracting one unscaled width
        // centres it on x. It sits two texture heights above the frame top, moved 24 down so that
        // it overlaps the edge.
        itemHeader.setPosition(x - itemHeader.textureRegion.getWidth(), frame[0].y - (itemHeader.textureRegion.getHeight() * 2.0f) + 24.0f);

        // The listener's onStart runs only when externalAccess is true, while the sound plays
        // either way.
        if (externalAccess)
        {
            if (taskDispatcher != null)
            {
                taskDispatcher.onStart();
            }
        }
        if (backgroundMusic != null)
        {
            backgroundMusic.play();
        }
        // Fast dialog mode halves the delay: 2.3 becomes 1.15.
        final float timeScale = SaveManager.isFastDialogMode() ? 0.5f : 1.0f;

        // Full alpha and cleared modifiers undo any effect left from a previous message before the
        // box is shown again.
        container.setAlpha(1.0f);
        StageBase.clearModifiers(container);

        container.visible = true;
        container.setPosition(0.0f, 0.0f);

        // The TimedAction takes the scaled delay, while StatusActionTask also receives the
        // unscaled delay, the sound, the listener and the time scale.
        TimedAction effect = new TimedAction(delay * timeScale, false, new StatusActionTask(this, delay, backgroundMusic, taskDispatcher, timeScale));
        container.registerUpdateHandler(effect);
    }
}
