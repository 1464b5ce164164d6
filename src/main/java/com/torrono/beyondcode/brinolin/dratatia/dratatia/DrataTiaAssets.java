/*
 * Builds and tears down the scene for a token-picking minigame: three rows of seven tokens over a
 * double-scaled background, a currency bar with a running gold total, and a floating gain or loss
 * label. initScene loads the textures first; onTouchEvent then builds sprites from those regions
 * and shuffles the rows; onStart detaches and disposes those sprites; onDestroy unloads the
 * textures, so each step depends on the one before it. During play, animateRowPick takes a token
 * and the rest of its row to the right, and countRemainingTokens reports what is left in a row.
 * showComment either opens the text box and pauses touch input, or, on WIN or LOSE, stores the
 * result and starts the result step of EventSH01. The playerTurn and tokensReady flags are public
 * and are read by DrataTiaResultListener and EventSH01.
 */
package com.torrono.beyondcode.brinolin.dratatia.dratatia;

import sprite.AnimatedSprite;

import sprite.Sprite;

import text.TextOptions;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.SpecialCharacter;
import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import minigame.MiniGameController;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import shared.ActionDispatcher;
import shared.SpriteHolder;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import modifier.ScaleModifier;
import modifier.SequenceModifier;
import motion.MoveAction;
import modifier.ParallelModifier;
import modifier.Modifier;
import modifier.DelayModifier;
import modifier.AlphaModifier;
import modifier.ScaleEffect;
import motion.MovePath;

import app.ui.ShadowedText;
import app.ui.ZOrderEntityGroup;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.event.util.EasingFunction;

import app.dialog.QuestHelper;

import app.text.GameHelper;

import options.TextureOptions;

import entity.Entity;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import label.TextLabel;

import scene.SceneContext;

import scene.Scene;

import resource.ResourceLoader;

import dratatia.ShellCup;
import dratatia.ShellPointer;

public class DrataTiaAssets
        extends MiniGameAssetAbstract
{
    public TextureAtlas baseTexture;
    public TextureRegion baseRegion;
    public Sprite backgroundSprite;
    public BuildableBitmapTextureAtlas tokenTexture;
    public TiledTextureRegion tokenRegion;
    public BuildableBitmapTextureAtlas tokenShadowTexture;
    public TiledTextureRegion tokenShadowRegion;
    public TextureAtlas shadow2Texture;
    public TextureRegion shadow2Region;
    /**
     * Indexed as row * 7 + column, with 21 entries built in onTouchEvent; tokenShadows uses the
     * same index, and onStart sets both arrays to null.
     */
    public ShellCup[] tokens;
    public Sprite[] tokenShadows;
    public AnimatedSprite currencyIcon;
    public TextLabel goldText;
    public ShadowedText goldCounterText;
    public TextureAtlas incomeBarTexture;
    public TextureRegion incomeBarRegion;
    public Sprite currencyBar;
    /**
     * Read through DrataTiaTurnListener by DrataTiaResultListener when a pick finishes: true shows
     * WIN and false shows LOSE.
     */
    public boolean playerTurn;
    /**
     * shuffleTokens sets this to true and load sets it to false on START; EventSH01 step 6 only
     * runs its zoom transition while it is false.
     */
    public boolean tokensReady;
    public Entity gameLayer;
    public ZOrderEntityGroup tokenLayer;
    /**
     * Set by showComment and read by load, which resumes play only for START.
     */
    public CommentPanelMode commentMode;
    /**
     * Created in onTouchEvent and disposed in onStart; updateGold plays it for amounts that are
     * not positive.
     */
    public MusicTrack coinDropSound;

    public DrataTiaAssets(MiniGameController dratatia)
    {
        super(dratatia);
    }

    @Override
    public final Color getBackgroundColor()
    {
        return Color.BLACK;
    }

    @Override
    public final void load()
    {
        // Only START resumes play: the busy flag is cleared, the player gets the turn, and
        // setPaused(false) registers every token cover for touch again.
        switch (commentMode)
        {
            case START:
                parameters.setBusy(false);
                playerTurn = true;
                tokensReady = false;
                setPaused(false);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTouchEvent(Entity parent, SceneContext context)
    {
        // Builds every scene object from the regions loaded in initScene, so it must run after
        // initScene.
        backgroundSprite = new Sprite(0.0F, 0.0F, baseRegion, context);
        backgroundSprite.setScaleCenter(0.0F, 0.0F);
        backgroundSprite.setScale(2.0F);
        parent.attachChild(backgroundSprite);

        tokenLayer = new ZOrderEntityGroup();
        parent.attachChild(tokenLayer);
        gameLayer = new Entity();
        parent.attachChild(gameLayer);

        // Three rows of seven token slots.
        tokens = new ShellCup[21];
        tokenShadows = new Sprite[21];
        for (int i = 0; i < tokens.length; i++)
        {
            // Slot i goes in column i % 7 and row i / 7. For example, i = 9 gives column 2 and row
            // 1, so x = 2 * (2w + 20) + 40 and y = (2h + 18) + 180, where w and h are the token
            // region's width and height.
            float cupX = i % 7 * (tokenRegion.getWidth() * 2.0F + 20.0F) + 40.0F;
            float cupY = i / 7 * (tokenRegion.getHeight() * 2.0F + 18.0F) + 180.0F;

            // Each slot's second shadow starts hidden; animateRowPick hands it, together with its
            // cup, to the delayed step of the pick animation.
            ShellPointer cupShadow = new ShellPointer(cupX, cupY, cupX, cupY, shadow2Region, context);
            cupShadow.blendFunctionSource = 770;
            cupShadow.blendFunctionDestination = 771;
            cupShadow.visible = false;
            tokenLayer.attachChild(cupShadow);
            tokenShadows[i] = cupShadow;

            ShellCup cup = new ShellCup(i, cupX, cupY, tokenRegion, tokenShadowRegion, this, context);
            // The cup's cover is the touch target; setPaused and onStart unregister this same
            // entity.
            resources.registerTouchArea(cup.cover);
            tokenLayer.attachChild(cup);
            tokens[i] = cup;
        }
        // Shuffling right after creation sets each row's token count and tile, and hides the
        // unused slots before the first frame.
        shuffleTokens();

        // The bar's y is 480 minus its own height, so its bottom edge sits at y = 480.
        currencyBar = new Sprite(0.0F, 480.0F - incomeBarRegion.getHeight(), incomeBarRegion, context);
        parent.attachChild(currencyBar);

        // Attached to the bar, so this position is relative to the bar, not the scene.
        currencyIcon = new AnimatedSprite(186.0F, 22.0F, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.CURRENCY_ICON), context);
        currencyIcon.setScaleCenter(0.0F, 0.0F);
        currencyIcon.setScale(2.0F);
        currencyBar.attachChild(currencyIcon);

        // The counter holds up to 13 characters, which fits the clamped "-9999999". Its shadow is
        // attached first, so it is drawn underneath the text.
        goldCounterText = new ShadowedText(0.0F, 444.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_LARGER), "0", 13, CommonUtils.textColor, CommonUtils.dimColor, new TextOptions(AutoWrap.WORDS, 180.0F, HorizontalAlign.RIGHT), context);
        parent.attachChild(goldCounterText.shadow);
        parent.attachChild(goldCounterText);

        // Built with "+999999" and capacity 8 and then hidden; updateGold sets the real text and
        // shows it only when an effect is played.
        goldText = new TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), "+999999", 8, new TextOptions(AutoWrap.WORDS, 200.0F, HorizontalAlign.RIGHT), context);
        goldText.setPosition(50.0F, 420.0F);
        goldText.blendFunctionSource = 770;
        goldText.blendFunctionDestination = 771;
        goldText.visible = false;
        parent.attachChild(goldText);
        // No effect, a null callback and an amount of 0, so this only writes the current tracker
        // value into the counter and colours it.
        updateGold(false, 0, null);

        ActionDispatcher sgA = new ActionDispatcher(this, 28);
        parameters.registerAction(sgA);

        playerTurn = false;
        coinDropSound = new MusicTrack("effect/coin_drop.ogg", false, false, 1.2F);
    }

    @Override
    public final void initScene(Engine e, ResourceLoader r)
    {
        // Each plain atlas gets its region added and is then loaded. The two buildable atlases
        // must be built before they are loaded.
        baseTexture = TextureAtlasFactory.createAtlas(e, 400, 240, TextureOptions.NEAREST);
        baseRegion = SpriteFactory.createRegion(baseTexture, r, "minigame/dratatia/base.png", 0, 0);
        baseTexture.load();

        tokenTexture = TextureAtlasFactory.createBuildableAtlas(e, 123, 35, TextureOptions.BILINEAR);
        // Three tiles in one row; shuffleTokens picks the tile by row number, so each of the three
        // rows shows a different tile.
        tokenRegion = SpriteFactory.createTiledRegion(tokenTexture, r, "minigame/dratatia/dratatia_token.png", 3, 1);
        try
        {
            // If the build throws, load is skipped for this atlas and the error is only logged.
            tokenTexture.build(new BlackPawnTextureAtlasBuilder(0));
            tokenTexture.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex)
        {
            ErrorLogger.log(ex);
        }

        tokenShadowTexture = TextureAtlasFactory.createBuildableAtlas(e, 123, 17, TextureOptions.BILINEAR);
        tokenShadowRegion = SpriteFactory.createTiledRegion(tokenShadowTexture, r, "minigame/dratatia/dratatia_token_shadow.png", 3, 1);
        try
        {
            tokenShadowTexture.build(new BlackPawnTextureAtlasBuilder(0));
            tokenShadowTexture.load();
        }
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex)
        {
            ErrorLogger.log(ex);
        }

        shadow2Texture = TextureAtlasFactory.createAtlas(e, 41, 35, TextureOptions.NEAREST);
        shadow2Region = SpriteFactory.createRegion(shadow2Texture, r, "minigame/dratatia/dratatia_token_shadow2.png", 0, 0);
        shadow2Texture.load();

        incomeBarTexture = TextureAtlasFactory.createAtlas(e, 224, 58, TextureOptions.BILINEAR);
        incomeBarRegion = SpriteFactory.createRegion(incomeBarTexture, r, "stage/store/incomebar.png", 0, 0);
        incomeBarTexture.load();
    }

    @Override
    public final void setPaused(boolean paused)
    {
        // While paused the tokens are taken out of the touch handling.
        Scene scene = this.resources;
        if (paused)
        {
            // Requires tokens to exist, meaning between onTouchEvent and onStart. All 21 covers
            // are handled, including those in slots that shuffleTokens hid.
            for (ShellCup cup : tokens)
            {
                scene.unregisterTouchArea(cup.cover);
            }
        } else
        {
            for (ShellCup cup : tokens)
            {
                scene.registerTouchArea(cup.cover);
            }
        }
    }

    @Override
    public final void onStart()
    {
        // Releases every scene object made in onTouchEvent; the textures stay loaded until
        // onDestroy.
        currencyIcon.detachSelf();
        currencyIcon.dispose();
        currencyIcon = null;

        currencyBar.detachSelf();
        currencyBar.dispose();
        currencyBar = null;

        goldCounterText.detachSelf();
        goldCounterText.dispose();
        goldCounterText = null;

        goldText.detachSelf();
        goldText.dispose();
        goldText = null;

        for (int i = 0; i < tokenShadows.length; i++)
        {
            tokenShadows[i].detachSelf();
            tokenShadows[i].dispose();
            tokenShadows[i] = null;
        }
        tokenShadows = null;

        for (int i = 0; i < tokens.length; i++)
        {
            ShellCup target = tokens[i];
            // The cover leaves touch handling before its cup is disposed.
            resources.unregisterTouchArea(target.cover);

            tokens[i].detachSelf();
            tokens[i].dispose();
            tokens[i] = null;
        }
        tokens = null;

        // The layer is disposed only after all of its token and shadow children have been removed.
        tokenLayer.detachSelf();
        tokenLayer.dispose();
        tokenLayer = null;

        backgroundSprite.detachSelf();
        backgroundSprite.dispose();
        backgroundSprite = null;

        gameLayer.detachSelf();
        gameLayer.dispose();
        gameLayer = null;

        coinDropSound.dispose();
        coinDropSound = null;
    }

    @Override
    public final void onDestroy()
    {
        // Unloads the five atlases loaded in initScene; the sprites that draw from them are
        // disposed in onStart.
        baseTexture.unload();
        baseTexture = null;

        shadow2Texture.unload();
        shadow2Texture = null;

        tokenShadowTexture.unload();
        tokenShadowTexture = null;

        tokenTexture.unload();
        tokenTexture = null;

        incomeBarTexture.unload();
        incomeBarTexture = null;
    }

    /**
     * index is a row number from 0 to 2, and a value outside that range throws
     * ArrayIndexOutOfBoundsException. For example, row 1 checks slots 7 to 13 and counts cups that
     * are neither taken (visibleCup) nor flagged hidden.
     */
    public final int countRemainingTokens(int index)
    {
        int getFirst = index * 7;
        int getLast = (index + 1) * 7;

        int result = 0;
        for (int i = getFirst; i < getLast; i++)
        {
            ShellCup cup = tokens[i];
            if (!cup.visibleCup && !cup.hidden)
            {
                result++;
            }
        }
        return result;
    }

    /**
     * index is a slot from 0 to 20, not a row. The busy flag set here stays set until load handles
     * START.
     */
    public final void animateRowPick(int index)
    {
        parameters.setBusy(true);

        DrataTiaTurnListener timerClose = new DrataTiaTurnListener(this);
        for (ShellCup cup : tokens)
        {
            cup.setScale(1.0F);
        }
        CommonAssets.getEffect(CommonAssets.CommonEffectType.ITEM_TAKE).play();

        // Takes the picked token and every remaining token to its right in the same row.
        int getFirst = index;
        // This is the end of the picked slot's row: index 9 gives (9 / 7 + 1) * 7 = 14, so slots 9
        // to 13 are taken.
        int getLast = (index / 7 + 1) * 7;
        for (index = getFirst; index < getLast; index++)
        {

            final ShellCup cup = tokens[index];
            // Cups that are already taken are skipped, so they neither animate again nor get the
            // turn listener.
            if (!cup.visibleCup)
            {
                final Sprite cupShadow = tokenShadows[index];
                final boolean setTimer;

                // Only the picked slot carries timerClose. If that slot was already taken, no cup
                // in the row gets the listener.
                if (index == getFirst)
                {
                    setTimer = true;
                } else
                {
                    setTimer = false;
                }

                cup.visibleCup = true;

                SpriteHolder cupListener = new SpriteHolder(13, cup, setTimer ? timerClose : null);
                cup.setScale(1.0F);
                SpriteHolder toggleShadow = new SpriteHolder(14, cup, cupShadow);
                // While the cup's scale modifier runs, toggleShadow is reached after a 0.2 s delay
                // with this slot's second shadow.
                ParallelModifier cupSeq = new ParallelModifier(cupListener, new Modifier[]{
                        new SequenceModifier(null, null, new Modifier[]{
                                new DelayModifier(0.2F, toggleShadow),
                                new ScaleModifier(1.3F, 1.0F, 2.0F)})});
                cup.registerEntityModifier(cupSeq);

                Entity cover = cup.cover;
                // A two-point path moves the cover from its current spot 10 right and 30 up over
                // 1.5 s, and a ScaleEffect starts after 0.4 s.
                MovePath cPath = new MovePath(2);
                cPath.addPoint(cover.x, cover.y);
                cPath.addPoint(cover.x + 10.0F, cover.y - 30.0F);
                ParallelModifier coverSeq = new ParallelModifier(null, new Modifier[]{new MoveAction(1.5F, cPath), new SequenceModifier(null, null, new Modifier[]{new DelayModifier(0.4F), new ScaleEffect(1.1F, EasingFunction.sineIn(), 1)})});
                cover.registerEntityModifier(coverSeq);
            }
        }
    }

    public final void shuffleTokens()
    {
        // Each row gets between 3 and 7 visible tokens.
        for (int i = 0; i < 3; i++)
        {
            int tokenThisRow = CommonUtils.randomInt(3, 7);
            for (int j = 0; j < 7; j++)
            {
                ShellCup cup = tokens[(i * 7 + j)];
                // Every slot is reset to untaken, visible, scale 1 and an opaque cover at 0,0.
                // This undoes the scale and cover movement left by animateRowPick in an earlier
                // round.
                cup.visibleCup = false;
                cup.setVisible(true);
                cup.setScale(1.0F);
                cup.cover.setAlpha(1.0F);
                cup.cover.setPosition(0.0F, 0.0F);
                cup.shadow.visible = true;
                // The row's visible tokens are always its leftmost ones. For example, a count of 4
                // keeps columns 0 to 3 and hides columns 4 to 6.
                if (j < tokenThisRow)
                {
                    cup = tokens[(i * 7 + j)];
                    // The tile number is the row number i, for both the cover and its shadow.
                    cup.cover.currentTileIndex = i;
                    cup.shadow.currentTileIndex = i;
                } else
                {
                    tokens[(i * 7 + j)].setVisible(false);
                }
            }
        }
        // tokensReady tells EventSH01 step 6 that a fresh board exists; the player only gets the
        // turn later, through load on START.
        tokensReady = true;
        playerTurn = false;
    }

    public final void showComment(CommentPanelMode mode)
    {
        commentMode = mode;
        // WIN and LOSE store the result, switch the text box out of comment mode, and restart
        // EventSH01 with "result_game", which its step 1 sends to step 12.
        if ((mode == CommentPanelMode.WIN) || (mode == CommentPanelMode.LOSE))
        {
            DrataTiaParameter.instance.isPlayerWin = mode == CommentPanelMode.WIN;
            parameters.textBox.isCommentPanel = false;
            parameters.startEvent(EventSH01.class.getName(), "result_game");
        } else
        {
            TextBox tb = parameters.textBox;
            tb.isCommentPanel = true;
            tb.setAutoClose(false);
            tb = parameters.textBox;
            String str = SpecialCharacter.CLOSE_LEFT.getChar() + " " + ActorType.SHELL_GAME_BOY.getActorName(CharacterClass.ALCHEMIST) + " " + SpecialCharacter.CLOSE_RIGHT.getChar();
            // The text key is "shell_game_" followed by the enum name and a random number, such as
            // "shell_game_TURN_CHANGE2", so renaming a mode breaks the lookup.
            tb.setText(str, GameHelper.getStringByName("shell_game_" + mode + CommonUtils.randomInt(1, 3)));

            parameters.textBox.show(true, false, false);
            // Tokens stay untouchable while the comment is open; load on START registers them
            // again.
            setPaused(true);
        }
    }

    public final void updateGold(boolean playEffect, int amount, CallbackDispatcher callback)
    {
        if (playEffect)
        {
            // An amount of 0 takes the loss branch: the coin drop sound plays and "0" appears in
            // red.
            if (amount > 0)
            {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.GOLD_PLACE).play();
                goldText.setColor(0.93F, 0.7F, 0.0F);
                goldText.setText("+" + amount);
            } else
            {
                coinDropSound.play();
                goldText.setColor(Color.RED);
                // String concatenation keeps the minus sign, so -50 shows as "-50".
                goldText.setText("" + amount);
            }
            goldText.setPosition(18.0F, 420.0F);
            goldText.setAlpha(0.4F);
            goldText.visible = true;
            goldText.updateNow();

            // The label rises from y 420 to 340 over 1.4 s and starts fading after 0.4 s. The
            // callback goes to the modifier's listener instead of being called here.
            goldText.registerEntityModifier(new ParallelModifier(new SpriteHolder(12, this, callback), new Modifier[]{new MoveAction(1.4F, QuestHelper.createMovePath(18.0F, 420.0F, 18.0F, 340.0F, 2)), new SequenceModifier(null, null, new Modifier[]{new DelayModifier(0.4F), new AlphaModifier(1.0F, 1.0F, 0.0F, 0)})}));
        } else if (callback != null)
        {
            // With no effect, the callback runs at once, so the caller's next step does not wait
            // for an animation.
            callback.onComplete();
        }
        // The shared tracker accumulates every amount, including the 0 passed during scene setup,
        // and is not clamped itself.
        DrataTiaParameter.instance.goldAmountTracker += amount;
        // Only the display is clamped: a total of 10000000 shows "+9999999". Totals inside the
        // range show no plus sign.
        if (DrataTiaParameter.instance.goldAmountTracker > 9999999)
        {
            goldCounterText.setText("+9999999");
        } else if (DrataTiaParameter.instance.goldAmountTracker < -9999999)
        {
            goldCounterText.setText("-9999999");
        } else
        {
            goldCounterText.setText("" + DrataTiaParameter.instance.goldAmountTracker);
        }
        if (DrataTiaParameter.instance.goldAmountTracker >= 0)
        {
            goldCounterText.setColor(CommonUtils.textColor);
        } else
        {
            goldCounterText.setColor(Color.RED);
        }
    }

    /**
     * START resumes play through load, WIN and LOSE end the game through EventSH01, and the
     * turn-change modes only show a comment.
     */
    public enum CommentPanelMode
    {
        START, TURN_CHANGE, TURN_CHANGE_WIN, TURN_CHANGE_LOSE, WIN, LOSE;
    }
}
