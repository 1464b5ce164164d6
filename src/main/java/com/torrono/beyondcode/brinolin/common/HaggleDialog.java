/*
 * Drives the store's haggle panel: the constructor builds every child once and hides them,
 * onDefeat fills the panel for the item on the display stand and the patron haggling over it, and
 * onHit hides it again. State shared with the rest of the haggle lives in StageParameter.instance
 * (hagglePrice, prevHagglePrice, hagglePatronCounter, haggleAcceptedStatus), which updateCounter
 * and updatePriceInfo read to redraw the patron counter and the percentage line. onIdle hands the
 * outcome to the stage event. updateLayout disposes every child, so it must come last.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;

import entity.Entity;

import font.Font;

import geometry.TiledTextureRegion;

import label.TextLabel;

import scene.SceneContext;

import scene.Scene;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import game.GameContext;
import app.text.GameHelper;

import app.ui.ShadowedText;
import app.ui.WrappedTextOptions;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public final class HaggleDialog extends AbstractBattleSprite {
    /**
     * Mirrors the value last passed to setSelected.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public Entity container;
    
    public final ActorStepCallback itemSlot;
    public final ShadowedText nameText;
    public final TypewriterText dialogText;
    public final RectangleSprite divider;
    public final TextLabel itemInfoText;
    public final TextLabel itemNameText;
    public final AnimatedSprite counterIndicator;
    public final Sprite slotBorder;
    public final CommonButtonAction2 sellButton;
    public final HaggleButton spinner;
    
    /**
     * Gold sell price of the whole stack (unit price times amount); the denominator of the
     * percentage in updatePriceInfo.
     */
    public int basePrice;
    /**
     * The item's quality, or 100 when its inventory type does not show quality.
     */
    public int itemQuality;
    /**
     * Set to true when onDefeat opens the panel; no method in this class sets it back.
     */
    public boolean haggling;

    public HaggleDialog(Scene parent, SceneContext ctx) {
        super(400, 140, parent, ctx);
        Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG);
        Font smallFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
        
        // Offsets the content container left by CommonUtils.offsetX times the screen ratio; every
        // panel child except the spinner hangs under it.
        container = new Entity(-CommonUtils.offsetX * CommonUtils.getScreenRatio(), 0);
        body.attachChild(container);

        nameText = new ShadowedText(-360, -130, font, "[ActorName]", 20, CommonUtils.textColor, CommonUtils.shadowColor, 
            new DelayedCallback(HorizontalAlign.LEFT), ctx);
        nameText.attachToScene(container);

        dialogText = new TypewriterText(this, font, new WrappedTextOptions(AutoWrap.WORDS, 620, 
            HorizontalAlign.LEFT, 20), ctx);
        dialogText.color.set(CommonUtils.textColor);
        dialogText.refreshColor();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, ordinary alpha blending for the
        // typed text.
        dialogText.blendFunctionSource = 770;
        dialogText.blendFunctionDestination = 771;
        container.attachChild(dialogText);

        divider = new RectangleSprite(-365, -35, 730, 3, ctx);
        divider.color.set(CommonUtils.textColor);
        divider.refreshColor();
        container.attachChild(divider);

        spinner = new HaggleButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.SPINNER), CommonAssets.getTiledTexture(
            CommonAssets.CommonTiledType.SPINNER_BUTTON), ctx);
        body.attachChild(spinner.root);

        counterIndicator = new AnimatedSprite(200.0f, 4, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.
            HAGGLE_BOX_COUNTER_INDICATOR), ctx);
        counterIndicator.setScaleCenter(0, 0);
        counterIndicator.setScale(2);
        container.attachChild(counterIndicator);

        slotBorder = new Sprite(-250, -10, CommonAssets.getTexture(
            CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER), ctx);
        container.attachChild(slotBorder);

        // The item icon sits 5 pixels inside the slot border, anchored at its corner and drawn at
        // double size.
        itemSlot = new ActorStepCallback(5, 5, ctx);
        itemSlot.setIconAnchor(0, 0);
        itemSlot.setIconScale(2);
        itemSlot.attachTo(slotBorder);

        itemNameText = new TextLabel(-276, 70, smallFont, "minor rejuvenation potion", 100, new DelayedCallback(
            AutoWrap.WORDS, 130, HorizontalAlign.CENTER), ctx);
        itemNameText.color.set(CommonUtils.textColor);
        itemNameText.refreshColor();
        container.attachChild(itemNameText);

        itemInfoText = new TextLabel(-260, 0, smallFont, "[ItemInfo]", 100, new DelayedCallback(AutoWrap.
            WORDS, 280, HorizontalAlign.CENTER), ctx);
        itemInfoText.color.set(CommonUtils.textColor);
        itemInfoText.refreshColor();
        // Placeholder percentage until updatePriceInfo writes the real one.
        itemInfoText.setText("(100% base price)");
        container.attachChild(itemInfoText);
        
        TiledTextureRegion mButtonTex = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BUTTON);
        sellButton = new CommonButtonAction2(this, -mButtonTex.getWidth(), 
            mButtonTex, owner, ctx);
        sellButton.setType(CommonButton.CommonButtonType.SELL);
        sellButton.attachTo(container);
        
        // Everything starts hidden; onDefeat makes it visible when a haggle begins.
        setButtonsVisible(false);
    }

	@Override
	public final void onAttackStart() { }

	@Override
	public final void onDefeat() { 
        setButtonsVisible(true);
        haggling = true;
        
        // Each up/down arrow pair becomes touchable; downArrows is read at the same index, so it
        // must be at least as long as upArrows.
        for(int i = 0; i < spinner.upArrows.length; i++) {
            AnimatedSprite s = spinner.upArrows[i];
            owner.registerTouchArea(s);
            owner.registerTouchArea(spinner.downArrows[i]);
        }

        sellButton.registerTouchAreas();

        // A negative stand index means no item is being haggled: the panel shows but keeps its
        // previous contents.
        if(StageParameter.instance.haggleDisplayStandContent > -1) {
            InventoryItem item = EventParameter.instance.displayStandContent[StageParameter.instance.
                haggleDisplayStandContent];
            StoreStageAssets assets = (StoreStageAssets) GameContext.instance.stageAssets;
            ActorAbstract actor = assets.patrons.get(StageParameter.instance.hagglePatronIndex);

            itemSlot.setItem(item, true);
            itemNameText.setText(item.getItemName(false));
            
            final int quantity = item.getAmount();
            // For example, a unit price of 40 gold for 3 items gives basePrice 120.
            basePrice = item.getSellPrice(CurrencyType.GOLD) * quantity;

            itemQuality = item.getInventoryType().showItemQuality() ? item.getQuality() : 100;

            // The opening offer rounds up: with basePrice 120 and initialHaggleRatio 1.25 the
            // price is 150, which updatePriceInfo shows as 125%.
            StageParameter.instance.hagglePrice = (int) Math.ceil(basePrice * StageParameter.instance.
                initialHaggleRatio);
            spinner.setValue(StageParameter.instance.hagglePrice);
            updatePriceInfo();

            divider.visible = true;
            String actorName = SpecialCharacter.CLOSE_LEFT.getChar() + " " + ActorAbstract.getCharacterName(actor.
                getActorType()) + " " + SpecialCharacter.CLOSE_RIGHT.getChar();
            nameText.setText(actorName);

            // MIN_VALUE marks that no earlier offer exists, and the patron counter starts full at
            // 50, the same 50 that updateCounter divides by.
            StageParameter.instance.prevHagglePrice = Integer.MIN_VALUE;
            StageParameter.instance.hagglePatronCounter = 50;

            dialogText.setText(GameHelper.getStringByName(actor.getSitAnimation()));
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DIALOG_TEXT).play();
            actor.standWaiting(Direction.DOWN);
            updateCounter(false);
            
            // In fast dialog mode the patron's line appears at once instead of being typed out.
            if(SaveManager.isFastDialogMode())
                dialogText.showFullText();
        }
        
	}

	/** The haggle is over (offer accepted or the patron leaves): the panel closes (playIntro's shrink). */
	public final void closeHaggle() {
        playIntro();
	}

	/** Puts the spinner back on the current haggle price and redraws the price line. */
	public final void resetOffer(final boolean redraw) {
        spinner.setValue(StageParameter.instance.hagglePrice);
        if (redraw) {
            updatePriceInfo();
        }
	}

	@Override
	public final void onHit() {
        setButtonsVisible(false);
	}

	@Override
	public final void onIdle() {
        // Status 1 runs stage event counter 5 and refreshes gold with true; any other status runs
        // counter 2 with false.
        if(StageParameter.instance.haggleAcceptedStatus == 1) {
            GameContext.instance.stageEvent.setCounterAndRun(5, null);
            GameContext.instance.stageHud.updateGoldDisplay(true);
        } else {
            GameContext.instance.stageEvent.setCounterAndRun(2, null);
            GameContext.instance.stageHud.updateGoldDisplay(false);
        }
        
	}

	@Override
	public final void setSelected(boolean selected) {
        busy.set(selected);
	}

	@Override
	public final void updateLayout() {
        // Children are disposed and container is set to null, so no method that touches container
        // may run after this.
        spinner.dispose();
        nameText.detachSelf();
        nameText.dispose();
        dialogText.detachSelf();
        dialogText.dispose();
        itemSlot.dispose();
        slotBorder.detachSelf();
        slotBorder.dispose();
        itemInfoText.detachSelf();
        itemInfoText.dispose();
        divider.detachSelf();
        divider.dispose();
        itemNameText.detachSelf();
        itemNameText.dispose();
        sellButton.dispose();
        counterIndicator.detachSelf();
        counterIndicator.dispose();
        container.detachSelf();
        container = null;
	}
    
    public final void setButtonsVisible(boolean visible) {
        AnimatedSprite[] digits = spinner.digitSprites;
        AnimatedSprite[] ups = spinner.upArrows;
        AnimatedSprite[] downs = spinner.downArrows;
        
        // The digits drive the loop; arrows exist only for the first ups.length digits, and
        // showing or hiding them also resets their frames (up arrows to tile 2, down arrows to
        // tile 0).
        for(int i = 0; i < digits.length; ++i) {
            digits[i].setVisible(visible);
            
            if(i < ups.length) {
                ups[i].setVisible(visible);
                ups[i].currentTileIndex = 2;
                downs[i].setVisible(visible);
                downs[i].currentTileIndex = 0;
            }
        }
        
        // The spinner is zeroed on every show and hide; onDefeat sets the real price afterwards.
        spinner.setValue(0);
        nameText.setVisible(visible);
        dialogText.visible = visible;
        divider.visible = visible;
        slotBorder.visible = visible;
        itemInfoText.visible = visible;
        itemNameText.visible = visible;
        counterIndicator.visible = visible;
        sellButton.root.visible = visible;
    }

    public final void updateCounter(boolean animate) {
        // A counter of 50 gives 1.0 and tile 0, 25 gives 0.5 and tile 2, and 10 or below gives
        // tile 4; values above 50 also give tile 0.
        final float percentage = (float) StageParameter.instance.hagglePatronCounter / 50.0f;
        int tile = 0;
        
        if(percentage <= 0.2f) {
            tile = 4;
        } else if(percentage <= 0.4f) {
            tile = 3;
        } else if(percentage <= 0.6f) {
            tile = 2;
        } else if(percentage <= 0.8f) {
            tile = 1;
        }
        
        if(animate) {
            // Plays frame 5 for 250 ms, then the target tile for 100 ms, with a loop count of 0.
            counterIndicator.animateFrames(new long[] {250, 100}, new int[] {5, tile}, 0, null);
        } else {
            counterIndicator.stopAnimationAt(tile);
        }
        
    }
    
    public final void updatePriceInfo() {
        String val = String.format(Locale.ENGLISH, 
            GameHelper.getStringResource(com.torrono.crunchybit.alchemica.R.string.haggle_item_info), 
                    Math.ceil( (float) StageParameter.instance.hagglePrice / (float) basePrice * 100.0f));
        itemInfoText.setText(val);
    }
}
