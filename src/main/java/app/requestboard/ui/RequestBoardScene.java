/*
 * Builds, shows and tears down a request board page: ten notes laid out on a page drawn at double
 * size, a detail area with the selected note's title, body and status, an accept button, a sliding
 * gold counter and a return button. show takes the MenuScene handed over in sceneType as
 * gameLayer, loads the sheets on first use and calls start. onStart builds every entity, registers
 * the touch areas on gameLayer, covers the screen with a fading panel and selects the first note
 * that holds an assignment. onStop detaches and disposes those entities but leaves the sheets
 * loaded. The selected note is kept in RequestBoardParameter.instance.selectedRequestBoardNotes,
 * and pendingFlag, also reachable as busy, marks the board busy while work is under way.
 */
package app.requestboard.ui;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonBox.DialogTitleType;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.OrientationHandler;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardNotes;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import action.DelayedAction;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import app.music.MusicTrack;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import entity.Entity;
import font.Font;
import game.GameContext;
import scene.SceneContext;
import app.stage.handlers.MultiActionCallback;
import app.zalnoBex.DelayedCallback;
import render.ActorRenderer;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.JawCallback;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import shape.RectangleSprite;
import service.ShopService;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.text.GameHelper;
import label.TextLabel;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import app.ui.ShadowedText;

public final class RequestBoardScene extends OrientationHandler {
  public static RequestBoardScene instance;

  /**
   * Note positions in the page image's own pixels, paired by index as (noteX[i], noteY[i]): the
   * first five are the upper row and the last five the lower row. onStart also uses them at double
   * size for the touch areas, because those hang on pageRoot rather than on the double-size page
   * sprite.
   */
  public static final float[] noteX = {18, 55, 92, 127, 162, 18, 56, 92, 127, 161};
  public static final float[] noteY = {56, 50, 44, 53, 49, 104, 95, 101, 91, 99};

  /**
   * Dark brown (red about 0.34, green about 0.26, no blue), used for the purchase, title and
   * detail labels.
   */
  public static final Color textColor = new Color(0.34117648F, 0.2627451F, 0.0F);

  /**
   * Written only through setBusy. onStart, note selection and submitRequest set it to true before
   * they start work; in this class it is cleared only when posting the return fails.
   */
  public final AtomicBoolean pendingFlag = new AtomicBoolean(false);

  /**
   * Root of the page, shifted by contentOffsetX and scaled by contentScale around its top-left
   * corner, so every child is placed in one design space of 800 by 480 (the 400 by 240 page at
   * scale 2).
   */
  public Entity pageRoot;

  // 배경
  public TextureAtlas underlay;
  public TextureRegion pageTexture;

  // 노트 이미지
  public Sprite noteSprite;
  public TextureAtlas noteAtlas;
  public TextureRegion noteSelectTexture;
  public Sprite titleSprite;
  public TextureRegion titleTexture;

  public Sprite nameSprite;
  public TextureRegion noteFrameTexture;

  public TextureAtlas boxAtlas;
  public Sprite goldBox;
  public TextureRegion boxTexture;
  public ShadowedText goldLabel;

  public AnimatedSprite selectionHighlight;
  public BuildableBitmapTextureAtlas highlightFrame;
  public TiledTextureRegion highlightTexture;

  public AnimatedSprite[] noteIcons;
  public BuildableBitmapTextureAtlas arrowFrame;
  public TiledTextureRegion arrowTexture;

  public AnimatedSprite[] noteSelectIcons;
  public BuildableBitmapTextureAtlas checkFrame;
  public TiledTextureRegion checkTexture;

  public Sprite[] noteSprites;
  public BuildableBitmapTextureAtlas buttonAtlas;
  public TiledTextureRegion buttonTexture;

  // 터치 영역
  public RectangleSprite[] noteTouchAreas;
  public RectangleSprite noteSelector;


  // 텍스트 레이블
  public TextLabel purchaseLabel;
  public TextLabel quantityLabel;
  public TextLabel titleLabel;
  public TextLabel detailLabel;

  /**
   * True for each note whose quest was active when onStart ran; playSelectionAnimation clears the
   * entry of the selected note.
   */
  public boolean[] noteFlags;

  public DialogBox scrollBar;
  public RequestBoardButton acceptButton;
  public RequestBoardButton returnButton;
  public FadeRectangle leftPanel;
  public FadeRectangle bottomPanel;
  public ConfirmDialog dialogTitle;

  public MusicTrack pageTurnSound;
  public MusicTrack dunnoSound;

  public TileBackdrop dialogLayer;
  public MenuScene gameLayer;

  /**
   * Attached to gameLayer in onStart and disposed first in onStop.
   */
  public final WeatherController weatherController = new WeatherController(SceneType.STAGE);

  /** The busy flag under the name the back key reads (the same flag as pendingFlag). */
  public final AtomicBoolean busy = pendingFlag;

  /** The board's weather, under the name its background load uses (it loads the stage's weather). */
  public final WeatherController boardLoader = weatherController;

  /** The scene the board is built on, handed over by the background load before show. */
  public MenuScene sceneType;

  /** The confirm dialog, under the name the back key uses (handleBack closes it when open). */
  public ConfirmDialog requestPanel;

  /**
   * Continues a game saved on the request board (the title's Continue): the board opens through
   * its launcher, whose background load also loads the stage's weather; closing the board returns
   * to the stage.
   */
  public static void load() {
    StartScene.show();
  }

  /** Builds the board on the scene handed over in sceneType. */
  public final void show() {
    // A null sceneType keeps the gameLayer from an earlier show, so showing the board again works
    // without a new handover.
    if (sceneType != null) {
      gameLayer = sceneType;
    }
    // underlay is the first atlas that loadTextures assigns, and onStop never clears it, so only
    // the first show loads the sheets.
    if (underlay == null) {
      loadTextures();
    }
    start();
  }

  /**
   * Loads the board's sheets once (they stay loaded, as the mix game's do). The first commit's
   * loading step for them is lost and the assets hold no request board image: the paths are
   * placeholders (a missing image gives a region of its atlas' size) and the sizes come from the
   * layout in onStart (the page is drawn at scale 2; the icons' frame counts from their tile
   * indices: six note states, three highlight frames, three button states).
   */
  public final void loadTextures() {
    final org.andengine.engine.Engine engine = GameHelper.instance.engine;
    final resource.ResourceLoader loader = GameHelper.instance.activity;
    final options.TextureOptions textureOptions = options.TextureOptions.DEFAULT;
    pageTexture = graphics.SpriteFactory.createRegion(underlay = factory.TextureAtlasFactory.createAtlas(engine, 400, 240, textureOptions), loader, "requestboard/page.png", 0, 0);
    noteSelectTexture = graphics.SpriteFactory.createRegion(noteAtlas = factory.TextureAtlasFactory.createAtlas(engine, 32, 40, textureOptions), loader, "requestboard/note.png", 0, 0);
    final TextureAtlas titleAtlas = factory.TextureAtlasFactory.createAtlas(engine, 180, 40, textureOptions);
    titleTexture = graphics.SpriteFactory.createRegion(titleAtlas, loader, "requestboard/title.png", 0, 0);
    final TextureAtlas noteFrameAtlas = factory.TextureAtlasFactory.createAtlas(engine, 60, 20, textureOptions);
    noteFrameTexture = graphics.SpriteFactory.createRegion(noteFrameAtlas, loader, "requestboard/noteframe.png", 0, 0);
    boxTexture = graphics.SpriteFactory.createRegion(boxAtlas = factory.TextureAtlasFactory.createAtlas(engine, 200, 48, textureOptions), loader, "requestboard/goldbox.png", 0, 0);
    highlightTexture = graphics.SpriteFactory.createTiledRegion(highlightFrame = factory.TextureAtlasFactory.createAtlas(engine, 48, 16, textureOptions), loader, "requestboard/highlight.png", 3, 1);
    arrowTexture = graphics.SpriteFactory.createTiledRegion(arrowFrame = factory.TextureAtlasFactory.createAtlas(engine, 16, 16, textureOptions), loader, "requestboard/arrow.png", 1, 1);
    // Six frames across a 96-pixel sheet gives 16-pixel frames, the same size as the single arrow
    // frame and each of the three highlight frames (48 / 3).
    checkTexture = graphics.SpriteFactory.createTiledRegion(checkFrame = factory.TextureAtlasFactory.createAtlas(engine, 96, 16, textureOptions), loader, "requestboard/check.png", 6, 1);
    buttonTexture = graphics.SpriteFactory.createTiledRegion(buttonAtlas = factory.TextureAtlasFactory.createAtlas(engine, 180, 24, textureOptions), loader, "requestboard/button.png", 3, 1);
    // The atlases are loaded only after all their regions are defined. titleAtlas and
    // noteFrameAtlas are locals, so this loop is the only place they are loaded.
    for (final TextureAtlas atlas : new TextureAtlas[] {underlay, noteAtlas, titleAtlas, noteFrameAtlas, boxAtlas, highlightFrame, arrowFrame, checkFrame, buttonAtlas}) {
      atlas.load();
    }
  }

  /** Leaves the board as its return button does (the back key when nothing else is open). */
  public final void close() {
    submitRequest();
  }

  /** selectRequestBoardNotes under the name the note touch areas (HintBubble mode 0) call. */
  public static void selectNote(final RequestBoardScene scene, final int index, final boolean transition) {
    selectRequestBoardNotes(scene, index, transition);
  }

  /**
   * Does nothing for an empty slot (assign number Integer.MIN_VALUE). Picking the note that is
   * already selected also does nothing unless transition is true. Otherwise it stores the index,
   * frames the note, marks the board busy and plays a timed effect on bottomPanel that hands the
   * index to a DelayedAction. Index must be below ten, the size of the position arrays.
   */
  public static void selectRequestBoardNotes(final RequestBoardScene scene, final int index, final boolean transition) {
    if (RequestBoardParameter.instance.requestBoardNotes[index].getAssignNo() > Integer.MIN_VALUE) {
      final RequestBoardParameter director = RequestBoardParameter.instance;
      if (director.selectedRequestBoardNotes != index || transition) {
        director.selectedRequestBoardNotes = index;

        scene.noteSelector.visible = true;
        // The selector is 6 pixels wider and taller than a note (see onStart), so shifting it by 3
        // frames the note with an equal margin on every side.
        scene.noteSelector.setPosition(RequestBoardScene.noteX[index] - 3, RequestBoardScene.noteY[index] - 3);
        scene.setBusy(true);
        final FadeRectangle panel = scene.bottomPanel;
        // The effect keeps the panel's x and runs at y 0 at its full size, with times of 0.25 and
        // 0.75 seconds.
        panel.playTimedEffect(panel.originX, 0.0F, panel.width, panel.height, 0.25F, 0.75F, Color.b,
                new DelayedAction(scene, index, 3));

      }
    }
  }

  /**
   * Needs gameLayer set and the sheets loaded, as show does before it calls start. The build order
   * matters: the page comes first, the selector before playIdleAnimation (which animates it), and
   * the full-screen fade panel last so it is drawn over everything else.
   */
  @Override
  public final void onStart() {
    final SceneContext engine = GameHelper.instance.engine.p;
    setBusy(true);

    pageRoot = new Entity(CommonUtils.contentOffsetX, 0);
    pageRoot.setScaleCenter(0, 0);
    pageRoot.setScale(CommonUtils.contentScale);
    gameLayer.attachChild(pageRoot);

    noteSprite = new Sprite(0, 0, pageTexture, engine);
    noteSprite.setScaleCenter(0, 0);
    // Scale 2 makes the 400 by 240 page fill the 800 by 480 design space of pageRoot.
    noteSprite.setScale(2);
    pageRoot.attachChild(noteSprite);

    noteSelector = new RectangleSprite(0, 0, noteSelectTexture.getWidth() + 6, noteSelectTexture.getHeight() + 6, engine);
    noteSelector.blendFunctionSource = GLES20.GL_SRC_ALPHA;
    noteSelector.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
    // Registers the looping alpha pulse on the selector. The selector stays hidden until a note is
    // selected.
    playIdleAnimation();
    noteSelector.visible = false;
    noteSprite.attachChild(noteSelector);

    noteSprites = new Sprite[10];
    noteSelectIcons = new AnimatedSprite[10];
    noteTouchAreas = new RectangleSprite[10];
    noteFlags = new boolean[10];
    // A new boolean array already holds false; the fill keeps that explicit.
    Arrays.fill(noteFlags, false);

    for (int i = 0; i < noteSprites.length; i++) {
      // Note sprites and status icons are children of the page sprite, so they use raw page pixels
      // and are doubled with it.
      noteSprites[i] = new Sprite(RequestBoardScene.noteX[i], RequestBoardScene.noteY[i], noteSelectTexture, engine);
      noteSprite.attachChild(noteSprites[i]);
      noteSelectIcons[i] = new AnimatedSprite(RequestBoardScene.noteX[i], RequestBoardScene.noteY[i], checkTexture, engine);
      noteSprite.attachChild(noteSelectIcons[i]);
      // The touch areas sit on pageRoot, which is not doubled, so position and size are multiplied
      // by 2 by hand. Alpha 0 hides them while keeping them touchable, and each one carries its
      // note index.
      noteTouchAreas[i] = new HintBubble(this, RequestBoardScene.noteX[i] * 2, RequestBoardScene.noteY[i] * 2, noteSelectTexture.getWidth() * 2, noteSelectTexture.getHeight() * 2, engine, i);
      noteTouchAreas[i].setAlpha(0);
      pageRoot.attachChild(noteTouchAreas[i]);
      gameLayer.registerTouchArea(noteTouchAreas[i]);
    }
    // A child of the page sprite, so (214, 34) is (428, 68) in pageRoot space. The name frame,
    // accept button and purchase label are placed relative to it.
    titleSprite = new Sprite(214, 34, titleTexture, engine);
    noteSprite.attachChild(titleSprite);

    nameSprite = new Sprite(86, 1, noteFrameTexture, engine);
    titleSprite.attachChild(nameSprite);

    acceptButton = new RequestBoardButton(this, buttonTexture, engine);
    titleSprite.attachChild(acceptButton);
    gameLayer.registerTouchArea(acceptButton);

    Font font = CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER);
    // The text "PURCHASE" is only the starting text; showNotes replaces it with the selected
    // note's status text.
    purchaseLabel = new TextLabel(60, 168, font, "PURCHASE", 10, new DelayedCallback(AutoWrap.WORDS, 58, HorizontalAlign.CENTER), engine);
    purchaseLabel.setColor(RequestBoardScene.textColor);
    purchaseLabel.setScale(0.65f);
    titleSprite.attachChild(purchaseLabel);

    Font largeFont = CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU);
    // Placed on pageRoot at the right half of the page and wrapped at 300 pixels, so a long title
    // breaks into lines instead of running off the page.
    titleLabel = new TextLabel(456, 124, largeFont, "", 100, new DelayedCallback(AutoWrap.WORDS, 300, HorizontalAlign.CENTER), engine);
    titleLabel.color.i(RequestBoardScene.textColor);
    titleLabel.onUpdateColor();
    titleLabel.setScaleCenter(0, 0);
    titleLabel.setScale(0.73f);
    pageRoot.attachChild(titleLabel);

    detailLabel = new TextLabel(456, 172, font, "", 500, new DelayedCallback(AutoWrap.WORDS, 300, HorizontalAlign.LEFT), engine);
    detailLabel.color.i(RequestBoardScene.textColor);
    detailLabel.onUpdateColor();
    pageRoot.attachChild(detailLabel);

    // A 16-pixel frame at scale 7 is 112 pixels across. Frame 0 is used for the cancel status and
    // by playSelectionAnimation, frame 1 for a completed quest and frame 2 for a disabled quest.
    selectionHighlight = new AnimatedSprite(708, 356, highlightTexture, engine);
    selectionHighlight.blendFunctionSource = GLES20.GL_SRC_ALPHA;
    selectionHighlight.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
    selectionHighlight.setScale(7);
    pageRoot.attachChild(selectionHighlight);

    noteIcons = new AnimatedSprite[3];
    // Three arrows at scale 2 (32 pixels) and alpha 0.6, all created hidden. The first is mirrored
    // to point the other way.
    noteIcons[0] = new AnimatedSprite(674, 312, arrowTexture, engine);
    noteIcons[0].setFlippedHorizontal(true);

    noteIcons[1] = new AnimatedSprite(660, 384, arrowTexture, engine);
    noteIcons[2] = new AnimatedSprite(728, 360, arrowTexture, engine);

    for (final AnimatedSprite noteIcon : noteIcons) {
      noteIcon.setScale(2);
      noteIcon.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      noteIcon.setAlpha(0.6f);
      noteIcon.setVisible(false);
      pageRoot.attachChild(noteIcon);
    }
    this.weatherController.attachTo(this.gameLayer, engine);

    this.weatherController.refreshTimeSlot(); // the board's own weather (the stage HUD's is disposed with the stage)

    dialogLayer = new TileBackdrop(0.0F, false, gameLayer, engine);

    // Kept hidden; selectRequestBoardNotes runs its timed effect on it.
    bottomPanel = new FadeRectangle(418, 800, (float) 480, engine);
    bottomPanel.visible = false;
    pageRoot.attachChild(bottomPanel);

    // Rests with its bottom on the 480 line; for a 48-pixel box that gives y 432.
    // updateGoldDisplay slides it between this y and 480.
    goldBox = new Sprite(0, 480 - boxTexture.getHeight(), boxTexture, engine);
    pageRoot.attachChild(goldBox);

    final Font quantityFont = CommonAssets.getFont(CommonFontType.FONT_QUANTITY_LARGER);
    // Attached straight to gameLayer rather than to pageRoot. Its resting y of 444 and hidden y of
    // 496 are the values updateGoldDisplay moves it between.
    goldLabel = new ShadowedText(10, 444, quantityFont, "0", 13, CommonUtils.fontColor, CommonUtils.shadowColor,
            new DelayedCallback(AutoWrap.WORDS, 200, HorizontalAlign.RIGHT), engine);
    goldLabel.attachToScene(gameLayer);

    final Font quantityFont2 = CommonAssets.getFont(CommonFontType.FONT_QUANTITY);
    // The starting text "+999999" is replaced later; the label is created hidden at (50, 420).
    quantityLabel = new TextLabel(0, 0, quantityFont2, "+999999", 8, new DelayedCallback(AutoWrap.WORDS, 200, HorizontalAlign.RIGHT), engine);
    quantityLabel.setPosition(50, 420);
    quantityLabel.blendFunctionSource = GLES20.GL_SRC_ALPHA;
    quantityLabel.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
    quantityLabel.visible = false;
    pageRoot.attachChild(quantityLabel);

    scrollBar = new DialogBox(400, 430, gameLayer, engine);
    gameLayer.attachChild(scrollBar);

    final TiledTextureRegion returnTexture = CommonAssets.getTiledTexture(CommonTiledType.RETURN_BUTTON);
    // Placed so its right edge meets the screen's right edge after scaling around its top-left
    // corner. For example, a 64-pixel button at scale 1.5 on a 1280-pixel screen gets x = 1280 -
    // 96 = 1184.
    returnButton = new RequestBoardButton(this, CommonUtils.screenWidth - (returnTexture.getWidth() * CommonUtils.contentScale), returnTexture, engine);
    returnButton.setScaleCenter(0, 0);
    returnButton.setScale(CommonUtils.contentScale);
    gameLayer.attachChild(returnButton);
    gameLayer.registerTouchArea(returnButton);

    dialogTitle = new ConfirmDialog(400, 140, DialogTitleType.CONFIRM, gameLayer, engine, 0);
    gameLayer.attachChild(dialogTitle);
    // The same dialog under the name the back key uses.
    requestPanel = dialogTitle;

    // Covers the whole screen and is attached last, so its 1.25-second fade is drawn above the
    // whole board. The board is marked busy again right before it starts.
    leftPanel = new FadeRectangle(0, CommonUtils.screenWidth, CommonUtils.screenHeight, engine);
    gameLayer.attachChild(leftPanel);

    setBusy(true);
    leftPanel.playFade(1.25F, Color.b, new FadeListener(this));

    pageTurnSound = new MusicTrack("effect/book_pageturn.ogg", false, false, 1.2F);
    dunnoSound = new MusicTrack("effect/dunno_02.ogg", false, false, 1.2F);

    // Sets the gold box and label hidden at once, without sliding, and fills in the current
    // amount.
    this.updateGoldDisplay(false, false);
    // Integer.MIN_VALUE means no note with an assignment has been found yet.
    int firstActiveIndex = Integer.MIN_VALUE;
    // Indexes the ten-entry icon, sprite and flag arrays by note index, so the notes array must
    // hold at most ten entries.
    for (int i = 0, length = RequestBoardParameter.instance.requestBoardNotes.length; i < length; i++) {
      final RequestBoardNotes requestBoardNotes = RequestBoardParameter.instance.requestBoardNotes[i];

      // An empty slot gets icon frame 0 and the Color.a tint and is never chosen as the first
      // selection.
      if (requestBoardNotes.getAssignNo() == Integer.MIN_VALUE) {
        noteSelectIcons[i].currentTileIndex = 0;
        noteSprites[i].setColor(Color.a);
      } else {
        // The status icon frame follows the quest state of the note.
        if (requestBoardNotes.isQuest()) {
          if (requestBoardNotes.getQuestStatus()
                  .isQuestCompleted()) {
            noteSelectIcons[i].currentTileIndex = 3;
          } else if (requestBoardNotes.getQuestStatus()
                  .isDisabled()) {
            noteSelectIcons[i].currentTileIndex = 4;
          } else if (requestBoardNotes.getQuestStatus()
                  .isQuestActive()) {
            noteFlags[i] = true;
            noteSelectIcons[i].currentTileIndex = 5;
          } else {
            noteSelectIcons[i].currentTileIndex = 2;
          }
        } else {
          noteSelectIcons[i].currentTileIndex = 1;
        }

        if (firstActiveIndex == Integer.MIN_VALUE) {
          firstActiveIndex = i;
        }
        noteSprites[i].setColor(requestBoardNotes.getNotesColor());
      }
    }

    // If every slot is empty, the selector stays hidden, the detail texts stay blank and the
    // stored selection is not changed.
    if (firstActiveIndex != Integer.MIN_VALUE) {
      final RequestBoardParameter director = RequestBoardParameter.instance;
      director.selectedRequestBoardNotes = firstActiveIndex;

      noteSelector.visible = true;
      noteSelector.setPosition(noteX[firstActiveIndex] - 3, noteY[firstActiveIndex] - 3);

      // Shows the first note directly, without the panel effect and busy step of
      // selectRequestBoardNotes.
      showNotes(firstActiveIndex);
    }
  }

  /**
   * Unregisters the touch areas before their entities are detached and disposed. Children are
   * disposed before the page sprite, pageRoot and the fade panel. The sheets stay loaded for the
   * next show.
   */
  @Override
  public final void onStop() {
    this.weatherController.disposeEffect();

    dialogTitle.dispose();
    dialogTitle = null;
    scrollBar.dispose();
    scrollBar = null;

    bottomPanel.detachSelf();
    bottomPanel.dispose();
    bottomPanel = null;
    titleSprite.detachSelf();
    titleSprite.dispose();
    titleSprite = null;
    for (int i = 0; i < noteIcons.length; i++) {
      this.noteIcons[i].detachSelf();
      this.noteIcons[i].dispose();
      this.noteIcons[i] = null;
    }
    noteIcons = null;

    selectionHighlight.detachSelf();
    selectionHighlight.dispose();
    selectionHighlight = null;
    nameSprite.detachSelf();
    nameSprite.dispose();
    nameSprite = null;

    gameLayer.unregisterTouchArea(acceptButton);
    acceptButton.detachSelf();
    acceptButton.dispose();
    acceptButton = null;

    purchaseLabel.detachSelf();
    purchaseLabel.dispose();
    purchaseLabel = null;
    titleLabel.detachSelf();
    titleLabel.dispose();
    titleLabel = null;
    detailLabel.detachSelf();
    detailLabel.dispose();
    detailLabel = null;
    noteSelector.detachSelf();
    noteSelector.dispose();
    noteSelector = null;

    // The fixed count of 10 matches the array sizes that onStart creates.
    for (int j = 0; j < 10; j++) {
      noteSprites[j].detachSelf();
      noteSprites[j].dispose();
      noteSprites[j] = null;

      this.noteSelectIcons[j].detachSelf();
      this.noteSelectIcons[j].dispose();
      this.noteSelectIcons[j] = null;

      gameLayer.unregisterTouchArea(noteTouchAreas[j]);
      noteTouchAreas[j].detachSelf();
      noteTouchAreas[j].dispose();
      noteTouchAreas[j] = null;
    }
    noteSprites = null;
    noteTouchAreas = null;

    gameLayer.unregisterTouchArea(returnButton);
    returnButton.detachSelf();
    returnButton.dispose();
    returnButton = null;

    goldBox.detachSelf();
    goldBox.dispose();
    goldBox = null;

    goldLabel.detachSelf();
    goldLabel.dispose();
    goldLabel = null;

    quantityLabel.detachSelf();
    quantityLabel.dispose();
    quantityLabel = null;

    noteSprite.detachSelf();
    noteSprite.dispose();
    noteSprite = null;

    pageRoot.detachSelf();
    pageRoot.dispose();
    pageRoot = null;
    leftPanel.detachSelf();
    leftPanel.dispose();
    leftPanel = null;

    dialogLayer.release();
    dialogLayer = null;

    pageTurnSound.dispose();
    pageTurnSound = null;
    dunnoSound.dispose();
    dunnoSound = null;
  }

  /**
   * Resets the highlight to frame 0, alpha 1 and scale 7, then grows it from 7 to 28 (112 to 448
   * pixels for a 16-pixel frame) over 0.75 seconds. When enter is true, a second step shrinks it
   * back to 7 over 0.5 seconds about its center, and that step reports to a MultiActionCallback.
   * When enter is false, only the growing step runs. Both paths share one ActorRunnable, handed on
   * with step tags 1 and 0.
   */
  public final void playSelectionAnimation(final boolean enter) {
    final RequestBoardParameter director = RequestBoardParameter.instance;
    // Clears the flag of the selected note, so its active mark is dropped once the animation runs.
    noteFlags[director.selectedRequestBoardNotes] = false;

    final ActorRunnable tok = new ActorRunnable(this, enter, 0);
    if (enter) {
      this.selectionHighlight.currentTileIndex = 0;
      this.selectionHighlight.visible = true;

      this.selectionHighlight.setAlpha(1.0F);
      this.selectionHighlight.setScale(7);
      this.selectionHighlight.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {
              new ParallelModifier(new ActorRenderer(tok, 1), new Modifier[] {
                      new ScaleEffect(0.5F, EasingFunction.sineOut(), 1),
                      new ScaleModifier(0.75F, 7, 28, 7, 28, null, ReportingSettings.sineInOut(), 1)}),
              new ParallelModifier(new MultiActionCallback(2, this, tok), new Modifier[] {
                      new ScaleEffect(0.45F, ReportingSettings.sineInOut(), 0),
                      new ScaleModifier(0.5F, 28, 7, 28, 7, null, ReportingSettings.sineInOut(), 1),
                      new JawCallback(this.selectionHighlight.width * 0.5F, this.selectionHighlight.height * 0.5F)})}));
      return;
    }
    this.selectionHighlight.currentTileIndex = 0;
    this.selectionHighlight.visible = true;

    this.selectionHighlight.setAlpha(1.0F);
    this.selectionHighlight.setScale(7);
    this.selectionHighlight.registerEntityModifier(new ParallelModifier(new ActorRenderer(tok, 0), new Modifier[] {
            new ScaleEffect(0.5F, EasingFunction.sineOut(), 1),
            new ScaleModifier(0.75F, 7, 28, 7, 28, null, ReportingSettings.sineInOut(), 1)}));
  }

  /**
   * Marks the board busy and posts a ShopService to the engine. If posting throws, the flag is
   * cleared again so the board does not stay locked.
   */
  public final void submitRequest() {
    try {
      setBusy(true);
      final GameHelper manager = GameHelper.instance;
      manager.engine.post(new ShopService(this, 6), false);
    } catch (Exception ex) {
      if (this.pendingFlag.get()) {
        this.setBusy(false);
      }
    }
  }

  public final void setBusy(final boolean busy) {
    this.pendingFlag.set(busy);
  }

  /**
   * Pulses the selector's alpha from 0.2 to 0.4 over 0.5 seconds, holds for 0.5 seconds, then
   * fades back over 0.5 seconds, for a 1.5-second cycle. A MarketStallTypeSwitchMap with tag 2 is
   * the sequence's listener.
   */
  public final void playIdleAnimation() {
    noteSelector.registerEntityModifier(new SequenceModifier(null, new MarketStallTypeSwitchMap(this, 2), new Modifier[] {
      new AlphaModifier(0.5F, 0.2F, 0.4F, null, EasingFunction.sineOut(), 0),
      new DelayModifier(0.5F),
      new AlphaModifier(0.5F, 0.4F, 0.2F, null, EasingFunction.sineOut(), 0)}));
  }

  /**
   * Without transition, sets visibility at once and refreshes the amount. With transition, the box
   * and label slide only on a change of state: in when asked to show while hidden, out when asked
   * to hide while shown; asking for the current state does nothing. Amounts above 9,999,999 are
   * shown as "+9999999", so 12,345,678 gives "+9999999" while 500 gives "500".
   */
  public final void updateGoldDisplay(final boolean visible, final boolean transition) {
    if (transition) {
      if (visible && !goldBox.visible) {
        // Sliding in starts just below the 480 line and rises to 480 minus the box height over
        // 0.75 seconds. The label rises from 496 to 444 over the same time.
        goldBox.setPosition(0, 480);
        goldBox.visible = true;
        goldLabel.setPosition(10, 496);
        goldLabel.setVisible(true);
        if (GeneralParameter.instance.getGoldAmount() > 9999999L) {
          goldLabel.setText("+9999999");
        } else {
          goldLabel.setText("" + GeneralParameter.instance.getGoldAmount());
        }
        final MovePath boxPath = new MovePath(2);
        boxPath.addPoint(this.goldBox.x, this.goldBox.y);
        boxPath.addPoint(this.goldBox.x, 480 - this.boxTexture.getHeight());
        this.goldBox.registerEntityModifier(new MoveAction(0.75F, boxPath, EasingFunction.sineIn()));
        final MovePath labelPath = new MovePath(2);
        labelPath.addPoint(this.goldLabel.x, this.goldLabel.y);
        labelPath.addPoint(this.goldLabel.x, 444);
        this.goldLabel.registerEntityModifier(new MoveAction(0.75F, labelPath, EasingFunction.sineIn()));
      } else {
        if (!visible && goldBox.visible) {
          // Sliding out starts from the resting places and moves down to 480 (box) and 496
          // (label). The box stays visible while it moves, and the label's move reports to a
          // MarketStallTypeSwitchMap with tag 0.
          goldBox.setPosition(0, 480 - boxTexture.getHeight());
          goldBox.visible = true;
          goldLabel.setPosition(10, 444);
          goldLabel.setVisible(true);
          if (GeneralParameter.instance.getGoldAmount() > 9999999L) {
            goldLabel.setText("+9999999");
          } else {
            goldLabel.setText("" + GeneralParameter.instance.getGoldAmount());
          }

          final MovePath boxPath = new MovePath(2);
          boxPath.addPoint(this.goldBox.x, this.goldBox.y);
          boxPath.addPoint(this.goldBox.x, (float) 480);
          this.goldBox.registerEntityModifier(new MoveAction(0.75F, boxPath, EasingFunction.sineOut()));
          final MovePath labelPath = new MovePath(2);
          labelPath.addPoint(this.goldLabel.x, this.goldLabel.y);
          labelPath.addPoint(this.goldLabel.x, 496);
          this.goldLabel.registerEntityModifier(new MoveAction(0.75F, labelPath, new MarketStallTypeSwitchMap(this, 0), null, EasingFunction.sineOut()));
        }
      }
    } else {
      goldBox.visible = visible;
      goldLabel.setVisible(visible);
      if (GeneralParameter.instance.getGoldAmount() > 9999999L) {
        goldLabel.setText("+9999999");
      } else {
        goldLabel.setText("" + GeneralParameter.instance.getGoldAmount());
      }
    }
  }

  /**
   * Shows the texts of the given note and updates the highlight, the accept button
   * and the gold display depending on the note type.
   */
  public final void showNotes(final int index) {
    // The index must be a valid note index; onStart passes the first note with an assignment.
    final RequestBoardNotes notes = RequestBoardParameter.instance.requestBoardNotes[index];
    titleSprite.setColor(notes.getNotesColor());

    // Shows the notes on the UI.
    titleLabel.setText(notes.getTitleText());
    detailLabel.setText(notes.getContentText());
    purchaseLabel.setText(notes.getStatusText());

    // Quest state sets the highlight first. Completed shows frame 1, disabled shows frame 2, and
    // any other quest leaves the highlight as it was.
    if (!notes.isQuest()) {
      selectionHighlight.visible = false;
    } else {
      if (notes.isQuest() && notes.getQuestStatus()
              .isQuestCompleted()) {
        selectionHighlight.visible = true;
        selectionHighlight.setAlpha(1.0F);
        selectionHighlight.setScale(7);
        selectionHighlight.currentTileIndex = 1;
      } else {
        if (notes.isQuest() && notes.getQuestStatus()
                .isDisabled()) {
          selectionHighlight.visible = true;
          selectionHighlight.setAlpha(1.0F);
          selectionHighlight.setScale(7);
          selectionHighlight.currentTileIndex = 2;
        }
      }
    }

    // An empty status hides the purchase label and accept button and slides the gold display out.
    if (purchaseLabel.text.equals("")) {
      purchaseLabel.visible = false;
      acceptButton.visible = false;

      this.updateGoldDisplay(false, true);
    } else {
      purchaseLabel.visible = true;
      // The accept button is hidden for a completed quest. The gold display slides in only when
      // the status text equals purchaseButtonLabel.
      acceptButton.visible = !notes.isQuestCompleted();

      if (purchaseLabel.text.equals(RequestBoardParameter.purchaseButtonLabel)) {
        this.updateGoldDisplay(true, true);
      } else {
        this.updateGoldDisplay(false, true);
      }

      // With any non-empty status, this step overrides the quest frames set above. Cancel shows
      // frame 0, and any other status hides the highlight, so a completed quest with a purchase
      // status shows no highlight.
      if (purchaseLabel.text.equals(RequestBoardParameter.cancelButtonLabel)) {
        selectionHighlight.visible = true;
        selectionHighlight.setAlpha(1.0F);
        selectionHighlight.setScale(7);
        selectionHighlight.currentTileIndex = 0;
      } else {
        selectionHighlight.visible = false;
      }
    }
  }
}
