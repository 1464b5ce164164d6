/*
 * Runs the dungeon chest-loot dialog: a chest sprite, a title and message, up to three item rows
 * (each with a border, icon, name, quantity and take button), a sack button and a take-all button.
 * The constructor builds every element hidden. onReset lays them out against the current chest's
 * items and registers their touch areas, while onHide and updateLayout hide them, park the take
 * buttons far away and unregister the touch areas. Chest contents come from
 * DungeonScene.instance.chestProp each time refreshSlots runs. openSack and takeAll play the
 * sack's opening and closing frames and keep sackOpen and sackFull, which decide the branch each
 * later call takes.
 */
package com.torrono.beyondcode.brinolin.dungeon;

import pier.events.DelayedAction;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.battle.actor.GuardCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonBox;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.DialogAbstract;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;
import scene.SceneContext;
import font.Font;
import app.zalnoBex.ActorStepCallback;
import modifier.ScaleModifier;
import queue.ActionQueue;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import label.TextLabel;
import geometry.TiledTextureRegion;
import app.ui.ShadowedText;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public final class ChestLootDialog extends DialogAbstract {
	public final DungeonController dungeonController;
	public final ShadowedText[] itemNames;
	public final TextLabel[] itemQuantities;
	public final ActorStepCallback[] slotIcons;
	public final DungeonActor[] slotBorders;
	public final AnimatedSprite[] takeButtons;
	public final DungeonTouchButton sackButton;
	public final RectangleSprite slotBackground;
	public final DungeonTouchButton takeAllButton;
	/**
	 * Set to true by openSack when the sack is already open and reported full; takeAll reads it on
	 * a closed sack to choose between flashing frames 0 and 4 or resting on tile 0.
	 */
	public boolean sackFull = false;
	/**
	 * Set by the first openSack call; both openSack and takeAll branch on it.
	 */
	public boolean sackOpen = false;
	public final AnimatedSprite chestSprite;
	public final TextLabel titleText;
	public final TextLabel messageText;

	public ChestLootDialog(final DungeonController dungeonController_, scene.Scene scene_, TiledTextureRegion tiledTextureRegion_,
			SceneContext pSceneContext) {
		super(260.0f, scene_, pSceneContext);
		dungeonController = dungeonController_;
		// One smaller dialog font is shared by the message text and all three item names.
		Font font = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

		{// 宝箱
			this.chestSprite = new AnimatedSprite(0.0f, 0.0f, tiledTextureRegion_, pSceneContext);
			this.chestSprite.setScale(2.0f);
			// Every element starts hidden; onReset makes them visible and positions them.
			this.chestSprite.visible = false;
			this.content.attachChild(this.chestSprite);
		}
		{// テキスト
			this.titleText = createTitle(CommonBox.DialogTitleType.CHEST, 400.0f, pSceneContext);
			this.messageText = new TextLabel(0.0f, 0.0f, font, "Must be my lucky day :-D", 200, new DelayedCallback( AutoWrap.WORDS, 400.0f, HorizontalAlign.CENTER), pSceneContext);
			this.messageText.setColor(CommonUtils.COLOR_SUBTITLE);
			this.content.attachChild(this.messageText);
			this.messageText.visible = false;
		}
		{// item slot
			this.slotBackground = new RectangleSprite(0.0f, 0.0f, 1.0f, 1.0f, pSceneContext);
			this.slotBackground.setColor(Color.b);
			this.slotBackground.setAlpha(0.5f);
			this.slotBackground.visible = false;
			this.content.attachChild(this.slotBackground);
			this.sackButton = new DungeonTouchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_BAG_ICON), pSceneContext, 0);
			this.sackButton.visible = false;
			this.content.attachChild(this.sackButton);
			this.takeAllButton = new DungeonTouchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DIALOG_BOX_TAKE_ALL_BUTTON), pSceneContext, 1);
			this.takeAllButton.visible = false;
			this.takeAllButton.setOffset(0.0f, 0.0f);
			this.takeAllButton.setScale(2.0f);
			this.content.attachChild(this.takeAllButton);
			// All per-row arrays hold exactly three entries, and every loop in this class and
			// getSlotsHeight assume that count.
			this.slotBorders = new DungeonActor[3];
			this.slotIcons = new ActorStepCallback[3];
			this.itemNames = new ShadowedText[3];
			this.itemQuantities = new TextLabel[3];
			this.takeButtons = new AnimatedSprite[3];
			for(int i = 0; i < 3; i++) {
				this.slotBorders[i] = new DungeonActor(0.0f, 0.0f, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER), pSceneContext);
				this.slotBorders[i].visible = false;
				this.slotBorders[i].setScale(0.75f);
				this.content.attachChild(this.slotBorders[i]);
				// This stacks the rows by border height plus 2 as a starting layout; refreshSlots
				// sets the real positions below the message.
				this.slotBorders[i].setPosition(0.0f, (this.slotBorders[i].getHeight() + 2.0f) * i);
				this.slotIcons[i] = new ActorStepCallback(4.0f, 6.0f, pSceneContext);
				this.slotIcons[i].setPosition(0.0f, 0.0f);
				this.slotIcons[i].setScale(2.0f);
				this.slotIcons[i].setTarget(this.slotBorders[i]);
				this.itemNames[i] = new ShadowedText(0.0f, 0.0f, font, "(Item Name)", 100, CommonUtils.COLOR_TEXT, CommonUtils.COLOR_TEXT_SHADOW,
						new DelayedCallback( AutoWrap.WORDS, 150.0f, HorizontalAlign.LEFT), pSceneContext);
				this.itemNames[i].setVisible(false);
				this.itemNames[i].attachToScene(this.content);
				this.itemQuantities[i] = new TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), "x99",
						pSceneContext);
				this.itemQuantities[i].setVisible(false);
				this.content.attachChild(this.itemQuantities[i]);
				// Each take button is created with this dialog and its row index i, which ties a
				// press to that row.
				this.takeButtons[i] = new PuzzleTouchButton(this, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.COMMON_BOX_TAKE_ICON),pSceneContext, i, 1);
				this.takeButtons[i].setVisible(false);
				this.content.attachChild(this.takeButtons[i]);
			}
		}
	}
	@Override
	public final void onCreate() {
		// The scene's current event, if there is one, is advanced with a null argument; with no
		// event nothing happens.
		EventAbstract ev = DungeonScene.instance.currentEvent;
		if(ev != null) {
			ev.advanceEvent(null);
		}
	}
	@Override
	public final void onHide() {
		// Stops the notice effect that onShow starts.
		CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_02).stop();
		this.chestSprite.visible = false;
		this.titleText.visible = false;
		this.messageText.visible = false;
		for(int i = 0; i < 3; i++) {
			this.slotBorders[i].visible = false;
			this.itemNames[i].setVisible(false);
			this.itemQuantities[i].setVisible(false);
			// move far off-screen
			this.takeButtons[i].setPosition(-2.1474836E9f, -2.1474836E9f);
			this.takeButtons[i].setVisible(false);
			// Unregistering matches the registration in refreshSlots, so hidden take buttons get
			// no touches.
			this.scene.unregisterTouchArea(this.takeButtons[i]);
		}
		this.slotBackground.visible = false;
		this.sackButton.visible = false;
		this.scene.unregisterTouchArea(this.sackButton);
		this.takeAllButton.visible = false;
		this.scene.unregisterTouchArea(this.takeAllButton);
	}
	@Override
	public final void onReset() {
		this.chestSprite.visible = true;
		// The chest is centred on x = 400 and sits 10 units above the top that setTop returns for
		// the slot-area height. For example, a 64-wide chest gets x = 368.
		this.chestSprite.setPosition(400.0f - this.chestSprite.width / 2.0f, setTop(getSlotsHeight()) - this.chestSprite.height - 10.0f);
		long[] durations = { 600, 200, 200, 200, 200 };
		int[] frames = { 0, 1, 2, 3, 4 };
		// Five frames, the first held 600 ms and the rest 200 ms each; the sprite then animates
		// with a DungeonSceneTask bound to this dialog.
		this.chestSprite.track.animate(durations, 5, frames, 0);
		this.chestSprite.animate(new DungeonSceneTask(this, 18));
		// The title is centred on 400 and placed 40 units below the chest's bottom edge.
		this.titleText.setPosition(400.0f - this.titleText.width / 2.0f, this.chestSprite.y + this.chestSprite.height + 40.0f);
		this.titleText.visible = true;
		// The message overlaps the title's bottom by 6 units; its bottom edge is the anchor for
		// the item rows and the slot background.
		this.messageText.setPosition(setLeft(400.0f) + 10.0f, this.titleText.y + this.titleText.getHeight() - 6.0f);
		this.messageText.visible = true;
		// The rows must be laid out after the message is positioned, because refreshSlots places
		// them relative to the message's bottom.
		refreshSlots();
		// The sack's bottom edge lands 16 units below computeTop() plus the slot-area height.
		this.sackButton.setPosition(computeLeft() + 12.0f, computeTop() + getSlotsHeight() - this.sackButton.height + 16.0f);
		this.scene.registerTouchArea(this.sackButton);
		this.sackButton.visible = true;
		// The take-all button shares the close button's y so the two sit on one line.
		this.takeAllButton.setPosition(computeLeft() + 12.0f, closeButton.y);
		this.scene.registerTouchArea(this.takeAllButton);
		this.takeAllButton.visible = true;
		// The background is placed after the sack because its width and height are taken from the
		// sack's size and position.
		this.slotBackground.setPosition(computeLeft() + 10.0f, this.messageText.y + this.messageText.height + 6.0f);
		this.slotBackground.setWidth(this.sackButton.width + 4.0f);
		// The height runs from the background's top (message bottom plus 6) to the sack bottom
		// plus 2. For example, a message bottom at 100 and a sack bottom at 250 give 146.
		this.slotBackground.setHeight(this.sackButton.y + this.sackButton.height + 2.0f - (this.messageText.y + this.messageText.height + 6.0f));
		this.slotBackground.visible = true;
	}
	@Override
	public final void onShow() {
		// Plays the notice effect that onHide stops.
		CommonAssets.getEffect(CommonAssets.CommonEffectType.NOTICE_02).play();

	}
	@Override
	public final void updateLayout() {
		this.chestSprite.reset();
		this.chestSprite.recycle();
		this.titleText.reset();
		this.titleText.recycle();
		this.messageText.reset();
		this.messageText.recycle();
		// Each take button is unregistered and moved away before its reset, as in onHide.
		for(int i = 0; i < 3; i++) {
			this.slotIcons[i].reset();
			this.slotBorders[i].reset();
			this.slotBorders[i].recycle();
			this.itemNames[i].reset();
			this.itemNames[i].recycle();
			this.itemQuantities[i].reset();
			this.itemQuantities[i].recycle();
			this.scene.unregisterTouchArea(this.takeButtons[i]);
			this.takeButtons[i].setPosition(-2.1474836E9f, -2.1474836E9f);
			this.takeButtons[i].reset();
			this.takeButtons[i].recycle();
		}
		this.slotBackground.reset();
		this.slotBackground.recycle();
		this.scene.unregisterTouchArea(this.sackButton);
		this.sackButton.reset();
		this.sackButton.recycle();
		this.scene.unregisterTouchArea(this.takeAllButton);
		this.takeAllButton.reset();
		this.takeAllButton.recycle();
	}
	
	/**
	 * This is the height the slot area needs. It gives 90 units of fixed padding plus one scaled
	 * row per chest item. With a 64-unit border and 3 items, that is (48 + 2) * 3 + 90 = 240. It
	 * counts at most three chest items, since refreshSlots shows no more rows than that.
	 */
	public final float getSlotsHeight() {
		float count = Math.min(DungeonScene.instance.chestProp.getItems().size(), 3);
		// The 0.75 factor matches the scale given to every border in the constructor and in
		// refreshSlots.
		float f = (this.slotBorders[0].height * 0.75F + 2.0F) * count + 90.0F;
		return f;
	}
	public final void showSackFullMessage() {
		// Shows the sack-full string through the controller's fader, together with the fail sound.
		this.dungeonController.fader.showMessage(R.string.info_sack_full, CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL), null);
	}
	/** takeAll under the name the take task calls it by after the sack-full notice. */
	public final void takeAllAnimated(ActionListener listener_) {
		takeAll(listener_);
	}

	/**
	 * On a closed sack, a null listener means nothing happens. Otherwise the sack shows the full
	 * flash or tile 0, and the listener completes at once. On an open sack, frames 2, 1, 0 play
	 * the opening in reverse, and a CallbackDispatcher holding this dialog and the listener is
	 * passed to animate.
	 */
	public final void takeAll(ActionListener listener_) {
		if(!this.sackOpen) {
			if(listener_ != null) {
				if(this.sackFull)
					this.sackButton.animate(new long[] { 150L, 150L }, new int[] { 0, 4 });
				else
					this.sackButton.setCurrentTileIndex(0);
				listener_.onComplete();
			}
		}
		else {
			long[] durations = { 150L, 150L, 300L };
			int[] frames = { 2, 1, 0 };
			CallbackDispatcher dispatcher = new CallbackDispatcher(2, this, listener_);
			this.sackButton.track.animate(durations, 3, frames, 0);
			this.sackButton.animate(dispatcher);
		}
	}
	/**
	 * The first call plays the open sound, sets sackOpen and runs frames 0, 1, 2 (150, 150 and 300
	 * ms) with a GuardCallback that carries the full flag. Later calls either flash frames 2 and 3
	 * and set sackFull when full is true, or rest on tile 2.
	 */
	public final void openSack(boolean full) {
		if(!this.sackOpen) {
			CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_OPEN).play();
			this.sackOpen = true;
			long[] durations = { 150L, 150L, 300L };
			int[] frames = { 0, 1, 2 };
			GuardCallback callback = new GuardCallback(this, full, 26);
			this.sackButton.track.animate(durations, 3, frames, 0);
			this.sackButton.animate(callback);
		} else {
			if(full){
				this.sackButton.animate(new long[] { 150L, 150L }, new int[] { 2, 3 });
				this.sackFull = true;
			}else
				this.sackButton.setCurrentTileIndex(2);
		}
	}
	/**
	 * Hides the row's take button, name and quantity, then shrinks its border from 0.75 to 0.3
	 * over 0.6 s. The TransitionCallback receives the action, item type and slot to finish the
	 * take.
	 */
	public final void takeItem(int slot, int type, DelayedAction action) {
		DungeonActor border = this.slotBorders[slot];
		float taXposition = border.x;
		float taYposition = border.y;
		float baseX = this.sackButton.x + this.sackButton.width / 2.0f;
		// The item height is a fifth of the icon's height. A 64-unit icon gives 12.8.
		float itemHeight = this.slotIcons[slot].icon.height * 0.2f;
		float targetYposition = this.sackButton.y - itemHeight - taYposition;
		
		this.takeButtons[slot].setVisible(false);
		this.itemNames[slot].setVisible(false);
		this.itemQuantities[slot].setVisible(false);
		border.addModifier(new ScaleModifier(0.6f, 0.75f, 0.3f, new TransitionCallback(this, action, border, type, slot, 0)));
		// throw the slot toward the sack in an arc
		ActionQueue motion = (ActionQueue) border.target;
		// Worked example: a sack top at 400, a border top at 200 and an item height of 12.8 give a
		// target y of 187.2, velocityY = -468 and accelerationY = 2340. A sack centre at x = 100
		// with a border at x = 300 gives velocityX = 0.5 * (100 - 12.8 - 300) = -106.4.
		motion.velocityX = 0.5f * (baseX - itemHeight - taXposition);
		motion.velocityY = targetYposition * -2.5f;
		motion.accelerationY = targetYposition * 12.5f;
	}

	/**
	 * Row i shows chest item i only when the chest has more than i items, so any items past the
	 * third get no row.
	 */
	public final void refreshSlots() {
		InventoryItem item = null;
		for(int i = 0; i < 3; i++) {
			item = null;
			if(DungeonScene.instance.chestProp.getItems().size() > i) {
				item = DungeonScene.instance.chestProp.getItems().get(i);
			}
			if(item != null) {
				this.slotBorders[i].setScale(0.75f);
				// Rows start 4 units below the message's bottom and step by border height plus 2.
				// With a message bottom at 100 and a height of 64, the rows sit at y = 104, 170
				// and 236.
				this.slotBorders[i].setPosition(this.computeLeft() + 72.0f,(this.slotBorders[i].getHeight() + 2.0f) * i + (this.messageText.y+this.messageText.height + 4.0f));
				this.slotBorders[i].visible = true;
				this.slotIcons[i].setItem(item.getInventoryType(), 1);
				this.itemNames[i].setPosition(this.slotBorders[i].x + this.slotBorders[i].getWidth() + 16.0f,this.slotBorders[i].y + 10.0f);
				this.itemNames[i].setVisible(true);
				// Gold shows its display name and no quantity label; other items show their item
				// name and, when they have amount text, "x" followed by it.
				if(item.getInventoryType() == InventoryType.GOLD) {
					this.itemNames[i].setText(item.getDisplayName(false));
					this.itemQuantities[i].setVisible(false);
				}
				else {
					this.itemNames[i].setText(item.getItemName(false));
					// The quantity sits 6 units right of the name's width and 34 units below the
					// row's top.
					this.itemQuantities[i].setPosition(this.itemNames[i].x + this.itemNames[i].getWidth() + 6.0f,this.slotBorders[i].y + 34.0f);
					String amountText = item.getAmountText();
					if(amountText.equals("")) {
						this.itemQuantities[i].setVisible(false);
					}
					else {
						this.itemQuantities[i].setVisible(true);
						this.itemQuantities[i].setText("x" + amountText);
					}
				}

				// Each visible row's take button is reset to tile 0 and registered for touches;
				// the else branch hides and unregisters the rows without an item.
				this.takeButtons[i].setPosition(this.slotBorders[i].x + 284.0f,this.slotBorders[i].y + 20.0f);
				this.takeButtons[i].currentTileIndex = 0;
				this.takeButtons[i].setVisible(true);
				this.scene.registerTouchArea(this.takeButtons[i]);
			}
			else {
				this.slotBorders[i].visible = false;
				this.itemNames[i].setVisible(false);
				this.itemQuantities[i].setVisible(false);
				this.takeButtons[i].setVisible(false);
				this.scene.unregisterTouchArea(this.takeButtons[i]);
			}
		}

	}
}
