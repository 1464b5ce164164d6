/*
 * Shows the player's six character stats in an inventory tab: each stat's base-versus-total
 * colour, the level, the points left to spend, and a plus button per stat that spends one point.
 * onLoadResources must run before build, because build wraps the pane region it loads in the
 * container sprite that parents every other entity here. build lays out the stat rows in two
 * columns and wires their touch handlers. show and onHide then move that container on and off
 * screen, switch the stat toggle and status bar, and change touch-area registration; show ends
 * with refreshStats. Every stat figure is read from and written to the shared
 * GeneralParameter.instance through StatType, and refreshStats re-reads it after each spend so
 * labels, colours and button visibility stay in step. release detaches the entities built here,
 * and onUnloadResources unloads the atlas.
 */
package com.torrono.beyondcode.brinolin.inventory.tabs;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.CharacterStatusBar;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.InfoBox;
import com.torrono.beyondcode.brinolin.common.TextColors;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.ui.ShadowedText;
import factory.TextureAtlasFactory;

import java.util.Locale;

import localization.ResourceHelper;

import modifier.ScaleEffect;
import modifier.SequenceModifier;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * Per-stat UI entities live in five parallel arrays indexed like statTypes, so slot i in every
 * array belongs to the same stat. The touch handlers capture that index, so the order must stay
 * fixed between build and release.
 */
public class StatsHudPanel extends InventoryTab
{
    // ===========================================================
    // Constants
    // ===========================================================
    public static final Color LIGHT_GRAY                = new Color(0.96f, 0.96f, 0.96f);

    // STATS
    private static final int STAT_ATTACK_ABBREV         = R.string.inv_stat_attack_abbrev;
    /**
     * Each stat has three string resources: an abbreviation for the row label, a full name and a
     * description. StatType stores only the ids and resolves them through ResourceHelper each time
     * a getter is called.
     */
    private static final int STAT_ATTACK_NAME           = R.string.inv_stat_attack_name;
    private static final int STAT_ATTACK_DESC           = R.string.inv_stat_attack_desc;

    private static final int STAT_MAGIC_ATTACK_ABBREV   = R.string.inv_stat_mattack_abbrev;
    private static final int STAT_MAGIC_ATTACK_NAME     = R.string.inv_stat_mattack_name;
    private static final int STAT_MAGIC_ATTACK_DESC     = R.string.inv_stat_mattack_desc;

    private static final int STAT_DEFENSE_ABBREV        = R.string.inv_stat_defense_abbrev;
    private static final int STAT_DEFENSE_NAME          = R.string.inv_stat_defense_name;
    private static final int STAT_DEFENSE_DESC          = R.string.inv_stat_defense_desc;

    private static final int STAT_MAGIC_DEFENSE_ABBREV  = R.string.inv_stat_mdefense_abbrev;
    private static final int STAT_MAGIC_DEFENSE_NAME    = R.string.inv_stat_mdefense_name;
    private static final int STAT_MAGIC_DEFENSE_DESC    = R.string.inv_stat_mdefense_desc;

    private static final int STAT_INITIATIVE_ABBREV     = R.string.inv_stat_initiative_abbrev;
    private static final int STAT_INITIATIVE_NAME       = R.string.inv_stat_initiative_name;
    private static final int STAT_INITIATIVE_DESC       = R.string.inv_stat_initiative_desc;

    private static final int STAT_LUCK_ABBREV           = R.string.inv_stat_luck_abbrev;
    private static final int STAT_LUCK_NAME             = R.string.inv_stat_luck_name;
    private static final int STAT_LUCK_DESC             = R.string.inv_stat_luck_desc;

    /**
     * Declaration order is the screen layout. build takes StatType.values() as is, so the even
     * indices (ATTACK, MAGIC_ATTACK, SPEED) fill the left column top to bottom and the odd ones
     * (DEFENSE, MAGIC_DEFENSE, LUCK) fill the right. Reordering constants moves rows on screen.
     */
    public enum StatType
    {
        ATTACK(STAT_ATTACK_ABBREV, STAT_ATTACK_NAME, STAT_ATTACK_DESC),
        DEFENSE(STAT_DEFENSE_ABBREV, STAT_DEFENSE_NAME, STAT_DEFENSE_DESC),

        MAGIC_ATTACK(STAT_MAGIC_ATTACK_ABBREV, STAT_MAGIC_ATTACK_NAME, STAT_MAGIC_ATTACK_DESC),
        MAGIC_DEFENSE(STAT_MAGIC_DEFENSE_ABBREV, STAT_MAGIC_DEFENSE_NAME, STAT_MAGIC_DEFENSE_DESC),

        SPEED(STAT_INITIATIVE_ABBREV, STAT_INITIATIVE_NAME, STAT_INITIATIVE_DESC),
        LUCK(STAT_LUCK_ABBREV, STAT_LUCK_NAME, STAT_LUCK_DESC);

        private final int mStatAbbrevResId;
        private final int mStatNameResId;
        private final int mStatDescResId;

        StatType(int statAbbrevResId, int statNameResId, int statDescResId)
        {
            mStatAbbrevResId    = statAbbrevResId;
            mStatNameResId      = statNameResId;
            mStatDescResId      = statDescResId;
        }

        public String getAbbrev()
        {
            return ResourceHelper.getString(mStatAbbrevResId);
        }

        public String getDescription()
        {
            return ResourceHelper.getString(mStatDescResId);
        }

        /**
         * Total value as reported by GeneralParameter. refreshStats displays this number and
         * compares it with getStatValue to pick its colour. The final return is reached by no
         * constant, since all six cases return, but Java requires it after the switch.
         */
        public float getDisplayValue()
        {
            switch (this)
            {
                case ATTACK:            return GeneralParameter.instance.getTotalAttack();
                case DEFENSE:           return GeneralParameter.instance.getTotalDefense();

                case MAGIC_ATTACK:      return GeneralParameter.instance.getTotalMagicAttack();
                case MAGIC_DEFENSE:     return GeneralParameter.instance.getTotalMagicDefense();

                case SPEED:             return GeneralParameter.instance.getTotalSpeed();
                case LUCK:              return GeneralParameter.instance.getTotalLuck();
            }

            return 0.0f;
        }

        public String getName()
        {
            return ResourceHelper.getString(mStatNameResId);
        }

        /**
         * Base value alone, without what the total adds. refreshStats also checks it against
         * MAX_LVL - 1 to decide whether the stat may still be raised.
         */
        public float getStatValue()
        {
            switch (this)
            {
                case ATTACK:            return GeneralParameter.instance.getBaseAttack();
                case DEFENSE:           return GeneralParameter.instance.getBaseDefense();

                case MAGIC_ATTACK:      return GeneralParameter.instance.getBaseMagicAttack();
                case MAGIC_DEFENSE:     return GeneralParameter.instance.getBaseMagicDefense();

                case SPEED:             return GeneralParameter.instance.getBaseSpeed();
                case LUCK:              return GeneralParameter.instance.getBaseLuck();
            }

            return 0.0f;
        }

        /**
         * Spends a point on this stat through GeneralParameter and passes its success flag back.
         * When this returns false the increase button plays the fail sound and shows a message; it
         * redraws in either case.
         */
        public boolean incrementStat()
        {
            switch (this)
            {
                case ATTACK:            return GeneralParameter.instance.incrementAttack();
                case DEFENSE:           return GeneralParameter.instance.incrementDefense();

                case MAGIC_ATTACK:      return GeneralParameter.instance.incrementMagicAttack();
                case MAGIC_DEFENSE:     return GeneralParameter.instance.incrementMagicDefense();

                case SPEED:             return GeneralParameter.instance.incrementSpeed();
                case LUCK:              return GeneralParameter.instance.incrementLuck();
            }

            return false;
        }
    }

    /**
     * Cap used by refreshStats on base stat values: the plus button and +1 label show only while
     * the base is below 149. A stat at 148 can still be raised; one at 149 or above cannot.
     */
    private static final int MAX_LVL                    = 150;

    // ===========================================================
    // Fields
    // ===========================================================

    private atlas.TextureAtlas paneTexture;
    private region.TextureRegion paneSprite;

    private sprite.Sprite statsContainer;

    private sprite.AnimatedSprite portraitSprite;

    /**
     * Filled in build from StatType.values(); its order sets both the screen position and the
     * index shared by the arrays below.
     */
    public StatType[] statTypes;
    private ShadowedText[] abbrevTexts;
    private label.TextLabel[] valueTexts;
    private label.TextLabel[] bonusTexts;
    private sprite.AnimatedSprite[] increaseButtons;
    /**
     * Transparent rectangles laid over each stat row that open the stat tooltip when tapped.
     */
    private shape.RectangleSprite[] statClickAreas;

    private ShadowedText levelText;
    private label.TextLabel jobNameText;
    private label.TextLabel pointsLeftText;
    private com.torrono.beyondcode.brinolin.inventory.InventoryToggle statToggle;
    private InfoBox infoBox;

    private CharacterStatusBar statusBar;

    /**
     * Level cap handed to the InfoBox. Inside a dungeon, or in a battle that returns to a dungeon,
     * the current dungeon mapping's saveLevel applies; from any other scene the player's general
     * max level is used. It is called once, from build.
     */
    private int getMaxLevel()
    {
        switch (InventoryParameter.instance.sceneToReturn)
        {
            case DUNGEON:   return DungeonParameter.instance.currentDungeonMapping.saveLevel;
            case BATTLE:    return (BattleParameter.instance.sceneToReturn == SceneType.DUNGEON) ? DungeonParameter.instance.currentDungeonMapping.saveLevel : GeneralParameter.instance.getMaxLevel();
            default:        return GeneralParameter.instance.getMaxLevel();
        }
    }

    /**
     * Compares the base value (expected) with the total (current). Equal gives NORMAL, a total
     * below base gives NEGATIVE, and a total above base gives POSITIVE; for example base 10 with
     * total 12 colours the value POSITIVE.
     */
    private Color getComparisonColor(int expectedStatValue, int currentStatValue)
    {
        if (expectedStatValue == currentStatValue)          return TextColors.NORMAL;
        if (expectedStatValue > currentStatValue)           return TextColors.NEGATIVE;

        return TextColors.POSITIVE;
    }

    /**
     * Re-reads every shown number from GeneralParameter. show calls it, and every release on an
     * increase button calls it after the spend, whether or not the spend worked.
     */
    private void refreshStats()
    {
        // Locale.ENGLISH keeps the level number in ASCII digits whatever the device locale.
        levelText.setText(String.format(Locale.ENGLISH, ResourceHelper.getString(R.string.inv_stat_level), GeneralParameter.instance.getLevel()));

        for (int i = 0; i < statTypes.length; i++)
        {
            // The int cast truncates, so a total of 12.7 shows as 12, and the same truncated ints
            // feed the colour comparison.
            valueTexts[i].setText("" + (int)statTypes[i].getDisplayValue());
            valueTexts[i].setColor(getComparisonColor((int)statTypes[i].getStatValue(), (int)statTypes[i].getDisplayValue()));
        }

        statToggle.refresh();

        // Buttons and +1 labels appear only while points remain; with none left, all of them hide
        // regardless of the stat values.
        if (GeneralParameter.instance.upgradePointLeft > 0)
        {
            pointsLeftText.setVisible(true);
            pointsLeftText.setText(String.format(Locale.ENGLISH, ResourceHelper.getString(R.string.inv_stat_point_left), GeneralParameter.instance.upgradePointLeft));

            for (int i = 0; i < statTypes.length; i++)
            {
                // The test uses the base value, so additions that only raise the total never hide
                // a button; with MAX_LVL at 150 the limit is 149.
                if (statTypes[i].getStatValue() < (MAX_LVL - 1))
                {
                    bonusTexts[i].setVisible(true);
                    increaseButtons[i].setVisible(true);
                }
                else
                {
                    bonusTexts[i].setVisible(false);
                    increaseButtons[i].setVisible(false);
                }
            }
        }
        else
        {
            pointsLeftText.setVisible(false);

            for (label.TextLabel bonusText : bonusTexts)         bonusText.setVisible(false);
            for (sprite.AnimatedSprite increaseButton : increaseButtons)   increaseButton.setVisible(false);
        }
    }

    /**
     * Scene given to build; show, onHide and release use it for touch-area registration, so build
     * must run before any of them.
     */
    private scene.Scene scene;

    @Override
    public void build(scene.Scene pScene, entity.EventData pParent, scene.SceneContext pVertexBufferObjectManager)
    {
        scene = pScene;

        // Shared by all value labels: right-aligned within 60 px with letter wrapping, so numbers
        // of different widths line up on their right edge.
        final text.TextOptions rightAlign = new text.TextOptions(AutoWrap.LETTERS, 60, 0, HorizontalAlign.RIGHT);

        // Parent of everything in this tab, placed at y 81; all child coordinates below are
        // relative to it, and show and onHide move only this sprite.
        statsContainer = new sprite.Sprite(0, 81, paneSprite, pVertexBufferObjectManager);
        scene.attachChild(statsContainer);

            portraitSprite = new sprite.AnimatedSprite(42, 58, CommonAssets.getCharacterAssets().getPortraitTextureRegion(), pVertexBufferObjectManager);
            {
                // Scaling about the top-left corner keeps the portrait anchored at (42, 58) while
                // it doubles in size.
                portraitSprite.setScaleCenter(0, 0);
                portraitSprite.setScale(2);

                // The active attire type decides how the portrait animates.
                GeneralParameter.instance.activeAttireType.animateCharacterPortrait(portraitSprite);
            }
            statsContainer.attachChild(portraitSprite);

            final font.Font statsFont = CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG);
            final geometry.TiledTextureRegion increaseTextureRegion = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ADD_BUTTON);

            statTypes           = StatType.values();
            abbrevTexts         = new ShadowedText[statTypes.length];
            valueTexts          = new label.TextLabel[abbrevTexts.length];
            bonusTexts          = new label.TextLabel[abbrevTexts.length];
            increaseButtons     = new sprite.AnimatedSprite[abbrevTexts.length];
            statClickAreas      = new shape.RectangleSprite[statTypes.length];

            for (int i = 0; i < abbrevTexts.length; i++)
            {
                // A final copy of the loop index for the anonymous touch handlers, which look up
                // statTypes[index] when touched.
                final int index = i;

                // LEFT OR RIGHT COLUMN
                final float x = (i != 0 && i != 2 && i != 4) ? 585 : 348;

                // Indices 0, 2 and 4 use the left column at x 348 and the rest use x 585. Pairs
                // 0-1, 2-3 and 4-5 sit at y 99, 147 and 195, so index 3 (MAGIC_DEFENSE) lands at
                // (585, 147).
                float y;

                if (i == 0 || i == 1)               y = 99;
                else if (i == 2 || i == 3)          y = 147;
                else if (i == 4 || i == 5)          y = 195;
                else                                y = 0;

                // The abbreviation sits 26 px left of and 6 px below the value position and is
                // drawn at double size from its top-left corner; a zero X shadow offset leaves
                // only the vertical part of the shadow.
                abbrevTexts[i] = new ShadowedText(x - 26, y + 6, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MENU), statTypes[i].getAbbrev(), 3, TextColors.NORMAL, new Color(0.4117647f, 0.3137255f, 0.007843138f), new text.TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
                {
                    abbrevTexts[i].setScaleCenter(0, 0);
                    abbrevTexts[i].setScale(2);
                    abbrevTexts[i].setShadowOffsetX(0);
                }
                statsContainer.attachChild(abbrevTexts[i]);

                // "999" is placeholder text; refreshStats replaces it when show runs.
                valueTexts[i] = new label.TextLabel(x, y, statsFont, "999", 3, rightAlign, pVertexBufferObjectManager);
                {
                    valueTexts[i].setVisible(true);
                    valueTexts[i].setColor(LIGHT_GRAY);
                }
                statsContainer.attachChild(valueTexts[i]);

                // The +1 label sits 132 px right of the value and starts hidden; only refreshStats
                // turns it on.
                bonusTexts[i] = new label.TextLabel(x + 132, y, statsFont, "+1", pVertexBufferObjectManager);
                {
                    bonusTexts[i].setVisible(true);
                    bonusTexts[i].setColor(LIGHT_GRAY);
                    bonusTexts[i].setVisible(false);
                }
                statsContainer.attachChild(bonusTexts[i]);

                // Plus button placed 78 px right of and 10 px above the value. Its handler ignores
                // touches while input is locked or no points remain, and returns true so the touch
                // is consumed in every case.
                increaseButtons[i] = new sprite.AnimatedSprite(x + 78, y -10, increaseTextureRegion, pVertexBufferObjectManager)
                {
                    @Override
                    public boolean onAreaTouched(input.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                    {
                        if (!isInputLocked() && GeneralParameter.instance.upgradePointLeft > 0)
                        {
                            // Tile 1 is the pressed frame. A cancel, a move off the sprite or an
                            // outside action resets it to tile 0 without spending, so only a
                            // release over the button raises the stat.
                            if (pSceneTouchEvent.isActionDown())             setCurrentTileIndex(1);
                            else if (pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) || pSceneTouchEvent.isActionOutside())    setCurrentTileIndex(0);
                            else if (pSceneTouchEvent.isActionUp())
                            {
                                setCurrentTileIndex(0);
                                // The effect needs scene coordinates, so the button's centre is
                                // offset by the container position. With the container at (0, 81),
                                // the ATTACK button at (426, 89) has its centre at (426 + width/2,
                                // 170 + height/2).
                                InventoryController.instance.showTouchEffect(0.4f, statsContainer.getX() + getX() + getWidth() / 2, statsContainer.getY() + getY() + getHeight() / 2);

                                CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();

                                // The click sound plays on every release; a failed increment adds
                                // the fail sound and a message on top of it.
                                if (!statTypes[index].incrementStat())
                                {
                                    CommonAssets.getEffect(CommonAssets.CommonEffectType.FAIL).play();
                                    InventoryController.instance.showMessage(ResourceHelper.getString(R.string.inv_stat_increase_stat_fail), null);
                                }

                                refreshStats();
                            }
                        }

                        return true;
                    }
                };
                {
                    increaseButtons[i].setVisible(false);
                }
                statsContainer.attachChild(increaseButtons[i]);

                // Each rectangle is 140 by 34 px, starting 66 px left of and 3 px above the value
                // position so it covers the abbreviation and the number; setAlpha(0) below makes
                // it fully transparent.
                statClickAreas[i] = new shape.RectangleSprite(x -66, y -3, 140, 34, pVertexBufferObjectManager)
                {
                    @Override
                    public boolean onAreaTouched(input.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                    {
                        // The tooltip opens only on release, 6 px right of the rectangle's left
                        // edge and level with its bottom edge, using the rectangle's own getX and
                        // getY.
                        if (!isInputLocked() && pSceneTouchEvent.isActionUp())
                            InventoryController.instance.descriptionPanel.showStatTooltip(getX() + 6, getY() + getHeight(), statTypes[index]);

                        return true;
                    }
                };
                {
                    statClickAreas[i].setAlpha(0);
                }
                statsContainer.attachChild(statClickAreas[i]);
            }

            // Job name label drawn at 0.7 scale from its top-left corner.
            jobNameText = new label.TextLabel(404, 44, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_STROKE), ResourceHelper.getString(R.string.inv_stat_job_name), pVertexBufferObjectManager);
            {
                jobNameText.setColor(TextColors.NORMAL);
                jobNameText.setScaleCenter(0, 0);
                jobNameText.setScale(0.7f);
            }
            statsContainer.attachChild(jobNameText);

            // "[Current Level]" is placeholder text that refreshStats overwrites with the
            // formatted level.
            levelText = new ShadowedText(512, 40, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY_LARGER), "[Current Level]", 18, new Color(0.96f, 0.96f, 0.96f), new Color(0.34f, 0.34f, 0.34f), new text.TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
            {
                levelText.attachToScene(statsContainer);
            }

            // The toggle is disabled whenever input is locked; its tooltip opens at the fixed
            // point (244, 248) and passes the maxed flag through.
            statToggle = new com.torrono.beyondcode.brinolin.inventory.InventoryToggle(238, 248, scene, pVertexBufferObjectManager) {
                @Override protected boolean isDisabled()                                    { return isInputLocked(); }
                @Override protected void onShowTooltip(boolean isBonusMaxed)                 { InventoryController.instance.descriptionPanel.showToggleTooltip(244, 248, isBonusMaxed);   }
            };
            {
                statToggle.attachTo(statsContainer);
            }

            // The info box at (308, 304) starts hidden and takes its level cap from getMaxLevel at
            // build time.
            infoBox = new InfoBox(308, 304, getMaxLevel(), pVertexBufferObjectManager);
            {
                infoBox.attachTo(statsContainer);
                infoBox.setShown(false, null);

                // The points-left label sits 18 px above the info box's text position and wraps by
                // words, centred within the box's text width.
                pointsLeftText = new label.TextLabel(infoBox.getTextX(), infoBox.getTextY() - 18, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "Points Left: 999", pVertexBufferObjectManager);
                {
                    pointsLeftText.setTextOptions(new text.TextOptions(AutoWrap.WORDS, infoBox.getTextWidth(), 0, HorizontalAlign.CENTER));
                    pointsLeftText.setColor(TextColors.POSITIVE);
                    // The label gets a sequence of two scale effects followed by a 0.5 s delay.
                    pointsLeftText.registerEntityModifier(new modifier.ModifierAction(new modifier.SequenceModifier(null, null, new modifier.ScaleEffect(0.5f, 1), new modifier.ScaleEffect(0.5f, 0), new modifier.DelayModifier(0.5f))));
                }
                statsContainer.attachChild(pointsLeftText);
            }

            // Status bar at (22, 302); show binds it to the player's status manager each time the
            // tab opens.
            statusBar = new CharacterStatusBar(22, 302, 5, pScene, pVertexBufferObjectManager);
            {
                statusBar.attachTo(statsContainer);
            }
    }

    @Override
    public void show(InventoryScreenType prevScreen)
    {
        // Puts the container back at (0, 81), where build placed it, undoing the off-screen move
        // made in onHide.
        statsContainer.setPosition(0, 81);
        statsContainer.setVisible(false);
        statsContainer.setVisible(true);
        scene.unregisterTouchArea(statsContainer);

        // The toggle is enabled while the tab is shown and disabled again in onHide.
        statToggle.enable();

        for (sprite.AnimatedSprite increaseButton : increaseButtons)   scene.unregisterTouchArea(increaseButton);
        for (shape.RectangleSprite statClickArea : statClickAreas)     scene.unregisterTouchArea(statClickArea);

        statusBar.setActive(true);
        // The status manager is set on every show, so the bar follows the current GeneralParameter
        // state.
        statusBar.setStatusManager(GeneralParameter.instance.characterStatusManager);

        // Called last, so labels, colours and buttons match the data once the rest of the setup is
        // done.
        refreshStats();
    }

    @Override
    public void onHide()
    {
        // Hiding moves the container to Integer.MIN_VALUE on both axes, far outside the view, and
        // also makes it invisible.
        statsContainer.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        statsContainer.setVisible(true);
        statsContainer.setVisible(false);
        scene.registerTouchArea(statsContainer);

        statToggle.disable();

        for (sprite.AnimatedSprite increaseButton : increaseButtons)   scene.registerTouchArea(increaseButton);
        for (shape.RectangleSprite statClickArea : statClickAreas)     scene.registerTouchArea(statClickArea);

        statusBar.setActive(false);
    }

    @Override
    public void release()
    {
        // Helpers with their own cleanup (status bar, info box, toggle) are disposed; every plain
        // entity is detached from its parent before f() is called on it.
        statusBar.dispose();
        statusBar = null;

        jobNameText.detachSelf();
        jobNameText.f();
        jobNameText = null;

        portraitSprite.detachSelf();
        portraitSprite.f();

        pointsLeftText.detachSelf();
        pointsLeftText.f();

        // Each array is cleared slot by slot and then dropped, so none of these arrays may be used
        // after release until build runs again.
        for (int i = 0; i < statClickAreas.length; i++)
        {
            statClickAreas[i].detachSelf();
            statClickAreas[i].f();
            statClickAreas[i] = null;
        }
        statClickAreas = null;

        for (int i = 0; i < bonusTexts.length; i++)
        {
            bonusTexts[i].detachSelf();
            bonusTexts[i].f();
            bonusTexts[i] = null;
        }
        bonusTexts = null;

        for (int i = 0; i < valueTexts.length; i++)
        {
            valueTexts[i].detachSelf();
            valueTexts[i].f();
            valueTexts[i] = null;
        }
        valueTexts = null;

        for (int i = 0; i < abbrevTexts.length; i++)
        {
            abbrevTexts[i].detachSelf();
            abbrevTexts[i].f();
            abbrevTexts[i] = null;
        }
        abbrevTexts = null;

        for (int i = 0; i < increaseButtons.length; i++)
        {
            increaseButtons[i].detachSelf();
            increaseButtons[i].f();
            increaseButtons[i] = null;
        }
        increaseButtons = null;

        infoBox.dispose();

        statToggle.dispose();
        statToggle = null;

        levelText.detachSelf();
        levelText.f();

        // The container's touch-area registration is removed before it is detached; it is the last
        // entity released, since all the others hung from it.
        scene.unregisterTouchArea(statsContainer);
        statsContainer.detachSelf();
        statsContainer.f();
    }




    /**
     * Creates an 800 by 338 atlas, places the stats pane image at its origin and loads it; build
     * needs paneSprite from here.
     */
    public void onLoadResources(Engine pEngine, resource.ResourceLoader pAssetsHelper)
    {
        paneTexture = TextureAtlasFactory.createAtlas(pEngine, pAssetsHelper, 800, 338, options.TextureOptions.DEFAULT);
        paneSprite = graphics.SpriteFactory.createRegion(paneTexture, pAssetsHelper, "inventory/statsbasepane.png", 0, 0);
        paneTexture.load();
    }

    /**
     * Nothing happens at this stage; all entities of the tab are created in build.
     */
    public void onLoadScene(Engine pEngine, resource.ResourceLoader pAssetsHelper)
    {

    }

    public void onLoadComplete(Engine pEngine, resource.ResourceLoader pAssetsHelper)
    {

    }

    public void onUnloadScene()
    {

    }

    public void onUnloadResources()
    {
        // Unloads the atlas loaded in onLoadResources. release does not touch it, so both calls
        // are needed at teardown.
        paneTexture.unload();
    }
}
