/*
 * Builds one enemy entry of a book page as a tree of sprites and labels hanging from a single
 * background sprite, and leaves filling in the content to other code through the public fields.
 * The constructor creates the children in a fixed order: name, defeat count, location label and
 * value, creature and element icons, description, drop heading and text, then five slot borders in
 * a grid with a touch area over each border. Child positions are in the background's own units,
 * which the background's scale of 2 doubles on screen. The two slot arrays are field initialisers,
 * so Java creates them before the constructor body fills them.
 */
package app.book;

import android.opengl.GLES20;

import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import app.battle.control.SlotGrid;
import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DelayedCallback;
import com.torrono.beyondcode.brinolin.mixgame.MixGameSlotTouchArea;
import atlas.TextureAtlas;
import entity.Entity;
import font.Font;
import label.TextLabel;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.Sprite;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public abstract class EnemyInformationPage {

    // ===========================================================
    // Hidden Constants
    // ===========================================================

    public static final String TOTAL_DEFEATED_TEXT = GameHelper.getStringResource(R.string.book_enemy_information_total_defeated);
    /**
     * Each of these strings is read from the app resources once, when the class loads, not once
     * per page.
     */
    public static final String NO_DROP_TEXT = GameHelper.getStringResource(R.string.book_enemy_information_item_drop_none);
    public static final String UNKNOWN_INFO_TEXT = GameHelper.getStringResource(R.string.book_enemy_information_info_unknown);
    /** The texts under the names the enemy book's page fill reads. */
    public static final String unknownText = UNKNOWN_INFO_TEXT;
    /**
     * These aliases share the same String objects as the constants above, so either name reads
     * identical text; they must stay below the originals, because referring to a static field by
     * simple name before its declaration does not compile.
     */
    public static final String defeatedCountFormat = TOTAL_DEFEATED_TEXT;
    public static final String noDropText = NO_DROP_TEXT;

    // ===========================================================
    // Initializer
    // ===========================================================

    public EnemyInformationPage(final float pX, final float pY, final boolean pMirror, final TextureRegion pTileRegion, final SceneContext pSceneContext) {

        // Create the background
        this.background = new Sprite(pX, pY, pTileRegion, pSceneContext);
        // Scaling from the top-left corner keeps the background's position fixed while every child
        // coordinate below is doubled on screen.
        this.background.setScaleCenter(0, 0);
        this.background.setScale(2);

        // Shift vertically depending on pMirror.
        this.background.offset(0, (pMirror) ? (1.5F) : (-1.5F));

        // Fetch our scene prompt's font.
        final Font mainFont = com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_MAIN_MENU);

        // Create the enemy name text.
        this.nameText = new TextLabel(70, 10, mainFont, "[Enemy Name]", 250, new DelayedCallback(AutoWrap.WORDS, 200F, HorizontalAlign.LEFT), pSceneContext);
        // Only the name label sets its fill colour; the other labels take the ink as a stroke
        // colour on their style and call updateLayout afterwards.
        this.nameText.setColor(EnemyInformationPage.INK_COLOR);
        this.nameText.setScaleCenter(0, 0);
        this.nameText.setScale(0.40F);
        // Attach the name text to the background.
        this.background.attachChild(this.nameText);

        // The defeat count, location, drop heading and drop text labels all use the smaller dialog
        // font at half scale.
        final Font smallFont = com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
        this.defeatedText = new TextLabel(70, 42, smallFont, "[Total Defeated]", 50, new DelayedCallback(AutoWrap.WORDS, 150F, HorizontalAlign.LEFT), pSceneContext);
        this.defeatedText.style.setStrokeColor(EnemyInformationPage.INK_COLOR);
        this.defeatedText.updateLayout();
        this.defeatedText.setScaleCenter(0, 0);
        this.defeatedText.setScale(0.5F);
        // Attach to the background.
        this.background.attachChild(this.defeatedText);

        // Create the location title.
        this.locationTitleText = new TextLabel(6, 126, com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.book_enemy_information_location_title), pSceneContext);
        this.locationTitleText.style.setStrokeColor(EnemyInformationPage.INK_COLOR);
        this.locationTitleText.updateLayout();
        this.locationTitleText.setScaleCenter(0, 0);
        this.locationTitleText.setScale(0.5F);
        this.background.attachChild(this.locationTitleText);

        // The value label is placed from the title's x plus its width plus 4, so the title has to
        // be created and measured first; a longer title string pushes the value further right.
        this.locationText = new TextLabel(this.locationTitleText.x + this.locationTitleText.getWidth() + 4, 128, com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "[Location Name]", 50, new DelayedCallback(AutoWrap.WORDS, 180F, HorizontalAlign.LEFT), pSceneContext);
        this.locationText.style.setStrokeColor(EnemyInformationPage.INK_COLOR);
        this.locationText.updateLayout();
        this.locationText.setScaleCenter(0, 0);
        this.locationText.setScale(0.5F);
        this.background.attachChild(this.locationText);


        // Creature type icon.
        this.creatureTypeIcon = new AnimatedSprite(72F, 50, com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.CREATURE_TYPE_SYMBOL), pSceneContext);
        // The creature icon keeps its natural scale, while the element icons beside it are halved.
        this.background.attachChild(this.creatureTypeIcon);

        // Element icons.

        final TiledTextureRegion gElementRegion = com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.ELEMENT_SYMBOL);
        // One counter is shared by the three loops below, and each loop resets it to 0.
        int i;
        // Exactly two element icons are built, whatever the enemy has; showing fewer is left to
        // whoever fills the page.
        this.elementIcons = new AnimatedSprite[2];
        for(i = 0;i < 2;i++){
            // Each icon steps right by half the region's height plus 2, so with a height of 32 the
            // icons sit at x 96 and 114.
            this.elementIcons[i] = new AnimatedSprite(96F + (2F + (gElementRegion.getHeight() * 0.5F)) * i , 50, gElementRegion, pSceneContext);
            // Standard alpha blending, so the translucent parts of each icon show the page
            // beneath.
            this.elementIcons[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            this.elementIcons[i].setScaleCenter(0, 0);
            this.elementIcons[i].setScale(0.5F);
            this.background.attachChild(this.elementIcons[i]);
        }


        // The description uses the large menu font shrunk to a quarter, then shifted 3.5 units
        // right.
        this.descriptionText = new TextLabel(6, 94F, com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_MAIN_MENU), "[Description]",  350, new DelayedCallback(AutoWrap.WORDS, (540F), HorizontalAlign.CENTER), pSceneContext);
        this.descriptionText.style.setStrokeColor(EnemyInformationPage.INK_COLOR);
        this.descriptionText.updateLayout();
        this.descriptionText.setScaleCenter(0, 0);
        this.descriptionText.setScale(0.25F);
        this.descriptionText.offset(3.5F, 0F);
        this.background.attachChild(this.descriptionText);

        // The drop heading's y and height decide where the slot grid starts below.
        this.dropTitleText = new TextLabel(6, 140F, com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.book_enemy_information_item_drop_title), pSceneContext);
        this.dropTitleText.style.setStrokeColor(EnemyInformationPage.INK_COLOR);
        this.dropTitleText.updateLayout();
        this.dropTitleText.setScaleCenter(0, 0);
        this.dropTitleText.setScale(0.5F);
        this.background.attachChild(this.dropTitleText);

        this.dropText = new TextLabel(6F, 155F, com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "[none]",  10, new DelayedCallback(AutoWrap.WORDS, (125F), HorizontalAlign.CENTER), pSceneContext);
        this.dropText.style.setStrokeColor(EnemyInformationPage.INK_COLOR);
        this.dropText.updateLayout();
        this.dropText.setScaleCenter(0, 0);
        this.dropText.setScale(0.5F);
        this.background.attachChild(this.dropText);

        // Create the item drop slots.
        final TextureRegion gBorderInventory = com.torrono.beyondcode.brinolin.common.CommonAssets.getTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTextureType.INVENTORY_SLOT_BORDER);

        // Grid holding the slot borders.
        this.inventoryGrid = new SlotGrid(gBorderInventory.texture, 132, pSceneContext, 1);

        // Create the slot border sprites.
        Sprite pOtherSprite;
        // The loop is bounded by slotDrops.length but fills slotSprites, so the two arrays must
        // keep the same length (5). With i/5 in integer division, all five slots fall in one row,
        // at x 6, 32.3, 58.6, 84.9 and 111.2, directly under the drop heading.
        for(i = 0;i < this.slotDrops.length;i++){

            // create the sprite.
            pOtherSprite = new Sprite((6F) + (i % 5) * (26.300001F), this.dropTitleText.y + this.dropTitleText.getHeight() + (26.300001F * (i / 5)), gBorderInventory, pSceneContext);
            pOtherSprite.setScaleCenter(0, 0);
            pOtherSprite.setScale(0.30F);
            // Add to the grid.
            this.inventoryGrid.addSlot(pOtherSprite);

            // add the background sprite.
            this.slotSprites[i] = pOtherSprite;
        }
        // attach the backdrop.
        this.background.attachChild(this.inventoryGrid);

        // Create the item drop slots over the borders.
        for(i = 0;i < this.slotDrops.length;i++){

            // This second pass runs only after every border exists, so each touch area can read
            // its border's final position.
            final Entity gBackgroundSlot = this.slotSprites[i];
            // The area starts 5 units up and to the left of its border, then is scaled to 0.6.
            final MixGameSlotTouchArea pOther = new MixGameSlotTouchArea(this, gBackgroundSlot.x - 5F, gBackgroundSlot.y - 5F, pSceneContext, 1);
            pOther.setScale(0.60F);
            pOther.attachTo(this.background);

            // slotDrops[i] lines up with slotSprites[i], so index i names the same slot in both
            // arrays.
            this.slotDrops[i] = pOther;
        }

    }

    // ===========================================================
    // Variables
    // ===========================================================

    public BookLayer root;

    public TextLabel nameText;

    public TextLabel descriptionText;
    public TextLabel defeatedText;

    public TextLabel locationTitleText;
    public TextLabel locationText;

    public TextLabel dropTitleText;
    public TextLabel dropText;

    public SlotGrid inventoryGrid;

    public AnimatedSprite creatureTypeIcon;

    // Element icons.
    public AnimatedSprite[] elementIcons;

    /**
     * This sprite is the root of the whole entry; moving, hiding or detaching it carries every
     * child built in the constructor with it.
     */
    public Sprite background;

    // page border
    public TextureAtlas pageBorder;;
    public TextureRegion textures;

    // our content sprite
    public Sprite contentSprite;

    /**
     * The array has fixed length 5, and the constructor sets each element before it returns.
     */
    public final Sprite[] slotSprites = new Sprite[5];	// the actual sprites we need to manipulate.
    /** slotSprites under the name the enemy book reads (the same array). */
    public final Sprite[] slotFrames = slotSprites;
    /** The enemy's picture, loaded into pageBorder when its page is filled (BookEnemyInformation). */
    public TextureRegion thumbnailRegion;
    /**
     * Holds the touch area laid over each slot border, in the same order as slotSprites.
     */
    public final ActorStepCallback[] slotDrops = new ActorStepCallback[5];

    /**
     * Same colour value as BookScene.INK_COLOR, so the enemy page inks match the rest of the book.
     */
    public static final Color INK_COLOR = new Color((87F / 255F), (67F / 255F), 0);

}
