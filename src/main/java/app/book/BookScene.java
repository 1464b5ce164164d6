package app.book;

import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;
import app.battle.effect.ActionDispatcher;
import app.battle.effect.TaskDispatcher;
import entity.Entity;
import font.Font;
import label.TextLabel;
import app.music.MusicTrack;
import scene.SceneContext;
import sprite.Sprite;
import app.text.GameHelper;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import app.touch.TouchControl;
import app.zalnoBex.DelayedCallback;
import bookui.BookEntry;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Scene that shows a book: two page entities, page turn buttons, a return button and a fade
 * overlay. The BookEntry in informationPanel supplies the content.
 */
public final class BookScene extends BaseScene {

    // ===========================================================
    // Constants
    // ===========================================================

    public static final Color INK_COLOR = new Color((87F / 255F), (67F / 255F), 0);
    /**
     * Static handle used by the fish panel buttons to reach the active book scene and its input
     * lock.
     */
    public static BookScene instance;

    // ===========================================================
    // Variables
    // ===========================================================

    public TextureAtlas pageBorder;
    public BookLayer root;
    public TileBackdrop pageTimer;
    public Entity leftPage;
    public Entity rightPage;
    public Sprite leftPageSprite;
    public Sprite dialogSprite;
    public TextureRegion leftTexture;
    public TextureRegion rightTexture;
    public TextLabel titleText;

    public TextLabel leftPageNumber;
    public TextLabel rightPageNumber;
    public TextLabel leftText;
    public TextLabel rightText;

    public BuildableBitmapTextureAtlas overlay;
    public TiledTextureRegion pageRegion;
    public PageTurnButton leftTurnButton;
    public PageTurnButton rightTurnButton;

    public TouchControl returnButton;
    public FadeRectangle flashOverlay;
    public MusicTrack pageTurnSound;
    public MusicTrack bookOpenSound;
    public MusicTrack bookCloseSound;
    /**
     * Must be set before onStart runs, because onStart calls layout on it without a null check.
     */
    public BookEntry informationPanel = null;

    // input lockout variables.
    public final AtomicBoolean inputLocked = new AtomicBoolean(false);

    /** The input lock under the name the back key reads. */
    public final AtomicBoolean busy = inputLocked;

    /** The book on show (informationPanel), for the back key; set when the scene is built. */
    public BookEntry currentBook;

    /** The page spread while the book is built (null before onStart and after onStop). */
    public Entity bookView;

    // ===========================================================
    // Overriden Methods
    // ===========================================================

    public BookScene() {
        // Input starts unlocked.
        this.setInputLocked(false);
    }

    /**
     * Builds the scene graph and locks input first. The TaskDispatcher passed to the opening fade
     * is what follows once the fade ends.
     */
    @Override
    public void onStart() {
        final GameHelper game = GameHelper.instance;
        final SceneContext context = game.engine.p;

        final Font dialogFont = com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);

        // Initially, disable input.
        this.setInputLocked(true);

        // Initialize the backdrop.
        this.pageTimer = new TileBackdrop(0.0F, false, this.root, context);

        //  Create the Sprite.
        this.leftPageSprite = new Sprite(com.torrono.beyondcode.brinolin.common.CommonUtils.offsetX, 0, this.leftTexture, context);
        // Drawn at twice SCALE, while the page entities below use SCALE alone.
        this.leftPageSprite.setScaleCenter(0, 0);
        this.leftPageSprite.setScale(com.torrono.beyondcode.brinolin.common.CommonUtils.scale * 2);

        // Add the information page as the Scene's background sprite.
        this.root.attachChild(this.leftPageSprite);

        //  Create the Sprite.
        this.dialogSprite = new Sprite(24, 215, this.rightTexture, context);


        this.leftPageSprite.attachChild(this.dialogSprite);

        // entity to hold the left page positions under.
        this.leftPage = new Entity(com.torrono.beyondcode.brinolin.common.CommonUtils.offsetX, 0);
        this.leftPage.setScaleCenter(0, 0);
        this.leftPage.setScale(com.torrono.beyondcode.brinolin.common.CommonUtils.scale);

        // Attach it to the root.
        this.root.attachChild(this.leftPage);

        // entity to hold the right page positions under.
        this.rightPage = new Entity(com.torrono.beyondcode.brinolin.common.CommonUtils.offsetX, 0);
        this.rightPage.setScaleCenter(0, 0);
        this.rightPage.setScale(com.torrono.beyondcode.brinolin.common.CommonUtils.scale);

        // Attach it to the root.
        this.root.attachChild(this.rightPage);

        // Return button is anchored to the top right corner of the screen.
        final TiledTextureRegion pRegion2 = com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.RETURN_BUTTON);
        // The x value puts the button's right edge at the screen edge. It uses the region's height
        // as the scaled width, so this only holds for a square region.
        final TouchControl buttonReturn = new TouchControl(this,
                (com.torrono.beyondcode.brinolin.common.CommonUtils.screenWidth - (pRegion2.getHeight() * com.torrono.beyondcode.brinolin.common.CommonUtils.scale)),
                pRegion2, context, 13);
        this.returnButton = buttonReturn;
        buttonReturn.setScaleCenter(0, 0);
        buttonReturn.setScale(com.torrono.beyondcode.brinolin.common.CommonUtils.scale);

        // attach the Return Button.
        this.root.attachChild(this.returnButton);
        this.root.registerTouchArea(this.returnButton);


        // Fetch our scene prompt's font.
        final Font mainFont = com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_MAIN_MENU);

        // create the scene's prompt text.
        this.titleText = new TextLabel(35, 50, mainFont, "", 50, new DelayedCallback(AutoWrap.LETTERS, 350F, HorizontalAlign.CENTER), context);
        this.titleText.setColor(BookScene.INK_COLOR);
        this.titleText.setScaleCenter(0, 0);
        this.titleText.setScale(0.75F);
        this.titleText.offset(0, 1.5F);
        // Attach the title text to our drawing layer.
        this.leftPage.attachChild(this.titleText);

        // The left and right text start at x 64 and 412 and each wraps at 304. They get opposite
        // offsets of 1.5 and -1.5.
        this.leftText = new TextLabel(64, 50, dialogFont, "", 600, new DelayedCallback(AutoWrap.WORDS, 304F, HorizontalAlign.LEFT), context);
        this.leftText.style.setStrokeColor(BookScene.INK_COLOR);
        this.leftText.updateLayout();
        this.leftText.offset(0, 1.5F);
        // Attach the left dialog text to our drawing layer.
        this.leftPage.attachChild(this.leftText);
        this.rightText = new TextLabel(412, 50, dialogFont, "", 600, new DelayedCallback(AutoWrap.WORDS, 304F, HorizontalAlign.LEFT), context);
        this.rightText.style.setStrokeColor(BookScene.INK_COLOR);
        this.rightText.updateLayout();
        this.rightText.offset(0, -1.5F);
        // Attach the right dialog text to our drawing layer.
        this.leftPage.attachChild(this.rightText);

        this.leftPageNumber = new TextLabel(202, 376, dialogFont, "", 5, new DelayedCallback(AutoWrap.WORDS, 40F, HorizontalAlign.CENTER), context);
        this.leftPageNumber.style.setStrokeColor(BookScene.INK_COLOR);
        this.leftPageNumber.updateLayout();
        // Attach the left page number text to our dialog layer.
        this.leftPage.attachChild(this.leftPageNumber);

        this.rightPageNumber = new TextLabel(556, 376, dialogFont, "", 5, new DelayedCallback(AutoWrap.WORDS, 40F, HorizontalAlign.CENTER), context);
        this.rightPageNumber.style.setStrokeColor(BookScene.INK_COLOR);
        this.rightPageNumber.updateLayout();
        // Attach the right page number text to our dialog layer.
        this.leftPage.attachChild(this.rightPageNumber);

        // initialize the left page turning button.


        this.leftTurnButton = new PageTurnButton(this, this.pageRegion, context, 0);
        // Both buttons use the same region; the left one is mirrored so that it points the other
        // way.
        this.leftTurnButton.setFlippedHorizontal(true);
        this.leftTurnButton.setScaleCenter(0, 0);
        this.leftTurnButton.setScale(2F);

        // Attach this button under the rightPage entity.
        this.rightPage.attachChild(this.leftTurnButton);
        this.root.registerTouchArea(this.leftTurnButton);

        // Initialize the right page turning button.
        this.rightTurnButton = new PageTurnButton(this, this.pageRegion, context, 1);
        this.rightTurnButton.setScaleCenter(0, 0);
        this.rightTurnButton.setScale(2F);


        // Attach this button under the rightPage entity.
        this.rightPage.attachChild(this.rightTurnButton);
        this.root.registerTouchArea(this.rightTurnButton);

        this.pageTurnSound = new MusicTrack("effect/book_pageturn.ogg", false, false, 1.2F);
        this.bookOpenSound = new MusicTrack("effect/book_open.ogg", false, false, 1.2F);
        this.bookCloseSound = new MusicTrack("effect/book_close.ogg", false, false, 1.2F);

        // Lay out the information panel on the left page.
        this.informationPanel.layout(this.leftPage, context);

        // The stroke colour comes from the panel, so the panel must be laid out before this line.
        this.dialogSprite.setColor(this.informationPanel.getColor());
        this.dialogSprite.onUpdateColor();

        // The panel is laid out and then detached straight away. onStop calls onShow on it when
        // the scene closes.
        this.informationPanel.detach();


        this.flashOverlay = new FadeRectangle(0, com.torrono.beyondcode.brinolin.common.CommonUtils.screenWidth, com.torrono.beyondcode.brinolin.common.CommonUtils.screenHeight, context);

        this.root.attachChild(this.flashOverlay);
        // The overlay starts fully opaque, so the first frame is covered until the fade in runs.
        this.flashOverlay.setAlpha(1);

        // Fade in from the overlay over 0.25 sec.
        this.flashOverlay.fadeFromColorWithDuration(0.25F, Color.b, new TaskDispatcher(this, 8));

        // The panel height is added to the x of all three page roots, moving the whole spread
        // sideways after layout.
        final float offset = this.informationPanel.getHeight();


        this.leftPageSprite.setPosition(this.leftPageSprite.x + offset, this.leftPageSprite.y);
        this.leftPage.setPosition(this.leftPage.x + offset, this.leftPage.y);
        this.rightPage.setPosition(this.rightPage.x + offset, this.rightPage.y);

    }

    /**
     * Order matters here: each button's touch area is unregistered before it is detached and
     * disposed, so no touch reaches a disposed entity.
     */
    @Override
    public void onStop() {
        this.informationPanel.onShow();

        // Dispose the music.
        this.pageTurnSound.dispose();
        this.bookOpenSound.dispose();
        this.bookCloseSound.dispose();

        // Unregister and dispose the buttons.
        this.root.unregisterTouchArea(this.leftTurnButton);
        this.leftTurnButton.detachSelf();
        this.leftTurnButton.dispose();

        this.root.unregisterTouchArea(this.rightTurnButton);
        this.rightTurnButton.detachSelf();
        this.rightTurnButton.dispose();

        this.root.unregisterTouchArea(this.returnButton);
        this.returnButton.detachSelf();
        this.returnButton.dispose();

        // Detach & Dispose all of the sprites on the page
        this.titleText.detachSelf();
        this.titleText.dispose();
        this.leftText.detachSelf();
        this.leftText.dispose();
        this.rightText.detachSelf();
        this.rightText.dispose();
        this.leftPageNumber.detachSelf();
        this.leftPageNumber.dispose();
        this.rightPageNumber.detachSelf();
        this.rightPageNumber.dispose();
        this.dialogSprite.detachSelf();
        this.dialogSprite.dispose();
        this.leftPageSprite.detachSelf();
        this.leftPageSprite.dispose();
        this.rightPage.detachSelf();
        this.rightPage.dispose();
        this.leftPage.detachSelf();
        this.leftPage.dispose();
        this.flashOverlay.detachSelf();
        this.flashOverlay.dispose();
        // Fields set to null here are rebuilt by the next onStart.
        this.flashOverlay = null;

        // Release the backdrop.
        this.pageTimer.release();
        this.pageTimer = null;

        System.gc();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /** Builds the book on its layer (root); the background load calls it once the textures are in. */
    public void show() {
        onStart();
        this.currentBook = this.informationPanel;
        this.bookView = this.leftPage;
    }

    /** Takes the book down (after its closing fade). */
    public void clearScene() {
        onStop();
        this.bookView = null;
    }

    /** Closes the book (the return button and the back key): the closing fade, then the way back. */
    public void close() {
        playOpenAnimation();
    }

    public void playOpenAnimation(){
        setInputLocked(true);
        this.flashOverlay.visible = true;
        this.flashOverlay.setAlpha(0);	 // Start fully transparent.
        this.bookCloseSound.play();

        // Fade to the overlay color over 0.25 sec.
        this.flashOverlay.fadeToColorWithDuration(0.25F, true, Color.b, new ActionDispatcher(this, 21));
    }

    /**
     * Opens the given book from another scene (the inventory's "read"): the launcher BookScene2
     * loads the book and shows this scene; closing it returns to sceneToReturn.
     */
    public static void show(final com.torrono.beyondcode.brinolin.scenemanager.SceneType sceneToReturn,
            final com.torrono.beyondcode.brinolin.book.booktype.BookType bookType) {
        BookScene2.openBook(sceneToReturn, bookType);
    }

    public void setInputLocked(final boolean active){
        this.inputLocked.set(active);
    }

}
