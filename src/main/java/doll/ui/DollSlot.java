/*
 * Builds and refreshes one doll card in a three-column grid. The card holds a name bar with a
 * shadowed name, and a level bar with a fill. It also has the doll sprite with a type badge, a
 * frame, a level line, an inventory-type icon, an equipped marker, a card icon and an owned count.
 * refresh reads the doll's name, colors, count and active state, then hands off to updateLevel.
 * updateLevel either draws the level and XP at once, or chains listeners and animates the fill
 * through animateProgress. currentLevel and shownLevel hold the level and XP last drawn, and
 * updateLevel compares against them before replacing them.
 */
package doll.ui;

import androidx.emoji2.text.r_2;

import com.torrono.beyondcode.brinolin.battle.actor.ActionCallbackWrapper;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.StageCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import app.dispatch.CallbackDispatcher;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;

import scene.SceneContext;
import entity.Entity;
import label.TextLabel;
import modifier.ScaleModifier;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.ui.ShadowedText;

public final class DollSlot {
    /**
     * Read once when the class loads; both updateLevel and showMaxLevel format it with a single
     * integer level.
     */
    public static final String levelLabelFormat = GameHelper.getStringResource(R.string.inv_stat_level);

    public final DollType doll;
    /** doll under the name the doll info panel reads. */
    public final DollType dollType;
    public final Entity container;
    public final Sprite icon;
    public final DungeonActor dollSprite;
    public final AnimatedSprite frame;
    public final RectangleSprite nameBar;
    public final TextLabel levelText;
    public final ShadowedText nameLabel;
    public final RectangleSprite levelBar;
    public final RectangleSprite progressFill;
    public final AnimatedSprite equippedIcon;
    /** The card icon DollListPanel animates for the selected doll (see DollCardIcon). */
    public final DollCardIcon cardIcon;
    public final ActorStepCallback typeIcon;
    public final TextLabel countText;
    /** The card's parts under the names the doll list's teardown (DollListPanel.onRelease) uses, in build order. */
    public final RectangleSprite nameBarSprite;
    public final RectangleSprite levelBarSprite;
    public final RectangleSprite levelBarFillSprite;
    public final TextLabel typeNameLabel;
    public final AnimatedSprite cardSlotSprite;
    public final AnimatedSprite cardOwnedCounter;
    public final TextLabel totalCardLabel;
    /**
     * currentLevel holds the level last drawn, and shownLevel holds the XP last drawn; updateLevel
     * compares against both before storing the new values.
     */
    public int currentLevel;
    public int shownLevel;

    /**
     * index fixes the card's grid place, and the constructor ends with refresh so the card shows
     * live data at once. currentLevel and shownLevel start from DollParameter, so the first
     * updateLevel sees no level change.
     */
    public DollSlot(int index, DollType type, TextureRegion characterTex,
                    TextureRegion typeBadgeTex, TiledTextureRegion frameTex, SceneContext ctx) {
        this.doll = type;
        this.dollType = type;
        this.currentLevel = DollParameter.instance.getLevel(this.doll, false);
        this.shownLevel = DollParameter.instance.getCurrentXP(this.doll);
        
        // Three 164-wide columns with 140-high rows starting at y 80; index 4 gives column 1 and
        // row 1, so x 164 and y 220.
        float x = 164F * (float)(index % 3) + 0.0F;
        float y = 140F * (float)(index / 3) + 80.0F;
        this.container = new Entity(x, y);

        // The name bar and the level bar are both 144 wide at x 10, which leaves 10 on each side
        // of a 164-wide cell.
        this.nameBar = new RectangleSprite(10.0F, 88.0F, 144.0F, 26.0F, ctx);
        Color barColor = new Color(0.37295082F, 0.27058825F, 0.003921569F);
        this.nameBar.color.i(barColor);
        this.nameBar.onUpdateColor();
        this.container.attachChild(this.nameBar);

        // Wraps by words at 164 and centers, then scales 1.5. The shadow is attached before the
        // text, so the text draws over it.
        this.nameLabel = new ShadowedText(0.0F, 96.0F, CommonAssets.getFont(CommonFontType.FONT_MENU),
                "[DollName]", 100, CommonUtils.textColor, CommonUtils.shadowColor,
                new DelayedCallback(AutoWrap.WORDS, 164F, HorizontalAlign.CENTER), ctx);
        this.nameLabel.setScaleCenter(0.0F, 0.0F);
        this.nameLabel.setScale(1.5F);
        this.container.attachChild(this.nameLabel.shadow);
        this.container.attachChild(this.nameLabel);

        this.levelBar = new RectangleSprite(10.0F, 118.0F, 144.0F, 12.0F, ctx);
        Color levelBarColor = new Color(36.0F / 255F, 36.0F / 255F, 36.0F / 255F);
        this.levelBar.color.i(levelBarColor);
        this.levelBar.onUpdateColor();
        this.container.attachChild(this.levelBar);

        // Built 1 wide and scaled from its left edge, so the X scale values animateProgress gives
        // it act as pixel widths.
        this.progressFill = new RectangleSprite(10.0F, 118.0F, 1.0F, 12.0F, ctx);
        this.progressFill.setScaleCenter(0.0F, 0.0F);
        this.progressFill.m(CommonUtils.progressColor);
        this.container.attachChild(this.progressFill);

        this.dollSprite = new DungeonActor(this, characterTex, ctx);
        this.dollSprite.setScaleCenter(0.0F, 0.0F);
        this.dollSprite.setScale(2.0F);
        this.container.attachChild(this.dollSprite);

        // The frame is scaled 2x, so its right edge lands at 166 and its bottom at 144 for any
        // frame texture. For example, an 80 by 68 frame sits at 6,8.
        float panelWidth = 164F - 2.0F * frameTex.getWidth() + 2.0F;
        this.frame = new AnimatedSprite(panelWidth, 140F - 2.0F * frameTex.getHeight() + 4.0F, frameTex, ctx);
        this.frame.setScaleCenter(0.0F, 0.0F);
        this.frame.setScale(2.0F);
        this.frame.visible = false;
        this.container.attachChild(this.frame);

        // The badge is a child of the doll sprite, so it moves with it and shares its 2x scale.
        this.icon = new Sprite(54.0F, 4.0F, typeBadgeTex, ctx);
        this.dollSprite.attachChild(this.icon);

        this.levelText = new TextLabel(0.0F, 112.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
                "[DollLevel]", ctx);
        this.levelText.a0 = new DelayedCallback(AutoWrap.WORDS, 164F, HorizontalAlign.CENTER);
        this.levelText.color.i(CommonUtils.textColor);
        this.levelText.onUpdateColor();
        this.container.attachChild(this.levelText);

        this.typeIcon = new ActorStepCallback(68.0F, 24.0F, ctx);
        this.typeIcon.setIconScale(2.0F);
        this.typeIcon.attachTo(this.container);

        this.equippedIcon = new AnimatedSprite(16.0F, 32.0F,
                CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_LEFT_ICONS), ctx);
        // Shows tile 1 of the sheet; refresh shows it only when this doll is the active one.
        this.equippedIcon.currentTileIndex = 1;
        this.equippedIcon.visible = false;
        this.container.attachChild(this.equippedIcon);

        // The card icon: the tree lost its sheet and place; a placeholder (frame 0 of the inventory
        // icon sheet, 64 x 24 at the card's top right) stands in.
        this.cardIcon = new DollCardIcon(new app.touch.TouchControl(this, 100.0F, 0.0F,
                CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON), ctx, -1));
        this.cardIcon.setSize(64.0F, 24.0F);
        this.container.attachChild(this.cardIcon.target);

        // The count text starts with placeholder text, which refresh replaces with the owned
        // count.
        this.countText = new TextLabel(130.0F, 4.0F,
                CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "[DollLevel]", ctx);
        this.countText.color.i(CommonUtils.textColor);
        this.countText.onUpdateColor();
        this.container.attachChild(this.countText);

        this.nameBarSprite = this.nameBar;
        this.levelBarSprite = this.levelBar;
        this.levelBarFillSprite = this.progressFill;
        this.typeNameLabel = this.levelText;
        this.cardSlotSprite = this.frame;
        this.cardOwnedCounter = this.equippedIcon;
        this.totalCardLabel = this.countText;

        this.refresh();
    }

    /**
     * Clears any running fill animation first, so two never stack, and always calls onStart before
     * either branch. For equal values it draws from shownLevel, not startXp, and completes at
     * once. Otherwise the duration is 1.5 s per 100 XP, so going from 20 to 80 takes 0.9 s. On a
     * 144 bar the width runs from 144 * 21 / 101 ≈ 29.9 to 144 * 81 / 101 ≈ 115.5, and completion
     * goes through StageCallback with endXp and the listener.
     */
    public final void animateProgress(int startXp, int endXp, final ActionListener listener) {
        ScaleModifier scaleMod;
        this.progressFill.clearEntityModifiers();
        if (listener != null) listener.onStart();
        if (startXp == endXp) {
            // XP 0 still gives 1/101 of the bar, and XP 100 gives the full width.
            this.progressFill.setWidth(this.levelBar.width * (1.0F + (float) this.shownLevel) / 101.0F);
            if (listener != null) listener.onComplete();
        } else {
            float duration = 1.5F * ((float) endXp - (float) startXp) / 100.0F;
            float startScaleX = this.levelBar.width * (1.0F + (float) startXp) / 101.0F;
            float endScaleX = this.levelBar.width * (1.0F + (float) endXp) / 101.0F;
            scaleMod = new ScaleModifier(duration, startScaleX, endScaleX, 1.0F, 1.0F,
                    new StageCallback(this, endXp, listener, 7));
            this.progressFill.registerEntityModifier(scaleMod);
        }
    }

    public final void refresh() {
        DollType dollType = this.doll;
        InventoryType inventoryType = dollType.getInventoryType();
        this.typeIcon.setInventoryType(inventoryType);
        this.nameLabel.setText(dollType.getName());
        // The raw count is written here, then updateLevel overwrites it with the capped form.
        String countStr = "" + DrawerScene.instance.dollScreen.counts[dollType.getIndex()];
        this.countText.setText(countStr);
        Color itemColor = dollType.getCardInventoryType().getItemColor();
        this.icon.setColor(itemColor);
        DollType activeDoll = DollParameter.instance.getActiveDoll();
        // An identity check against the active doll decides whether the equipped marker shows.
        this.equippedIcon.visible = activeDoll == dollType;
        this.updateLevel(false, null);
    }

    /**
     * Fills the bar fully in the maxed color and formats the label with 30, whatever getMaxLevel
     * returns. It calls only onComplete on the listener, never onStart.
     */
    public final void showMaxLevel(final ActionListener listener) {
        this.progressFill.setWidth(this.levelBar.width);
        this.progressFill.m(CommonUtils.maxedColor);
        Object[] iArray = new Object[]{30};
        String levText = String.format(levelLabelFormat, iArray);
        this.levelText.setText(levText);
        if (listener != null) {
            listener.onComplete();
        }
    }

    public final void updateLevel(boolean animate, final CallbackDispatcher callback) {
        final int level = DollParameter.instance.getLevel(this.doll, false);
        int currentXp = DollParameter.instance.getCurrentXP(this.doll);
        int maxLevel = DollParameter.instance.getMaxLevel(this.doll);

        String countStr;
        int count = DrawerScene.instance.dollScreen.counts[this.doll.getIndex()];
        // Counts above 99 read "99+", so 150 shows "99+" and 99 shows "99".
        if (count > 99) countStr = "99+";
        else countStr = String.valueOf(DrawerScene.instance.dollScreen.counts[this.doll.getIndex()]);

        this.countText.setText(countStr);
        // If the card already shows the maximum and the doll is still at it, nothing animates and
        // the bar is simply drawn full.
        if (this.currentLevel == maxLevel && level == maxLevel) {
            showMaxLevel(callback);
        } else {
            boolean leveledUp;

            // Without animation the new level and XP are stored first, and the fill is then drawn
            // from shownLevel.
            if (!animate) {
                this.currentLevel = level;
                this.shownLevel = currentXp;
                
                if (level == maxLevel) {
                    showMaxLevel(callback);
                } else {
                    if (callback != null) {
                        callback.onStart();
                    }

                    this.progressFill.m(CommonUtils.progressColor);
                    String lvFormatted = String.format(levelLabelFormat, level);
                    this.levelText.setText(lvFormatted);
                    this.progressFill.setWidth(this.levelBar.width * (1.0F + (float) this.shownLevel) / 101.0F);
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            } else {
                leveledUp = this.currentLevel != level;
                ActionListener lastListener = null;
                // Chain one listener per level, from the new level down to the shown one.
                int i = level;
                while (true) {
                    // reachedState is 2 at level 30, which is checked first, 1 for the level just
                    // below the new one, and 0 otherwise.
                    int reachedState = 0;
                    if (i == 30) {
                        reachedState = 2;
                    } else if (level - 1 == i) {
                        reachedState = 1;
                    }

                    // The new level gets an ActionCallbackWrapper, and each lower level wraps the
                    // listener built before it. From currentLevel 3 to level 5, this builds a
                    // wrapper for 5, then r_2 objects for 4 (state 1) and 3 (state 0).
                    if (i == level) {
                        lastListener = new ActionCallbackWrapper(2, callback);
                    } else {
                        lastListener = new r_2(this, i, callback, reachedState, lastListener, currentXp);
                    }
                    --i;
                    // The loop stops once i falls below currentLevel, so without a level change
                    // only the wrapper for the current level is built.
                    if (this.currentLevel > i) {
                        break;
                    }
                }

                // After a level change the fill runs from the shown XP to 100; otherwise it runs
                // from the shown XP to the new XP. The head of the chain receives completion
                // either way.
                if (leveledUp) {
                    this.animateProgress(this.shownLevel, 100, lastListener);
                } else {
                    this.animateProgress(this.shownLevel, currentXp, lastListener);
                }
                // The new values are stored right after the animation starts, so a later call
                // compares against them even while the fill is still moving.
                this.currentLevel = level;
                this.shownLevel = currentXp;
            }
        }
    }
}
