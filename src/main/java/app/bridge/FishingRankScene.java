package app.bridge;

import android.graphics.Rect;

import app.zalnoBex.ActorStepCallback;
import app.zalnoBex.DrataTiaCallback;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import app.ui.NineSliceGrid;
import app.ui.ShadowedText;
import app.ui.TextProvider;
import app.ui.ZOrderEntityGroup;

import callbacks.PropCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.servercall.ServerTimeSync;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankData;
import com.torrono.beyondcode.brinolin.servercall.data.FishingRankHeaderData;
import com.torrono.beyondcode.brinolin.utility.FishingRankType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.crunchybit.alchemica.R;

import fishing.ui.FishRankRequestCallback;
import fishing.ui.FishRankRow;
import fishing.ui.FishingMetricScene;
import fishing.ui.FishingScene;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import widgets.BattleField;

/**
 * A leaderboard screen showing fishing tournament rankings.
 * Displays ranked fishing results for tournament A or B, with footer
 * decorations, a title section, header area, and a list of ranked
 * fishing result rows.
 */
public final class FishingRankScene extends UtilityScreen
{
    // ========== Instance Fields ==========

    /** Background rectangle filling the screen */
    public shape.RectangleSprite background;

    /** Decorative footer at the bottom of the scene */
    public sprite.AnimatedSprite footer;

    /** Title text displaying the tournament name */
    public label.TextLabel titleText;

    /** Header text showing the rank category and fish type */
    public ShadowedText headerText;

    /** Decorative sprites on either side of the title */
    public sprite.AnimatedSprite[] arrowSprites;

    /** Root entity of the screen */
    public entity.Entity rootEntity;

    /** Layered entity group for ranking content */
    public ZOrderEntityGroup contentLayer;

    public atlas.BuildableBitmapTextureAtlas spriteJ;

    /** Info text showing the time left or the fetch status */
    public label.TextLabel headerInfoText;

    public atlas.TextureAtlas spriteS;

    public atlas.TextureAtlas textureAtlas;

    /** Text showing when the rankings were last updated */
    public label.TextLabel lastUpdatedText;

    /** Nine-slice texture for the ranking row frames */
    public region.TextureRegion entryTexture;

    /** Tournament ticket display table */
    public BattleField ticketTable;

    /** Position indicator beside the ticket table */
    public RankPositionIndicator positionIndicator;

    /** Textures for the medal and ribbon sprites */
    public region.TextureRegion rankTexture;
    public region.TextureRegion rankTextureU;

    /** Fishing rank type for the current screen */
    public FishingRankType rankType;

    public atlas.BuildableBitmapTextureAtlas spriteX;

    /** Tiled texture for the ranking row backgrounds */
    public geometry.TiledTextureRegion fishTiledTexture;

    /** Tiled texture for the title arrow sprites */
    public geometry.TiledTextureRegion arrowTexture;

    /** Ranking rows */
    public FishRankRow[] entries;

    /** Timer started while the rank data is being fetched */
    public timer.TimedAction fetchTimer;

    /** Timer for periodic time-left updates */
    public TextProvider refreshTimer;

    /** The scene this screen is attached to */
    public scene.Scene scene;

    // ========== Scene Creation ==========

    /**
     * Creates all child entities of the fishing rank (leaderboard) screen:
     * root entity, background, footer, title text, header/info text labels,
     * last updated label, decorative arrows, and fishing result rank rows.
     * Afterwards decides whether the cached rank data can be used or has
     * to be fetched again.
     * 
     * @param scene parent scene
     * @param eventData parent entity
     * @param bufferManager vertex buffer manager
     */
    @Override
    public final void initialize(scene.Scene scene, entity.EventData eventData, scene.SceneContext bufferManager)
    {
        this.scene = scene;

        // Screen root entity at (0, 0)
        rootEntity = new entity.Entity(0f, 0f);
        eventData.attachChild(rootEntity);

        // Background rectangle
        background = new shape.RectangleSprite(0f, 0f, 800f, 480f, bufferManager);
        background.m(CommonUtils.backgroundColor);
        rootEntity.attachChild(background);

        // Footer decorative sprite at bottom
        footer = CommonUtils.createFooter(0, 0, rootEntity, bufferManager);
        // The footer is right-aligned with a 6 pixel overhang, and its height is scaled by the
        // screen so it sits at the bottom.
        footer.currentTileIndex = 11;
        footer.setPosition(800f - footer.getWidth() + 6, CommonUtils.screenHeight - (62 - footer.getHeight()) * CommonUtils.scale);

        // Content layer for ranking entities
        contentLayer = new ZOrderEntityGroup();
        rootEntity.attachChild(contentLayer);

        // Title text centered, dialog title font, CENTER align
        titleText = new label.TextLabel(
            0f, 90f,
            CommonAssets.getFont(CommonFontType.FONT_DIALOG_TITLE),
            "[tournament name]",
            new text.TextOptions(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER),
            bufferManager);
        titleText.setScale(0.85f);
        titleText.visible = false;
        contentLayer.attachChild(titleText);

        // 2 decorative arrow sprites
        arrowSprites = new sprite.AnimatedSprite[2];
        for (int i = 0; i < arrowSprites.length; i++)
        {
            sprite.AnimatedSprite arrow = new sprite.AnimatedSprite(
                0f, 0f, arrowTexture, bufferManager);

            arrow.setScaleCenter(0f, 0f);

            arrow.setScale(2f);

            // initially hidden
            arrow.visible = false;

            contentLayer.attachChild(arrow);
            arrowSprites[i] = arrow;
        }
        // The second arrow uses tile 1 of the arrow texture, so it can differ from the left one.
        arrowSprites[1].currentTileIndex = 1;

        // Header text, centered
        this.headerText = new ShadowedText(
            0f, this.titleText.y + this.titleText.getHeight() + 4f,
            CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU),
            "[Header 1]",
            200,
            CommonUtils.lightTextColor,
            CommonUtils.shadowColor,
            new text.TextOptions(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER),
            bufferManager);
        this.headerText.setScale(0.75f);
        this.headerText.setVisible(false);
        contentLayer.attachChild(this.headerText);

        // Ticket table
        ticketTable = new BattleField(
            titleText.y, rankTexture, rankTextureU, contentLayer, bufferManager);

        // Position indicator
        positionIndicator = new RankPositionIndicator(titleText.y, rankTexture, rankTextureU, contentLayer, bufferManager);

        // Header info text, centered
        headerInfoText = new label.TextLabel(
            0f,
            headerText.y + headerText.getHeight() + 4f,
            CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
            "[tournament name]",
            200, 
            new text.TextOptions(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER),
            bufferManager);

        headerInfoText.color.i(CommonUtils.lightTextColor);

        headerInfoText.onUpdateColor();
        headerInfoText.visible = false;
        contentLayer.attachChild(headerInfoText);

        // Last updated text label
        lastUpdatedText = new label.TextLabel(
            0f, 0f,
            CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
            "[tournament name]",
            200, bufferManager);

        lastUpdatedText.setColor(CommonUtils.darkTextColor);
        lastUpdatedText.visible = false;
        contentLayer.attachChild(lastUpdatedText);

        // Ranking rows
        entries = new FishRankRow[16];
        for (int i = 0; i < entries.length; i++)
        {
            FishRankRow row = new FishRankRow();
        
            // Row root entity
            row.rankLabel = new entity.Entity(0f, 0f);

            // Nine-slice frame sprites of the row
            row.decorationSprites =
                new NineSliceGrid(
                    entryTexture.texture,
                    (int) entryTexture.getWidth(), 
                    (int) entryTexture.getHeight(),
                    new Rect(6, 6, 9, 9)).
                        getSprites(bufferManager);
            
            // The nine-slice grid gives exactly nine sprites, a 3 by 3 frame, so this loop reaches
            // every one of them.
            for (int s = 0; s < 9; s++)
            {
                // 770 and 771 are the GL blend factors for source alpha and one minus source
                // alpha, so the frame edges blend by their alpha.
                row.decorationSprites[s].setBlendFunction(770, 771);
                row.decorationSprites[s].setScaleCenter(0f, 0f);
                row.decorationSprites[s].setScale(2f);
                row.rankLabel.attachChild(row.decorationSprites[s]);
            }

            // Value group at (0, 0) as child of the row root
            row.rankValueLabel = new entity.Entity(0f, 0f);
            row.rankValueLabel.setScaleCenter(0f, 0f);
            row.rankLabel.attachChild(row.rankValueLabel);

            // Medal sprite at (3, 3)
            row.medalSprite = new sprite.Sprite(3f, 3f, rankTexture, bufferManager);
            row.medalSprite.setScale(1.2f);
            row.rankLabel.attachChild(row.medalSprite);

            // Ribbon sprite, alpha blend, attached to the medal
            row.ribbonSprite = new sprite.Sprite(0f, 0f, rankTextureU, bufferManager);
            row.ribbonSprite.blendFunctionSource = 770;
            row.ribbonSprite.blendFunctionDestination = 771;
            row.ribbonSprite.setAlpha(0.3f);
            row.medalSprite.attachChild(row.ribbonSprite);

            // Rank text, centered, 10 chars
            row.rankText = new ShadowedText(
                0f, 0f,
                CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU),
                "[rank]", 10,
                CommonUtils.darkTextColor, CommonUtils.shadowColor,
                new text.TextOptions(HorizontalAlign.CENTER),
                bufferManager);
            row.rankLabel.attachChild(row.rankText);

            // Fish icon at scale 2.0
            row.fishIcon = new sprite.AnimatedSprite(
                100, 4, CommonAssets.getTiledTexture(CommonTiledType.FISH_ICON), bufferManager);
            row.fishIcon.cullingEnabled = true;
            row.fishIcon.setScaleCenter(0f, 0f);
            row.fishIcon.setScale(2f);
            row.rankValueLabel.attachChild(row.fishIcon);

            // Fish length text, LEFT aligned
            row.nameText = new ShadowedText(
                0f, 0f,
                CommonAssets.getFont(CommonFontType.FONT_QUANTITY),
                "[fish length]", 100,
                CommonUtils.darkTextColor, CommonUtils.shadowColor,
                new text.TextOptions(HorizontalAlign.LEFT),
                bufferManager);
            row.rankValueLabel.attachChild(row.nameText);

            // Row background sprite at scale 2.0
            row.rowBackground = new sprite.AnimatedSprite(0f, 0f, fishTiledTexture, bufferManager);
            row.rowBackground.setScale(2f);
            row.rankLabel.attachChild(row.rowBackground);

            // Fish caught info text, WORDS wrap, 300 width
            row.dateText = new ShadowedText(
                0f, 0f,
                CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
                "[fish caught info]", 100,
                CommonUtils.darkTextColor, CommonUtils.shadowColor,
                new text.TextOptions(AutoWrap.WORDS, 300f, HorizontalAlign.LEFT),
                bufferManager);
            row.rankLabel.attachChild(row.dateText);

            // Touch area of the row
            row.rankInfo = new FishingMetricScene(
                0f, 0f,
                10f,
                10f,
                bufferManager);
            row.rankInfo.setAlpha(0f);
            row.rankLabel.attachChild(row.rankInfo);
            row.rankLabel.visible = false;
            contentLayer.attachChild(row.rankLabel);
            entries[i] = row;
        }

        UtilityParameter instance = UtilityParameter.instance;
        ZonedDateTime lastUpdate = QuestFlagManager.QuestFlagStringType.TIME_FishingRank_LastUpdate.getDateValue();
        // Integer.MIN_VALUE marks the fetch as still pending; onShowScreen checks for this exact
        // value to show the fetching message and start the poll timer, and any other value means
        // the fetch has finished.
        instance.fishingRankUpdateStatus = Integer.MIN_VALUE;

        // A null id means no fetch can be made, so the status is set to finished at once;
        // onShowScreen then shows the cached lists if both exist, or the no data message.
        if (GameHelper.getText(true) == null)
        {
            // Nothing to fetch with: mark as done
            instance.fishingRankUpdateStatus = 1;

            onHide();
        }
        else
        {
            // Use the cached rankings if every tournament is still running
            // and the last update is recent; otherwise fetch them again
            if (lastUpdate != null)
            {
                List<FishingRankHeaderData> headerList = instance.fishingRankHeaderDataList;
                if (headerList != null)
                {
                    boolean allActive = true;

                    for (FishingRankHeaderData header : headerList)
                    {
                        // A tournament whose expiry is at or before the current server time counts
                        // as ended, and one ended tournament is enough to force a new fetch.
                        if (header.getCurrExpiryDate().compareTo(
                            ServerTimeSync.currentServerTime()) <= 0)
                        {
                            allActive = false;
                            break;
                        }
                    }

                    // Worked example: last update at 10:00 and server time 10:03 gives 3 minutes,
                    // so the cache is reused; at 10:04 the rankings are fetched again.
                    if (allActive
                        && ChronoUnit.MINUTES.between(
                            lastUpdate,
                            ServerTimeSync.currentServerTime()) <= 3L)
                    {
                        instance.fishingRankUpdateStatus = 1;
                        onHide();
                        return;
                    }
                }
            }

            // Fetch fishing ranks
            String gameCoinId = GameHelper.getText(true);
            // The callback gets both the parameter instance and the id, and updates the shared
            // status when the reply comes back; this screen only reads that status.
            ShopServerCall.getFishingRankHeader(gameCoinId, new FishRankRequestCallback(instance, gameCoinId));
            // The screen is created hidden in every branch and is only made visible through
            // onShowScreen.
            onHide();
        }
    }

    // ========== Methods ==========

    @Override
    public final void show(UtilityParameter.UtilityScreenType screen)
    {
        // Any other screen type leaves rankType as it was, so it must already be set before the
        // later calls to rankType.getName().
        switch (screen)
        {
        case FISHING_RANK_A:
            rankType = FishingRankType.TOURNAMENT_A;
        
            break;
        case FISHING_RANK_B:
            rankType = FishingRankType.TOURNAMENT_B;
            break;

        default:
            break;
        }

        rootEntity.visible = true;

        background.visible = true;

        footer.visible = true;

        titleText.visible = true;
        titleText.setText(rankType.getName());

        // Show the ticket counts of the rank type
        int[] ticketChart = rankType.getTicketChart();
        for (int i = 0; i < ticketChart.length; i++)
        {
            ticketTable.ticketTexts[i].setText("" + ticketChart[i]);
        }

        positionIndicator.rect.setHeight(ticketTable.base.height);
        arrowSprites[0].setVisible(true);

        // Position marker left of the title, offset upward
        arrowSprites[0].setPosition((800.0f - titleText.width * titleText.scaleX) / 2 - arrowSprites[0].getWidth() - 10.0f, titleText.y - 5.0f);

        arrowSprites[1].setVisible(true);

        // Position marker right of the title, offset upward
        arrowSprites[1].setPosition((titleText.width * titleText.scaleX + 800.0f) / 2 + 10.0f, titleText.y - 5.0f);

        // Check fetch status
        UtilityParameter instance = UtilityParameter.instance;
        if (instance.fishingRankUpdateStatus == Integer.MIN_VALUE)
        {
            // Still fetching: show the fetching message
            headerInfoText.visible = true;
            headerInfoText.setText(GameHelper.getStringResource(R.string.fishing_rank_info_fetching_data));
            adjustCameraHeight(480.0f);

            // Polls every 0.1 seconds, repeating, until the pending fetch finishes.
            fetchTimer = new timer.TimedAction(0.1f, true, new DrataTiaCallback(this, 29));
            scene.registerUpdateHandler(fetchTimer);
        }
        else
        {
            if (instance.fishingRankHeaderDataList != null && instance.fishingRankDataList != null)
            {
                showRankData();
            }
            else
            {
                showNoData();
            }
        }

        // Rows are refreshed every time the screen is shown, so a change to the metric setting
        // shows up.
        for (FishRankRow row : entries)
        {
            row.updateFishName();
        }
    }

    @Override
    public final void onHide()
    {
        background.visible = false;
        footer.visible = false;

        // Move the content layer offscreen
        contentLayer.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
        contentLayer.visible = false;

        if (fetchTimer != null)
        {
            fetchTimer.disableRepeat();
            fetchTimer = null;
        }

        if (refreshTimer != null)
        {
            refreshTimer.paused = true;
        }

        titleText.visible = false;
        arrowSprites[0].setVisible(false);
        arrowSprites[1].setVisible(false);
        headerText.setVisible(false);
        headerInfoText.visible = false;
        lastUpdatedText.visible = false;
        for (FishRankRow row : entries)
        {
            // Touch areas are unregistered here and registered again in showRankData only for
            // visible rows, so hidden rows never take taps.
            scene.unregisterTouchArea(row.rankInfo);
            row.rankLabel.visible = false;
        }

        if (refreshTimer != null)
        {
            refreshTimer.paused = true;
        }
    }

    @Override
    public final void release()
    {
        // Every child is detached and disposed, then its reference is cleared; after this method
        // the screen cannot be shown again without onCreateScene.
        for (int i = 0; i < entries.length; i++)
        {
            entries[i].rankInfo.detachSelf();
            entries[i].rankInfo.dispose();
            entries[i].rankInfo = null;
            
            entries[i].dateText.detachSelf();
            entries[i].dateText.dispose();
            entries[i].dateText = null;
            
            entries[i].rowBackground.detachSelf();
            entries[i].rowBackground.dispose();
            entries[i].rowBackground = null;
            
            entries[i].nameText.detachSelf();
            entries[i].nameText.dispose();
            entries[i].nameText = null;
            
            entries[i].fishIcon.detachSelf();
            entries[i].fishIcon.dispose();
            entries[i].fishIcon = null;
            
            entries[i].rankText.detachSelf();
            entries[i].rankText.dispose();
            entries[i].rankText = null;
            
            entries[i].ribbonSprite.detachSelf();
            entries[i].ribbonSprite.dispose();
            entries[i].ribbonSprite = null;
            
            entries[i].medalSprite.detachSelf();
            entries[i].medalSprite.dispose();
            entries[i].medalSprite = null;
            
            for (sprite.Sprite sprite : entries[i].decorationSprites)
            {
                sprite.detachSelf();
                sprite.dispose();
            }
            entries[i].decorationSprites = null;
            entries[i].rankValueLabel.detachSelf();
            entries[i].rankValueLabel.dispose();
            entries[i].rankValueLabel = null;
            entries[i].rankLabel.detachSelf();
            entries[i].rankLabel.dispose();
            entries[i].rankLabel = null;
            entries[i] = null;
        }
        entries = null;

        lastUpdatedText.detachSelf();
        lastUpdatedText.dispose();
        lastUpdatedText = null;

        headerInfoText.detachSelf();
        headerInfoText.dispose();
        headerInfoText = null;

        headerText.detachSelf();
        headerText.dispose();
        headerText = null;

        // Ticket table unload
        BattleField battleField = ticketTable;
        shape.RectangleSprite sprBase = battleField.base;
        sprite.Sprite[] arrayTier = battleField.tierSprites;
        label.TextLabel[] arrayUp = battleField.ticketTexts;
        label.TextLabel[] arrayDown = battleField.lowerTexts;
        ShadowedText[] arrayNum = battleField.numberTexts;
        sprite.Sprite[] arrayIco = battleField.iconSprites;
        sprite.Sprite[] arrayArb = battleField.barSprites;
        // The ticket table parts are released in reverse order of their arrays; the table object
        // itself only has its reference cleared.
        for (int j = arrayArb.length - 1; j >= 0; j--)
        {
            arrayArb[j].detachSelf();
            arrayArb[j].dispose();
            arrayArb[j] = null;
        }
        for (int j = arrayIco.length - 1; j >= 0; j--)
        {
            arrayIco[j].detachSelf();
            arrayIco[j].dispose();
            arrayIco[j] = null;
        }
        for (int j = arrayNum.length - 1; j >= 0; j--)
        {
            arrayNum[j].detachSelf();
            arrayNum[j].dispose();
            arrayNum[j] = null;
        }
        for (int j = arrayDown.length - 1; j >= 0; j--)
        {
            arrayDown[j].detachSelf();
            arrayDown[j].dispose();
            arrayDown[j] = null;
        }
        for (int j = arrayUp.length - 1; j >= 0; j--)
        {
            arrayUp[j].detachSelf();
            arrayUp[j].dispose();
            arrayUp[j] = null;
        }
        for (int j = arrayTier.length - 1; j >= 0; j--)
        {
            arrayTier[j].detachSelf();
            arrayTier[j].dispose();
            arrayTier[j] = null;
        }
        sprBase.detachSelf();
        sprBase.dispose();
        ticketTable = null;

        // Position indicator unload
        RankPositionIndicator stepCallback = positionIndicator;
        
        ShadowedText label = stepCallback.label;
        label.detachSelf();
        label.dispose();

        sprite.Sprite marker = stepCallback.marker;
        marker.detachSelf();
        marker.dispose();

        sprite.Sprite arrow = stepCallback.arrow;
        arrow.detachSelf();
        arrow.dispose();

        ShadowedText text = stepCallback.text;
        text.detachSelf();
        text.dispose();

        shape.RectangleSprite rect = stepCallback.rect;
        rect.detachSelf();
        rect.dispose();
        positionIndicator = null;

        for (int i2 = 0; i2 < arrowSprites.length; i2++)
        {
            arrowSprites[i2].detachSelf();
            arrowSprites[i2].dispose();
            arrowSprites[i2] = null;
        }
        arrowSprites = null;

        titleText.detachSelf();
        titleText.dispose();
        titleText = null;

        footer.detachSelf();
        footer.dispose();
        footer = null;

        {
            background.detachSelf();
            background.dispose();
            background = null;
        }

        {
            contentLayer.detachSelf();
            contentLayer.dispose();
            contentLayer = null;
        }

        rootEntity.detachSelf();
        rootEntity.dispose();
        rootEntity = null;
    }

    /**
     * Shows the content layer and sets the camera bounds to the given
     * content height.
     * 
     * @param totalHeight total UI height in pixels
     */
    public final void adjustCameraHeight(float totalHeight)
    {
        ClampedShakeSprite camera = GameHelper.getActivityData();
        contentLayer.setPosition(0, 0);
        contentLayer.visible = true;

        // Camera bounds cover the full content height scaled to the screen, so the scroll range
        // matches what is laid out.
        camera.setBounds(
            0f,
            0f,
            CommonUtils.screenWidth,
            CommonUtils.scale * totalHeight);
        camera.clampEnabled = true;
        camera.setCenter(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
        camera.chaseEntity = null;

        FishingScene scene = FishingScene.instance;
        scene.hud.resetScroll();

        // content taller than the screen
        if (totalHeight > 480)
        {
            scene.hud.enableScroll();
        }
        else
        {
            scene.hud.disableScroll();
        }

        scene.hud.locked = false;
    }

    /**
     * Updates the time-left and last-updated texts with fresh server
     * time calculations.
     * 
     * @param expiryDate the tournament expiry date
     */
    public final void updateTimeLeftText(ZonedDateTime expiryDate)
    {
        // Both texts are skipped once disposed or hidden, because the refresh timer can still fire
        // after the screen was hidden or unloaded.
        if (headerInfoText != null
            && !headerInfoText.disposed
            && headerInfoText.visible)
        {
            headerInfoText.setText(String.format(
                GameHelper.getStringResource(R.string.fishing_rank_time_left),
                CommonUtils.formatTimeRemaining(
                    expiryDate,
                    ServerTimeSync.currentServerTime(), true, true)));
        }

        if (lastUpdatedText != null
            && !lastUpdatedText.disposed
            && lastUpdatedText.visible)
        {
            lastUpdatedText.setText(String.format(
                GameHelper.getStringResource(R.string.fishing_rank_last_updated),
                CommonUtils.formatTimeRemaining(
                    ServerTimeSync.currentServerTime(),
                    QuestFlagManager.QuestFlagStringType.TIME_FishingRank_LastUpdate.getDateValue().withZoneSameInstant(ZoneId.systemDefault()),
                    true,
                    false)));
            // Right-aligned with a 26 pixel margin, and raised to end 4 pixels above the bottom of
            // the title arrows.
            lastUpdatedText.setPosition(
                800.0f - lastUpdatedText.width - 26,
                arrowSprites[0].y + arrowSprites[0].getHeight() - lastUpdatedText.getHeight() - 4);
        }
    }

    /** Show rank data rows filtered by rankType */
    public final void showRankData()
    {
        List<FishingRankData> markList = new ArrayList<>();

        // Find the header data matching rankType
        FishingRankHeaderData headerData = null;
        // If several headers match, the last one wins.
        for (FishingRankHeaderData header : UtilityParameter.instance.fishingRankHeaderDataList)
        {
            if (header != null && header.getFishingRankType() == rankType)
            {
                headerData = header;
            }
        }

        // Collect the rank data of rankType
        for (List<FishingRankData> dataList : UtilityParameter.instance.fishingRankDataList)
        {
            // Each inner list is assigned to a rank type by its first element only; empty lists
            // and lists starting with null are skipped.
            if (dataList.size() > 0
                && dataList.get(0) != null
                && dataList.get(0).getFishingRankTypeString().equals(rankType.getFishingRankId()))
            {
                markList.addAll(dataList);
            }
        }

        if (headerData == null || markList.size() == 0)
        {
            showNoData();
            return;
        }

        ZonedDateTime expiryDate = headerData.getCurrExpiryDate();

        headerText.setVisible(true);

        // Update header text with FishingRankCategoryType name and FishType name
        headerText.setText(String.format(
            GameHelper.getStringResource(R.string.fishing_rank_header2),
            headerData.getFishingRankCategoryType().getName(),
            headerData.getFishType().getName(false)));

        // Place the header info text below the header text
        headerInfoText.setPosition(0, headerText.y + headerText.getHeight() + 4);
        headerInfoText.visible = true;

        updateTimeLeftText(expiryDate);

        // A timer holds the expiryDate it was made with, so each show removes the previous timer
        // and makes a new one for the current expiryDate.
        if (refreshTimer != null)
        {
            scene.unregisterUpdateHandler(refreshTimer);
        }
        refreshTimer = new TextProvider(
            1,
            new PropCallback(4, this, expiryDate));
        scene.registerUpdateHandler(refreshTimer);
        lastUpdatedText.visible = true;

        positionIndicator.showPosition(headerData.getPosition());

        // Integer.MIN_VALUE means the player was not found among the ranked rows.
        int restrictToPlayer = Integer.MIN_VALUE;
        float yVal = this.arrowSprites[0].y + this.arrowSprites[0].getHeight() + 16;

        // Update the rows with the rank data
        for (int i = 0; i < this.entries.length; i++)
        {
            if (i < markList.size())
            {
                FishingRankData data = markList.get(i);
                boolean isCurrentPlayer = data.getGameId() != null
                    && data.getGameId().equals(GameHelper.getText(false));

                if (isCurrentPlayer == true)
                {
                    restrictToPlayer = i;
                }

                // The last slot is held for the player: if the player is unranked it shows the
                // player's row with rank 16 and no date, and if the player ranked elsewhere it
                // stays hidden.
                if (i == this.entries.length - 1
                    && (restrictToPlayer == Integer.MIN_VALUE || restrictToPlayer != i))
                {
                    if (restrictToPlayer == Integer.MIN_VALUE)
                    {
                        // Player not ranked: show the player's own row
                        // in the last slot without a rank
                        FishRankRow entry = this.entries[i];
                        entry.rankLabel.visible = true;

                        entry.layoutRow(
                            yVal, 
                            16, 
                            new FishItem(headerData.getFishType(), Integer.MIN_VALUE),
                            null, true);
                    }
                    else
                    {
                        this.entries[i].rankLabel.visible = false;
                    }
                }
                else
                {
                    this.entries[i].rankLabel.visible = true;
                    this.entries[i].layoutRow(
                        yVal, 
                        i, 
                        data.getFishItem(headerData.getFishType()),
                        data.getCaughtDate(),
                        isCurrentPlayer);
                    // Each shown row moves the next one down by its own height plus a 12 pixel
                    // gap.
                    yVal += this.entries[i].rowHeight + 12;
                }
            }
            else
            {
                this.entries[i].rankLabel.visible = false;
            }
        }

        // Worked example: 4 ranked entries put the player's row at index 5; 15 or more clamp it to
        // index 15, the reserved last slot.
        if (restrictToPlayer == Integer.MIN_VALUE)
        {
            // Use the bottom position to put the player in
            int playerRank = markList.size() < 15
                ? markList.size() + 1
                : 15;
            this.entries[playerRank].rankLabel.visible = true;

            // add to the list with no rank
            this.entries[playerRank].layoutRow(
                yVal, 
                16, 
                new FishItem( headerData.getFishType(), Integer.MIN_VALUE), 
                null,
                true);
            yVal += this.entries[playerRank].rowHeight + 12;
        }

        // Reposition footer below the listings
        float footerY = 62 + yVal;
        footer.setPosition(footer.x, footerY - footer.getHeight());

        // Update the background height
        background.setHeight(footerY);

        adjustCameraHeight(yVal + 124);

        // Register the touch areas of the visible rows
        for (FishRankRow entry : entries)
        {
            if (entry.rankLabel.visible == true)
            {
                scene.registerTouchArea(entry.rankInfo);
            }
        }
    }

    /**
     * Show just the "no data" message
     */
    public final void showNoData()
    {
        // With no rows, the message goes 32 pixels below the title arrows on one fixed-height
        // page.
        headerInfoText.setPosition(0, arrowSprites[0].y + arrowSprites[0].getHeight() + 32);
        headerInfoText.visible = true;
        headerInfoText.setText(GameHelper.getStringResource(R.string.fishing_rank_info_no_data));
        adjustCameraHeight(480.0f);
    }
}
