/*
 * Runs a three-row take-away token game on AndEngine in which the player and a computer opponent
 * take turns. setScene and loadTextures must run before onCreateScene, which lays out 21 tokens,
 * fills the rows at random, fades the screen open and starts the "start_game" script. Each move
 * goes through revealToken, which takes the chosen token and the rest of its row. The chosen
 * token's completion callback then flips the turn, schedules the computer's Nim-based reply or
 * hands touch back to the player, and ends the game when the last token is gone, with the taker of
 * that token winning. changeGold keeps a running tally in DrataTiaParameter, and exitToStage
 * unloads everything and returns to the stage scene.
 */
package com.torrono.beyondcode.brinolin.dratatia;

import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.ActionCallback;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommentPanel;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GameUtils;
import com.torrono.beyondcode.brinolin.common.ItemPanel;
import com.torrono.beyondcode.brinolin.common.MessagePanel;
import com.torrono.beyondcode.brinolin.common.SceneAssets;
import com.torrono.beyondcode.brinolin.common.SpecialCharacter;
import com.torrono.beyondcode.brinolin.event.ScriptEvent;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssets;
import com.torrono.beyondcode.brinolin.stage.StageScene;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.AtlasFactory;
import graphics.LayerEntity;
import graphics.OutlinedText;

import app.event.util.ReportingSettings;

import java.util.Locale;

import entity.EventData;

import atlas.BuildableBitmapTextureAtlas;

import modifier.ScaleEffect;
import modifier.TaskCallback;
import motion.MoveAction;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

import resource.ResourceHelper;

import token.ShellToken;

import sprite.Sprite;

public class DrataTiaAssets extends SceneAssets {
   /**
    * Replaced by each createInstance call; revealToken calls hideAllTokens through it, so it must
    * point at the object that is playing.
    */
   public static DrataTiaAssets instance;
   /**
    * Set by startScene; it is null when no script has been created for the class name, which
    * notifyListenerResult checks.
    */
   private ScriptEvent gameListener;
   private scene.Scene scene;
   private Sprite baseImage;
   private Sprite incomeBar;
   /**
    * Three rows of seven, with index = row * 7 + column; index 16 is row 2, column 2.
    */
   private ShellToken[] tokens;
   /**
    * Parallel to tokens: tokenEffects[i] is passed to tokens[i].take.
    */
   private Sprite[] tokenEffects;
   private Sprite pressEffect;
   private OutlinedText goldText;
   private label.TextLabel goldDeltaText;
   private atlas.TextureAtlas baseSprite;
   private region.TextureRegion baseTexture;
   private BuildableBitmapTextureAtlas tokenTexture;
   private BuildableBitmapTextureAtlas tokenShadowTexture;
   private geometry.TiledTextureRegion tokenRegion;
   private geometry.TiledTextureRegion tokenShadowRegion;
   private atlas.TextureAtlas shadowSprite;
   private region.TextureRegion shadowTexture;
   private atlas.TextureAtlas incomeBarSprite;
   private region.TextureRegion incomeBarTexture;
   private EventData tokenLayer;
   private EventData overlayLayer;
   private shape.RectangleSprite fadeRect;
   private sprite.AnimatedSprite currencyIcon;
   private ItemPanel inventoryPanel;
   private MusicTrack coinDropSound;
   private CommentPanel commentPanel;
   private MessagePanel messagePanel;
   /**
    * Last mode passed to showComment; resetForStart reads it when the comment panel closes.
    */
   private DrataTiaAssets.CommentPanelMode commentMode;
   /**
    * Set true by shuffleTokens and cleared only when a START comment is closed.
    */
   private boolean tokensHidden = false;
   /**
    * True while the move in progress is the player's. It flips once for each finished move that
    * leaves tokens, and is left unchanged after the final move so that it still names who took the
    * last token.
    */
   private boolean isPlayerTurn;
   /**
    * Raised while a move plays out and during the opening fade; cleared when the computer's move
    * finishes or a START comment closes.
    */
   private boolean inputLocked;

   public boolean isTokensHidden() {
      return this.tokensHidden;
   }

   public boolean isInputLocked() {
      return this.inputLocked;
   }

   public static void createInstance() {
      instance = new DrataTiaAssets();
   }

   /**
    * Must run before onCreateScene, which builds every sprite from these regions;
    * disposeBaseSprites unloads these atlases again.
    */
   public void loadTextures() {
      Engine engine = ResourceHelper.getEngine();
      resource.ResourceLoader textureMan = ResourceHelper.getTextureManager();
      this.baseSprite = AtlasFactory.createAtlas(engine, textureMan, 400, 240, options.TextureOptions.BILINEAR_PREMULTIPLYALPHA);
      this.baseTexture = graphics.SpriteFactory.createRegion(this.baseSprite, textureMan, "dratatia/base.png", 0, 0);
      this.baseSprite.load();
      this.tokenTexture = AtlasFactory.createBuildableAtlas(engine, textureMan, 123, 35, options.TextureOptions.DEFAULT);
      // The token image holds three frames side by side in one row.
      this.tokenRegion = graphics.SpriteFactory.createTiledRegion(this.tokenTexture, textureMan, "dratatia/dratatia_token.png", 3, 1);

      // The buildable atlas is packed with zero spacing and padding; if packing throws, the
      // exception is only logged and load is skipped, so that atlas stays unloaded.
      try {
         this.tokenTexture.h(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
         this.tokenTexture.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         Debug.d(e);
      }

      this.tokenShadowTexture = AtlasFactory.createBuildableAtlas(engine, textureMan, 123, 17, options.TextureOptions.DEFAULT);
      this.tokenShadowRegion = graphics.SpriteFactory.createTiledRegion(this.tokenShadowTexture, textureMan, "dratatia/dratatia_token_shadow.png", 3, 1);

      try {
         this.tokenShadowTexture.h(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
         this.tokenShadowTexture.load();
      } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
         Debug.d(e);
      }

      this.shadowSprite = AtlasFactory.createAtlas(engine, textureMan, 41, 35, options.TextureOptions.BILINEAR_PREMULTIPLYALPHA);
      this.shadowTexture = graphics.SpriteFactory.createRegion(this.shadowSprite, textureMan, "dratatia/dratatia_token_shadow2.png", 0, 0);
      this.shadowSprite.load();
      this.incomeBarSprite = AtlasFactory.createAtlas(engine, textureMan, 224, 58, options.TextureOptions.DEFAULT);
      this.incomeBarTexture = graphics.SpriteFactory.createRegion(this.incomeBarSprite, textureMan, "stage/store/incomebar.png", 0, 0);
      this.incomeBarSprite.load();
   }

   /**
    * Returns false when no script can be created for the class name; otherwise it returns the
    * result of starting that script at the given block and tag.
    */
   public boolean startScene(String actorClassName, int block, String tagName) {
      this.gameListener = ScriptEvent.create(actorClassName);
      return this.gameListener != null && this.gameListener.start(block, tagName);
   }

   public boolean startSceneDefault(String actorClassName, String tagName) {
      return this.startScene(actorClassName, 1, tagName);
   }

   /**
    * Both the player's and the computer's moves come through here, and index must address a
    * visible token. Input is locked at once so that a second move cannot start while the take
    * animations run.
    */
   public void revealToken(int index) {
      this.inputLocked = true;
      // Runs once per move, because it is attached only to the chosen token's take below.
      ActionCallback done = new ActionCallback() {
         public void onStart() {
         }

         public void onComplete() {
            // With no tokens left, the mover took the last one. isPlayerTurn is not flipped on
            // this path, so after the one-second delay it still names the mover: WIN for the
            // player, LOSE for the computer.
            if (DrataTiaAssets.this.countVisibleTokens() <= 0) {
               DrataTiaAssets.this.scene.y0(new modifier.DelayModifier(1.0F, new modifier.TaskCallback<EventData>() {
                  public void onStarted(context.EventContext pEntityModifier, EventData pItem) {
                  }

                  public void onFinished(context.EventContext pEntityModifier, EventData pItem) {
                     if (DrataTiaAssets.this.isPlayerTurn) {
                        DrataTiaAssets.this.showComment(DrataTiaAssets.CommentPanelMode.WIN);
                     } else {
                        DrataTiaAssets.this.showComment(DrataTiaAssets.CommentPanelMode.LOSE);
                     }

                  }
               }));
            } else {
               // The player just moved: comment on the position, then let the computer answer
               // after a delay.
               if (DrataTiaAssets.this.isPlayerTurn) {
                  DrataTiaAssets.this.showComment(DrataTiaAssets.this.computeTurnChangeMode());
                  DrataTiaAssets.this.scheduleAutoTurn();
               } else {
                  // The computer just moved: unlock input and attach touch handling to every token
                  // again.
                  DrataTiaAssets.this.inputLocked = false;
                  ShellToken[] allTokens = DrataTiaAssets.this.tokens;
                  int length = allTokens.length;

                  for (int i = 0; i < length; ++i) {
                     ShellToken t = allTokens[i];
                     t.registerTouch(DrataTiaAssets.this.scene);
                  }
               }

               DrataTiaAssets.this.isPlayerTurn = !DrataTiaAssets.this.isPlayerTurn;
            }

         }
      };
      // Clears any highlight that hideRowTokensAfter left on the tokens.
      instance.hideAllTokens();
      CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_TAKE).play();

      // takes the chosen token and every token after it in the same row
      for (int i = index; i < (index / 7 + 1) * 7; ++i) {
         // Hidden tokens are skipped. For index 9 the bound (9 / 7 + 1) * 7 = 14 limits the loop
         // to indices 9 through 13, and only index 9 gets the done callback.
         if (this.tokens[i].isVisible()) {
            this.tokens[i].take(this.tokenEffects[i], i == index ? done : null);
         }
      }

   }

   /**
    * Waits one second before the computer plays; a draw below 23 makes the move random instead of
    * following the Nim rule.
    */
   private void scheduleAutoTurn() {
      this.scene.y0(new modifier.DelayModifier(1.0F, new modifier.TaskCallback<EventData>() {
         public void onStarted(context.EventContext pEntityModifier, EventData pItem) {
         }

         public void onFinished(context.EventContext pEntityModifier, EventData pItem) {
            boolean isBeginner = GameUtils.randomInt(0, 100) < 23;
            DrataTiaAssets.this.revealToken(DrataTiaAssets.this.chooseAutoTokenIndex(isBeginner));
         }
      }));
   }

   private int countVisibleTokens() {
      int count = 0;
      ShellToken[] allTokens = this.tokens;
      int length = allTokens.length;

      for (int i = 0; i < length; ++i) {
         ShellToken t = allTokens[i];
         if (t.isVisible()) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Looks only at indices row * 7 through row * 7 + 6.
    */
   private int countVisibleInRow(int row) {
      int count = 0;

      for (int i = row * 7; i < (row + 1) * 7; ++i) {
         if (this.tokens[i].isVisible()) {
            ++count;
         }
      }

      return count;
   }

   /**
    * There must be at least one visible token, or the row searches below never end; revealToken
    * schedules the computer only when tokens remain.
    */
   private int chooseAutoTokenIndex(boolean isBeginner) {
      int[] rowCounts = new int[3];

      int row;
      for (row = 0; row < 3; ++row) {
         rowCounts[row] = this.countVisibleInRow(row);
      }

      if (isBeginner) {
         // Row 0 is used if it has tokens; otherwise random rows are drawn until a non-empty one
         // comes up.
         row = 0;

         while (rowCounts[row] == 0) {
            row = GameUtils.randomInt(0, 2);
         }

         // Visible tokens in a row form a prefix from column 0, because shuffleTokens shows the
         // first n and each move removes from a column to the row end. Any column below the count
         // is therefore a legal move.
         int col = GameUtils.randomInt(0, rowCounts[row] - 1);
         return row * 7 + col;
      } else {
         // Nim strategy: leave counts whose XOR is zero
         int nimSum = 0;

         for (int i = 0; i < 3; ++i) {
            nimSum ^= rowCounts[i];
         }

         // A zero nim-sum has no winning move, so the computer stalls by taking only the last
         // token of a random non-empty row.
         if (nimSum == 0) {
            do {
               row = GameUtils.randomInt(0, 2);
            } while (rowCounts[row] == 0);

            return row * 7 + rowCounts[row] - 1;
         } else {
            // A row whose count shares the highest set bit of nimSum gives an AND of at least that
            // bit, which beats every row without it. indexOfMax therefore lands on a row where
            // nimSum ^ count < count.
            int[] possible = new int[3];

            for (row = 0; row < 3; ++row) {
               possible[row] = rowCounts[row] & nimSum;
            }

            row = this.indexOfMax(possible);
            int count = rowCounts[row];
            // This reduces to nimSum ^ count, and taking from that column leaves exactly that many
            // tokens. With counts 3, 5 and 7, nimSum is 1, row 0 is chosen and target is 2,
            // leaving 2, 5 and 7, whose XOR is 0.
            int target = count - (count - (nimSum ^ count));
            return row * 7 + target;
         }
      }
   }

   /**
    * Called only from revealToken on the player's move, before the turn flips. It returns
    * TURN_CHANGE_WIN when exactly one row still has tokens and TURN_CHANGE otherwise.
    */
   private DrataTiaAssets.CommentPanelMode computeTurnChangeMode() {
      int nonEmptyRows = 0;

      for (int row = 0; row < 3; ++row) {
         if (this.countVisibleInRow(row) > 0) {
            ++nonEmptyRows;
         }
      }

      if (nonEmptyRows == 1) {
         return this.isPlayerTurn ? DrataTiaAssets.CommentPanelMode.TURN_CHANGE_WIN : DrataTiaAssets.CommentPanelMode.TURN_CHANGE_LOSE;
      } else {
         return DrataTiaAssets.CommentPanelMode.TURN_CHANGE;
      }
   }

   /**
    * Ties keep the earlier index because of the strict comparison; the array must not be empty.
    */
   private int indexOfMax(int[] arr) {
      int maxIndex = 0;
      int maxValue = arr[0];

      for (int i = 1; i < arr.length; ++i) {
         if (maxValue < arr[i]) {
            maxIndex = i;
            maxValue = arr[i];
         }
      }

      return maxIndex;
   }

   /**
    * Clears the highlight on every token, undoing hideRowTokensAfter.
    */
   public void hideAllTokens() {
      ShellToken[] allTokens = this.tokens;
      int length = allTokens.length;

      for (int i = 0; i < length; ++i) {
         ShellToken t = allTokens[i];
         t.setHighlighted(false);
      }

   }

   /**
    * Fades the overlay in and leaves it shown, then hands the teardown to the engine as a lambda.
    * The teardown unloads the atlases, releases, switches to the stage, reloads it and reports the
    * shell-game scene closed.
    */
   public void exitToStage() {
      this.fadeInOverlay(true, new ActionCallback() {
         public void onStart() {
         }

         public void onComplete() {
            ResourceHelper.getEngine().F(() -> {
               DrataTiaAssets.this.disposeBaseSprites();
               DrataTiaAssets.this.release();
               ResourceHelper.switchScene(StageScene.instance);
               StageAssets.instance.reloadStage();
               StageAssets.instance.sceneHandler.onSceneClosed(SceneType.SHELL_GAME);
            }, false);
         }
      });
   }

   /**
    * Each row gets a random count, bounded by 3 and 7, of tokens shown from column 0, and the rest
    * are hidden. The computer holds the turn until a START comment is closed.
    */
   public void shuffleTokens() {
      for (int row = 0; row < 3; ++row) {
         int tokenCount = GameUtils.randomInt(3, 7);

         for (int col = 0; col < 7; ++col) {
            this.tokens[row * 7 + col].reset();
            if (col < tokenCount) {
               this.tokens[row * 7 + col].placeInRow(row);
            } else {
               this.tokens[row * 7 + col].setVisible(false);
            }
         }
      }

      this.tokensHidden = true;
      this.isPlayerTurn = false;
   }

   /**
    * Passing true detaches touch handling from every token and false attaches it; showComment
    * passes true and resetForStart passes false.
    */
   public void setTokensInteractive(boolean enabled) {
      ShellToken[] allTokens;
      int length;
      int i;
      ShellToken t;
      if (enabled) {
         allTokens = this.tokens;
         length = allTokens.length;

         for (i = 0; i < length; ++i) {
            t = allTokens[i];
            t.unregisterTouch(this.scene);
         }
      } else {
         allTokens = this.tokens;
         length = allTokens.length;

         for (i = 0; i < length; ++i) {
            t = allTokens[i];
            t.registerTouch(this.scene);
         }
      }

   }

   /**
    * WIN and LOSE end the game by recording the result and starting the "result_game" script.
    * Other modes show a line found by the key "shell_game_" + mode name + a random number, such as
    * "shell_game_TURN_CHANGE2", and leave the tokens untouchable.
    */
   public void showComment(DrataTiaAssets.CommentPanelMode mode) {
      this.commentMode = mode;
      if (mode != DrataTiaAssets.CommentPanelMode.WIN && mode != DrataTiaAssets.CommentPanelMode.LOSE) {
         this.commentPanel.setCommentMode(true);
         this.commentPanel.setText(SpecialCharacter.CLOSE_LEFT.getChar() + " " + ActorType.SHELL_GAME_BOY.getActorName(CharacterClass.ALCHEMIST) + " " + SpecialCharacter.CLOSE_RIGHT.getChar(), ResourceHelper.getString(String.format(Locale.ENGLISH, "shell_game_%s%d", mode, GameUtils.randomInt(1, 3))));
         this.commentPanel.setOptions(true, false, false);
         this.setTokensInteractive(true);
      } else {
         DrataTiaParameter.instance.isPlayerWin = mode == DrataTiaAssets.CommentPanelMode.WIN;
         this.commentPanel.setCommentMode(false);
         this.startSceneDefault(DrataTiaEvent.class.getName(), "result_game");
      }

   }

   public void setCommentText(String line1, String line2) {
      this.commentPanel.setText(line1, line2);
   }

   public void setCommentPanelShown(boolean show) {
      this.commentPanel.setShown(show);
   }

   public void setCommentEnabled(boolean enable) {
      this.commentPanel.setEnabled(enable);
   }

   /**
    * onFinished is used without a null check, so callers must pass one. With visible true the
    * rectangle stays shown after the effect; with false it is hidden.
    */
   public void fadeInOverlay(boolean visible, ActionCallback onFinished) {
      this.fadeRect.setVisible(true);
      this.fadeRect.Y(0.0F);
      this.fadeRect.y0(new modifier.ScaleEffect(0.75F, new modifier.TaskCallback<EventData>() {
         public void onStarted(context.EventContext pEntityModifier, EventData pItem) {
            onFinished.onStart();
         }

         public void onFinished(context.EventContext pEntityModifier, EventData pItem) {
            if (!visible) {
               DrataTiaAssets.this.fadeRect.setVisible(false);
            }

            onFinished.onComplete();
         }
      }, app.event.util.ReportingSettings.linear(), 0));
   }

   /**
    * Unlike fadeInOverlay, this always hides the rectangle when the effect ends.
    */
   public void fadeOutOverlay(ActionCallback onFinished) {
      this.fadeRect.setVisible(true);
      this.fadeRect.Y(1.0F);
      this.fadeRect.y0(new modifier.ScaleEffect(0.75F, new modifier.TaskCallback<EventData>() {
         public void onFinished(context.EventContext pEntityModifier, EventData pItem) {
            DrataTiaAssets.this.fadeRect.setVisible(false);
            onFinished.onComplete();
         }

         public void onStarted(context.EventContext pEntityModifier, EventData pItem) {
            onFinished.onStart();
         }
      }, app.event.util.ReportingSettings.linear(), 1));
   }

   /**
    * Must be called before onCreateScene and before any move, since nearly every method here works
    * on this scene.
    */
   public void setScene(scene.Scene scene) {
      this.scene = scene;
   }

   public void setCommentOptions(boolean answerEnabled, boolean questionEnabled, boolean closeEnabled) {
      this.commentPanel.setOptions(answerEnabled, questionEnabled, closeEnabled);
   }

   public void showItemPanel(Object item, String description, InventoryType type, int itemValue, MusicTrack sound, ActionCallback onFinish) {
      this.inventoryPanel.show(item, description, type, itemValue, sound, onFinish);
   }

   /**
    * Passes the panel 800 minus half the longest line's measured width, and half the measured
    * height of all lines plus 162.
    */
   public void layoutMessageText(String[] lines) {
      this.messagePanel.z(800.0F - this.messagePanel.measureWidth(this.messagePanel.findLongestLine(lines)) * 0.5F, this.messagePanel.measureHeight(lines.length) * 0.5F + 162.0F);
   }

   /**
    * The regions stay referenced while their atlases are unloaded and nulled, so loadTextures must
    * run again before the scene is rebuilt.
    */
   public void disposeBaseSprites() {
      this.baseSprite.unload();
      this.baseSprite = null;
      this.shadowSprite.unload();
      this.shadowSprite = null;
      this.tokenShadowTexture.unload();
      this.tokenShadowTexture = null;
      this.tokenTexture.unload();
      this.tokenTexture = null;
      this.incomeBarSprite.unload();
      this.incomeBarSprite = null;
   }

   /**
    * The tracker is changed by value whether or not the change is animated.
    */
   public void changeGold(boolean animation, int value, ActionCallback onFinished) {
      if (animation) {
         // Zero falls into the else branch, so it plays the coin-drop sound and shows "0".
         if (value > 0) {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.GOLD_PLACE).play();
            this.goldDeltaText.setText(0.93F, 0.7F, 0.0F);
            this.goldDeltaText.e2("+" + value);
         } else {
            this.coinDropSound.play();
            this.goldDeltaText.c(Color.c);
            this.goldDeltaText.e2("" + value);
         }

         // The label rises from y 420 to 340 over 1.4 s while, after a 0.4 s delay, its alpha
         // falls from 1 to 0 over 1 s. Then onComplete runs and the label is hidden.
         this.goldDeltaText.z(18.0F, 420.0F);
         this.goldDeltaText.Y(0.4F);
         this.goldDeltaText.setVisible(true);
         this.goldDeltaText.k0();
         this.goldDeltaText.y0(new modifier.ParallelModifier(new modifier.TaskCallback<EventData>() {
            public void onFinished(context.EventContext pEntityModifier, EventData pItem) {
               if (onFinished != null) {
                  onFinished.onComplete();
               }

               DrataTiaAssets.this.goldDeltaText.setVisible(false);
            }

            public void onStarted(context.EventContext pEntityModifier, EventData pItem) {
               if (onFinished != null) {
                  onFinished.onStart();
               }

            }
         }, new motion.MoveAction(1.4F, (new motion.MovePath(2)).addPoint(18.0F, 420.0F).addPoint(18.0F, 340.0F)), new modifier.SequenceModifier(null, null, new modifier.DelayModifier(0.4F), new modifier.AlphaModifier(1.0F, 1.0F, 0.0F, 0))));
      } else {
         // Without animation both callbacks fire at once, onStart first.
         if (onFinished != null) {
            onFinished.onStart();
         }

         if (onFinished != null) {
            onFinished.onComplete();
         }
      }

      DrataTiaParameter.instance.goldAmountTracker = DrataTiaParameter.instance.goldAmountTracker + value;
      // Only the display is clamped to seven digits, while the tracker keeps the real sum; 9999990
      // + 20 = 10000010 shows "+9999999".
      if (DrataTiaParameter.instance.goldAmountTracker > 9999999) {
         this.goldText.e2("+9999999");
      } else if (DrataTiaParameter.instance.goldAmountTracker < -9999999) {
         this.goldText.e2("-9999999");
      } else {
         this.goldText.e2("" + DrataTiaParameter.instance.goldAmountTracker);
      }

      // Zero and positive totals use the normal text colour.
      if (DrataTiaParameter.instance.goldAmountTracker >= 0) {
         this.goldText.c(GameUtils.TEXT_COLOR);
      } else {
         this.goldText.c(Color.c);
      }

   }

   @Override
   public void onCreateScene() {
      scene.SceneContext vbo = ResourceHelper.getEngine().o();
      this.baseImage = new Sprite(0.0F, 0.0F, this.baseTexture, vbo);
      this.baseImage.P(0.0F, 0.0F);
      this.baseImage.q0(2.0F);
      this.scene.a0(this.baseImage);
      this.tokenLayer = new LayerEntity();
      this.scene.a0(this.tokenLayer);
      this.overlayLayer = new entity.Entity();
      this.scene.a0(this.overlayLayer);
      this.tokens = new ShellToken[21];
      this.tokenEffects = new Sprite[this.tokens.length];

      for (int i = 0; i < this.tokens.length; ++i) {
         // Column i % 7 and row i / 7 each step by twice the token region's size plus a gap of 20
         // horizontally or 18 vertically, starting from (40, 180); token 9 sits at column 2, row
         // 1.
         float tokenX = 40.0F + (float)(i % 7) * (20.0F + this.tokenRegion.getWidth() * 2.0F);
         float tokenY = 180.0F + (float)(i / 7) * (18.0F + this.tokenRegion.getHeight() * 2.0F);
         Sprite effect = new Sprite(tokenX, tokenY, this.shadowTexture, vbo) {
            @Override
            protected void q1(float pSecondsElapsed) {
               super.q1(pSecondsElapsed);
               // While visible, the effect recomputes its position every update from the fixed
               // tokenX and tokenY plus a term built from its current values.
               if (this.isVisible()) {
                  this.z(tokenX + (this.T1().getWidth() * 2.5F - this.a()) * 0.25F, tokenY + (this.T1().getHeight() * 2.5F - this.e()) * 0.25F);
               }

            }
         };
         effect.J1(770, 771);
         effect.setVisible(false);
         this.tokenLayer.a0(effect);
         this.tokenEffects[i] = effect;
         // Every token gets touch handling when created; shuffleTokens then decides which ones
         // show.
         ShellToken t = new ShellToken(i, tokenX, tokenY, this.tokenRegion, this.tokenShadowRegion, vbo);
         t.registerTouch(this.scene);
         this.tokenLayer.a0(t);
         this.tokens[i] = t;
      }

      this.shuffleTokens();
      this.pressEffect = new Sprite(0.0F, 0.0F, CommonAssets.getTexture(CommonAssets.CommonTextureType.BUTTON_PRESS_EFFECT), vbo);
      this.pressEffect.J1(770, 771);
      this.pressEffect.setVisible(false);
      this.tokenLayer.a0(this.pressEffect);
      this.incomeBar = new Sprite(0.0F, 480.0F - this.incomeBarTexture.getHeight(), this.incomeBarTexture, vbo);
      this.scene.a0(this.incomeBar);
      this.currencyIcon = new sprite.AnimatedSprite(186.0F, 22.0F, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.CURRENCY_ICON), vbo);
      this.currencyIcon.P(0.0F, 0.0F);
      this.currencyIcon.q0(2.0F);
      this.incomeBar.a0(this.currencyIcon);
      this.goldText = new OutlinedText(0.0F, 444.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_LARGER), "0", 13, GameUtils.TEXT_COLOR, GameUtils.OUTLINE_COLOR, new text.TextOptions(AutoWrap.WORDS, 180.0F, 0.0F, HorizontalAlign.RIGHT), vbo);
      this.goldText.attachTo(this.scene);
      this.goldDeltaText = new label.TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), "+999999", 8, new text.TextOptions(AutoWrap.WORDS, 200.0F, 0.0F, HorizontalAlign.RIGHT), vbo);
      this.goldDeltaText.z(50.0F, 420.0F);
      this.goldDeltaText.J1(770, 771);
      this.goldDeltaText.setVisible(false);
      this.scene.a0(this.goldDeltaText);
      this.commentPanel = new CommentPanel(this.scene) {
         @Override
         public void onClose() {
            // Closing the panel in comment mode resumes play, though only START changes anything.
            // Any other close is reported to the script as a null answer.
            if (this.isCommentMode()) {
               DrataTiaAssets.this.resetForStart();
            } else {
               DrataTiaAssets.this.notifyListenerResult(null);
            }

         }
      };
      this.messagePanel = new MessagePanel(400.0F, 240.0F, this.scene, vbo) {
         @Override
         public void onOptionSelected(String results) {
            // The selected option string is passed on unchanged as the script's answer.
            CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
            DrataTiaAssets.this.notifyListenerResult(results);
         }
      };
      this.messagePanel.registerTouch(this.scene);
      this.inventoryPanel = new ItemPanel(400.0F, 415.0F, this.scene, vbo);
      this.scene.E0();
      this.fadeRect = new shape.RectangleSprite(0.0F, 0.0F, 800.0F, 480.0F, vbo);
      this.fadeRect.J1(770, 771);
      this.fadeRect.c(Color.b);
      this.scene.a0(this.fadeRect);
      // Adds zero without animation, only to draw the starting tally and its colour.
      this.changeGold(false, 0, null);
      // Input stays locked through the opening fade, and the "start_game" script starts only after
      // the fade finishes.
      this.fadeOutOverlay(new ActionCallback() {
         public void onStart() {
            DrataTiaAssets.this.inputLocked = true;
         }

         public void onComplete() {
            DrataTiaAssets.this.startSceneDefault(DrataTiaEvent.class.getName(), "start_game");
         }
      });
      this.isPlayerTurn = false;
      this.inputLocked = true;
      this.coinDropSound = new MusicTrack("effect/coin_drop.ogg", false, false);
   }

   /**
    * Only START changes state: the player moves first and the tokens get touch handling. After
    * other modes, revealToken's callback restores touch.
    */
   private void resetForStart() {
      switch(this.commentMode) {
      case START:
         this.inputLocked = false;
         this.isPlayerTurn = true;
         this.tokensHidden = false;
         this.setTokensInteractive(false);
         return;
      default:
      }
   }

   /**
    * answer is null when the comment panel closes outside comment mode.
    */
   public void notifyListenerResult(String answer) {
      if (this.gameListener != null) {
         this.gameListener.onAnswer(answer);
      }

   }

   @Override
   public void onDisposeScene() {
      this.currencyIcon.R();
      this.currencyIcon.f();
      this.currencyIcon = null;
      this.incomeBar.R();
      this.incomeBar.f();
      this.incomeBar = null;
      this.goldText.R();
      this.goldText.f();
      this.goldText = null;
      this.goldDeltaText.R();
      this.goldDeltaText.f();
      this.goldDeltaText = null;
      this.pressEffect.R();
      this.pressEffect.f();
      this.messagePanel.f();
      this.messagePanel = null;
      this.commentPanel.dispose();
      this.commentPanel = null;
      this.inventoryPanel.dispose();
      this.inventoryPanel = null;

      int i;
      for(i = 0; i < this.tokenEffects.length; ++i) {
         this.tokenEffects[i].R();
         this.tokenEffects[i].f();
         this.tokenEffects[i] = null;
      }

      this.tokenEffects = null;

      for(i = 0; i < this.tokens.length; ++i) {
         this.tokens[i].unregisterTouch(this.scene);
         this.tokens[i].R();
         this.tokens[i].f();
         this.tokens[i] = null;
      }

      this.tokens = null;
      this.tokenLayer.R();
      this.tokenLayer.f();
      this.tokenLayer = null;
      this.baseImage.R();
      this.baseImage.f();
      this.baseImage = null;
      this.overlayLayer.R();
      this.overlayLayer.f();
      this.overlayLayer = null;
      this.fadeRect.R();
      this.fadeRect.f();
      this.fadeRect = null;
      this.coinDropSound.release();
      this.coinDropSound = null;
   }

   public void onHideScene() {
   }

   public void onResumeScene() {
   }

   public void onPauseScene() {
   }

   /**
    * Starts after index, so the chosen token itself is not marked, and raises each visible token
    * after it in the row to the front and highlights it. The cast relies on onCreateScene having
    * made tokenLayer a LayerEntity.
    */
   public void hideRowTokensAfter(int index) {
      for(int i = index + 1; i < (index / 7 + 1) * 7; ++i) {
         if (this.tokens[i].isVisible()) {
            ((LayerEntity) this.tokenLayer).bringToFront(this.tokens[i]);
            this.tokens[i].setHighlighted(true);
         }
      }

   }

   /**
    * Each value's name forms part of a string-resource key in showComment; WIN and LOSE end the
    * game, while the others show a comment.
    */
   public enum CommentPanelMode {
      START,
      TURN_CHANGE,
      TURN_CHANGE_WIN,
      TURN_CHANGE_LOSE,
      WIN,
      LOSE
   }
}
