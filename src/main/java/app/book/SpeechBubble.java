package app.book;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import app.inventory.CombinationRecipe;
import label.TextLabel;
import sprite.AnimatedSprite;
import app.touch.TouchControl;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * A speech bubble showing up to four recipe ingredient icons, a text label, a proficiency badge
 * and a touch control, all attached to one scaled sprite.
 */
public final class SpeechBubble {
    public static final Color TEXT_COLOR;

    public final ActorStepCallback[] icons;
    public final TextLabel label;
    public boolean active;
    public int state;
    public final SlotTouchRegion overlay;
    public final AnimatedSprite speechBubbleSprite;
    public TouchControl touchControl;
    public scene.Scene owner;
    public CombinationRecipe recipeData;
    public final AnimatedSprite badgeSprite;
    public SlotTouchRegion badgeOverlay;
    public boolean available;

    /*
     * The names the recipe book (BookRecipe, SlotTouchRegion, CombinationDialog, TouchControl)
     * uses for the parts above: the same objects.
     */
    /** The bubble sprite. */
    public final AnimatedSprite body;
    /** The recipe name label. */
    public final TextLabel textLabel;
    /** The proficiency badge. */
    public final AnimatedSprite badge;
    /** The touch region over the bubble that starts crafting (null without an overlay). */
    public final SlotTouchRegion shadow;
    /** The touch region over the badge that shows the proficiency details. */
    public SlotTouchRegion highlight;
    /** The favourite toggle. */
    public TouchControl cursor;
    /** Index of the shown recipe in the recipe list. */
    public int selection;
    /** The shown recipe (null when the bubble shows none). */
    public CombinationRecipe offsets;
    /** Whether the shown recipe is a favourite. */
    public boolean shown;

    public SpeechBubble(final float width, final float height, final boolean flipOffset, final boolean withOverlay, final TiledTextureRegion speechBubbleTextureRegion, final TiledTextureRegion touchControlTextureRegion, final SceneContext context) {
        this.icons = new ActorStepCallback[4];
        this.speechBubbleSprite = new AnimatedSprite(width, height, speechBubbleTextureRegion, context);
        this.speechBubbleSprite.setScaleCenter(0.0f, 0.0f);
        // Scaling about the top-left corner at 2x keeps children attached to this sprite
        // positioned in unscaled local units.
        this.speechBubbleSprite.setScale(2.0f);
        this.speechBubbleSprite.setOffset(0.0f, flipOffset ? 1.5f : -1.5f);
        (this.label = new TextLabel(4.0f + width, height + 1.0f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "", 50, new DelayedCallback(HorizontalAlign.LEFT), context)).setColor(SpeechBubble.TEXT_COLOR);
        this.label.setOffset(0.0f, flipOffset ? 1.5f : -1.2f);
        for (int i = 0; i < this.icons.length; ++i) {
            (this.icons[i] = new ActorStepCallback(0.0f, 0.0f, context)).setScalePivot(0.0f, 0.0f);
            // Scales each icon so the inventory icon texture renders 25 units wide, whatever the
            // texture's own width.
            this.icons[i].applyScale(25.0f / CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON).getWidth());
            this.icons[i].handler.visible = false;
            this.icons[i].attachTo(this.speechBubbleSprite);
        }
        // Without an overlay, overlay stays null and updateOverlay does nothing.
        if (withOverlay) {
            this.overlay = new SlotTouchRegion(this, this.speechBubbleSprite.width, this.speechBubbleSprite.height, context);
            // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
            this.overlay.blendFunctionSource = 770;
            this.overlay.blendFunctionDestination = 771;
            this.overlay.setAlpha(0.0f);
            this.overlay.setColor(Color.b);
            this.speechBubbleSprite.attachChild(this.overlay);
        }
        else {
            this.overlay = null;
        }
        final TiledTextureRegion j = CommonAssets.getTiledTexture(CommonTiledType.ITEM_PROFICIENCY_BADGE);
        // Places the badge flush with the bubble's right edge, 2 units in, and 5 units above the
        // top.
        this.speechBubbleSprite.attachChild(this.badgeSprite = new AnimatedSprite(this.speechBubbleSprite.width - j.getWidth() - 2.0f, -5.0f, j, context));
        this.badgeOverlay = new SlotTouchRegion(this, this.badgeSprite.x, this.badgeSprite.y, this.badgeSprite.getScaledWidth(), this.badgeSprite.getScaledHeight(), context);
        this.badgeOverlay.setAlpha(0.0f);
        this.speechBubbleSprite.attachChild(this.badgeOverlay);
        this.speechBubbleSprite.attachChild(this.touchControl = new TouchControl(this, -touchControlTextureRegion.getWidth() * 0.8f, touchControlTextureRegion, context));
        this.body = this.speechBubbleSprite;
        this.textLabel = this.label;
        this.badge = this.badgeSprite;
        this.shadow = this.overlay;
        this.highlight = this.badgeOverlay;
        this.cursor = this.touchControl;
    }

    /** setIcon under the name the recipe book uses. */
    public final void placeIcon(final int index, final CombinationRecipe recipe) {
        setIcon(index, recipe);
    }

    /**
     * updateOverlay under the name the recipe book uses; the book marks a craftable recipe with
     * active, which is what the overlay's availability reads.
     */
    public final void updateShadow(final boolean highlighted) {
        this.available = this.active;
        updateOverlay(highlighted);
    }

    /**
     * Index must be below 4 and within the recipe's items and amounts arrays, or the lookup
     * throws.
     */
    public final void setIcon(final int index, final CombinationRecipe recipe) {
        this.icons[index].setItem(recipe.ingredients[index], recipe.amounts[index]);
    }

    // Dims the overlay when unavailable, otherwise shows a light tint only while highlighted.
    public final void updateOverlay(final boolean highlighted) {
        if (this.overlay != null) {
            // Unavailability takes precedence over highlighting.
            if (!this.available) {
                this.overlay.setAlpha(0.4f);
            }
            else if (highlighted) {
                this.overlay.setAlpha(0.1f);
            }
            else {
                this.overlay.setAlpha(0.0f);
            }
        }
    }

    static {
        // Channel values are given on a 0 to 255 scale and divided down to the 0 to 1 range Color
        // expects.
        TEXT_COLOR = new Color(200.0f / 255.0f, 183.0f / 255.0f, 130.0f / 255.0f);
    }
}
