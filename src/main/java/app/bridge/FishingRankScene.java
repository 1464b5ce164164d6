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
    public vc.b_2 background;

    /** Decorative footer at the bottom of the scene */
    public sprite.AnimatedSprite footer;

    /** Title text displaying the tournament name */
    public ed.a_2 titleText;

    /** Header text showing the rank category and fish type */
    public ShadowedText headerText;

    /** Decorative sprites on either side of the title */
    public sprite.AnimatedSprite[] arrowSprites;

    /** Root entity of the screen */
    public entity.Entity rootEntity;

    /** Layered entity group for ranking content */
    public ZOrderEntityGroup contentLayer;

    public nd.b_2 spriteJ;

    /** Info text showing the time left or the fetch status */
    public ed.a_2 headerInfoText;

    public nd.a_2 spriteS;

    public nd.a_2 textureAtlas;

    /** Text showing when the rankings were last updated */
    public ed.a_2 lastUpdatedText;

    /** Nine-slice texture for the ranking row frames */
    public td.b_2 entryTexture;

    /** Tournament ticket display table */
    public BattleField ticketTable;

    /** Position indicator beside the ticket table */
    public ActorStepCallback positionIndicator;

    /** Textures for the medal and ribbon sprites */
    public td.b_2 rankTexture;
    public td.b_2 rankTextureU;

    /** Fishing rank type for the current screen */
    public FishingRankType rankType;

    public nd.b_2 spriteX;

    /** Tiled texture for the ranking row backgrounds */
    public td.c_2 fishTiledTexture;

    /** Tiled texture for the title arrow sprites */
    public td.c_2 arrowTexture;

    /** Ranking rows */
    public FishRankRow[] entries;

    /** Timer started while the rank data is being fetched */
    public mc.b_2 fetchTimer;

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
    public final void onCreateScene(scene.Scene scene, entity.EventData eventData, vd.c_2 bufferManager)
    {
        this.scene = scene;

        // Screen root entity at (0, 0)
        rootEntity = new entity.Entity(0f, 0f);
        eventData.U(rootEntity);

        // Background rectangle
        background = new vc.b_2(0f, 0f, 800f, 480f, bufferManager);
        background.m(CommonUtils.backgroundColor);
        rootEntity.U(background);

        // Footer decorative sprite at bottom
        footer = CommonUtils.createFooter(0, 0, rootEntity, bufferManager);
        // The footer is right-aligned with a 6 pixel overhang, and its height is scaled by the
        // screen so it sits at the bottom.
        footer.c0 = 11;
        footer.k(800f - footer.S() + 6, CommonUtils.screenHeight - (62 - footer.z()) * CommonUtils.screenScale);

        // Content layer for ranking entities
        contentLayer = new ZOrderEntityGroup();
        rootEntity.U(contentLayer);

        // Title text centered, dialog title font, CENTER align
        titleText = new ed.a_2(
            0f, 90f,
            CommonAssets.getFont(CommonFontType.FONT_DIALOG_TITLE),
            "[tournament name]",
            new b5.f_2(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER),
            bufferManager);
        titleText.J(0.85f);
        titleText.b = false;
        contentLayer.U(titleText);

        // 2 decorative arrow sprites
        arrowSprites = new sprite.AnimatedSprite[2];
        for (int i = 0; i < arrowSprites.length; i++)
        {
            sprite.AnimatedSprite arrow = new sprite.AnimatedSprite(
                0f, 0f, arrowTexture, bufferManager);

            arrow.s(0f, 0f);

            arrow.J(2f);

            // initially hidden
            arrow.b = false;

            contentLayer.U(arrow);
            arrowSprites[i] = arrow;
        }
        // The second arrow uses tile 1 of the arrow texture, so it can differ from the left one.
        arrowSprites[1].c0 = 1;

        // Header text, centered
        this.headerText = new ShadowedText(
            0f, this.titleText.t + this.titleText.z() + 4f,
            CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU),
            "[Header 1]",
            200,
            CommonUtils.lightTextColor,
            CommonUtils.shadowColor,
            new b5.f_2(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER),
            bufferManager);
        this.headerText.J(0.75f);
        this.headerText.setVisible(false);
        contentLayer.U(this.headerText);

        // Ticket table
        ticketTable = new BattleField(
            titleText.t, rankTexture, rankTextureU, contentLayer, bufferManager);

        // Position indicator
        positionIndicator = new ActorStepCallback(titleText.t, rankTexture, rankTextureU, contentLayer, bufferManager);

        // Header info text, centered
        headerInfoText = new ed.a_2(
            0f,
            headerText.t + headerText.z() + 4f,
            CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
            "[tournament name]",
            200, 
            new b5.f_2(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER),
            bufferManager);

        headerInfoText.r.i(CommonUtils.lightTextColor);

        headerInfoText.n0();
        headerInfoText.b = false;
        contentLayer.U(headerInfoText);

        // Last updated text label
        lastUpdatedText = new ed.a_2(
            0f, 0f,
            CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
            "[tournament name]",
            200, bufferManager);

        lastUpdatedText.m(CommonUtils.darkTextColor);
        lastUpdatedText.b = false;
        contentLayer.U(lastUpdatedText);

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
                    entryTexture.a,
                    (int) entryTexture.h(), 
                    (int) entryTexture.a(),
                    new Rect(6, 6, 9, 9)).
                        getSprites(bufferManager);
            
            // The nine-slice grid gives exactly nine sprites, a 3 by 3 frame, so this loop reaches
            // every one of them.
            for (int s = 0; s < 9; s++)
            {
                // 770 and 771 are the GL blend factors for source alpha and one minus source
                // alpha, so the frame edges blend by their alpha.
                row.decorationSprites[s].C0(770, 771);
                row.decorationSprites[s].s(0f, 0f);
                row.decorationSprites[s].J(2f);
                row.rankLabel.U(row.decorationSprites[s]);
            }

            // Value group at (0, 0) as child of the row root
            row.rankValueLabel = new entity.Entity(0f, 0f);
            row.rankValueLabel.s(0f, 0f);
            row.rankLabel.U(row.rankValueLabel);

            // Medal sprite at (3, 3)
            row.medalSprite = new sprite.Sprite(3f, 3f, rankTexture, bufferManager);
            row.medalSprite.J(1.2f);
            row.rankLabel.U(row.medalSprite);

            // Ribbon sprite, alpha blend, attached to the medal
            row.ribbonSprite = new sprite.Sprite(0f, 0f, rankTextureU, bufferManager);
            row.ribbonSprite.P = 770;
            row.ribbonSprite.Q = 771;
            row.ribbonSprite.y(0.3f);
            row.medalSprite.U(row.ribbonSprite);

            // Rank text, centered, 10 chars
            row.rankText = new ShadowedText(
                0f, 0f,
                CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU),
                "[rank]", 10,
                CommonUtils.darkTextColor, CommonUtils.shadowColor,
                new b5.f_2(HorizontalAlign.CENTER),
                bufferManager);
            row.rankLabel.U(row.rankText);

            // Fish icon at scale 2.0
            row.fishIcon = new sprite.AnimatedSprite(
                100, 4, CommonAssets.getTiledTexture(CommonTiledType.FISH_ICON), bufferManager);
            row.fishIcon.l = true;
            row.fishIcon.s(0f, 0f);
            row.fishIcon.J(2f);
            row.rankValueLabel.U(row.fishIcon);

            // Fish length text, LEFT aligned
            row.nameText = new ShadowedText(
                0f, 0f,
                CommonAssets.getFont(CommonFontType.FONT_QUANTITY),
                "[fish length]", 100,
                CommonUtils.darkTextColor, CommonUtils.shadowColor,
                new b5.f_2(HorizontalAlign.LEFT),
                bufferManager);
            row.rankValueLabel.U(row.nameText);

            // Row background sprite at scale 2.0
            row.rowBackground = new sprite.AnimatedSprite(0f, 0f, fishTiledTexture, bufferManager);
            row.rowBackground.J(2f);
            row.rankLabel.U(row.rowBackground);

            // Fish caught info text, WORDS wrap, 300 width
            row.dateText = new ShadowedText(
                0f, 0f,
                CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER),
                "[fish caught info]", 100,
                CommonUtils.darkTextColor, CommonUtils.shadowColor,
                new b5.f_2(AutoWrap.WORDS, 300f, HorizontalAlign.LEFT),
                bufferManager);
            row.rankLabel.U(row.dateText);

            // Touch area of the row
            row.rankInfo = new FishingMetricScene(
                0f, 0f,
                10f,
                10f,
                bufferManager);
            row.rankInfo.y(0f);
            row.rankLabel.U(row.rankInfo);
            row.rankLabel.b = false;
            contentLayer.U(row.rankLabel);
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
    public final void onShowScreen(UtilityParameter.UtilityScreenType screen)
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

        rootEntity.b = true;

        background.b = true;

        footer.b = true;

        titleText.b = true;
        titleText.G0(rankType.getName());

        // Show the ticket counts of the rank type
        int[] ticketChart = rankType.getTicketChart();
        for (int i = 0; i < ticketChart.length; i++)
        {
            ((ed.a_2[]) ticketTable.ticketTexts)[i].G0("" + ticketChart[i]);
        }

        ((vc.b_2) positionIndicator.rect).E0(((vc.b_2) ticketTable.base).W);
        arrowSprites[0].setVisible(true);

        // Position marker left of the title, offset upward
        arrowSprites[0].k((800.0f - titleText.Y * titleText.z) / 2 - arrowSprites[0].S() - 10.0f, titleText.t - 5.0f);

        arrowSprites[1].setVisible(true);

        // Position marker right of the title, offset upward
        arrowSprites[1].k((titleText.Y * titleText.z + 800.0f) / 2 + 10.0f, titleText.t - 5.0f);

        // Check fetch status
        UtilityParameter instance = UtilityParameter.instance;
        if (instance.fishingRankUpdateStatus == Integer.MIN_VALUE)
        {
            // Still fetching: show the fetching message
            headerInfoText.b = true;
            headerInfoText.G0(GameHelper.getStringResource(R.string.fishing_rank_info_fetching_data));
            adjustCameraHeight(480.0f);

            // Polls every 0.1 seconds, repeating, until the pending fetch finishes.
            fetchTimer = new mc.b_2(0.1f, true, new DrataTiaCallback(this, 29));
            scene.c(fetchTimer);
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
        background.b = false;
        footer.b = false;

        // Move the content layer offscreen
        contentLayer.k(Integer.MIN_VALUE, Integer.MIN_VALUE);
        contentLayer.b = false;

        if (fetchTimer != null)
        {
            fetchTimer.k = false;
            fetchTimer = null;
        }

        if (refreshTimer != null)
        {
            refreshTimer.paused = true;
        }

        titleText.b = false;
        arrowSprites[0].setVisible(false);
        arrowSprites[1].setVisible(false);
        headerText.setVisible(false);
        headerInfoText.b = false;
        lastUpdatedText.b = false;
        for (FishRankRow row : entries)
        {
            // Touch areas are unregistered here and registered again in showRankData only for
            // visible rows, so hidden rows never take taps.
            scene.C0(row.rankInfo);
            row.rankLabel.b = false;
        }

        if (refreshTimer != null)
        {
            refreshTimer.paused = true;
        }
    }

    @Override
    public final void onUnloadScene()
    {
        // Every child is detached and disposed, then its reference is cleared; after this method
        // the screen cannot be shown again without onCreateScene.
        for (int i = 0; i < entries.length; i++)
        {
            entries[i].rankInfo.v();
            entries[i].rankInfo.a();
            entries[i].rankInfo = null;
            
            entries[i].dateText.v();
            entries[i].dateText.a();
            entries[i].dateText = null;
            
            entries[i].rowBackground.v();
            entries[i].rowBackground.a();
            entries[i].rowBackground = null;
            
            entries[i].nameText.v();
            entries[i].nameText.a();
            entries[i].nameText = null;
            
            entries[i].fishIcon.v();
            entries[i].fishIcon.a();
            entries[i].fishIcon = null;
            
            entries[i].rankText.v();
            entries[i].rankText.a();
            entries[i].rankText = null;
            
            entries[i].ribbonSprite.v();
            entries[i].ribbonSprite.a();
            entries[i].ribbonSprite = null;
            
            entries[i].medalSprite.v();
            entries[i].medalSprite.a();
            entries[i].medalSprite = null;
            
            for (sprite.Sprite sprite : entries[i].decorationSprites)
            {
                sprite.v();
                sprite.a();
            }
            entries[i].decorationSprites = null;
            entries[i].rankValueLabel.v();
            entries[i].rankValueLabel.a();
            entries[i].rankValueLabel = null;
            entries[i].rankLabel.v();
            entries[i].rankLabel.a();
            entries[i].rankLabel = null;
            entries[i] = null;
        }
        entries = null;

        lastUpdatedText.v();
        lastUpdatedText.a();
        lastUpdatedText = null;

        headerInfoText.v();
        headerInfoText.a();
        headerInfoText = null;

        headerText.v();
        headerText.a();
        headerText = null;

        // Ticket table unload
        BattleField battleField = ticketTable;
        vc.b_2 sprBase = (vc.b_2) battleField.base;
        sprite.Sprite[] arrayTier = (sprite.Sprite[]) battleField.tierSprites;
        ed.a_2[] arrayUp = (ed.a_2[]) battleField.ticketTexts;
        ed.a_2[] arrayDown = (ed.a_2[]) battleField.lowerTexts;
        ShadowedText[] arrayNum = (ShadowedText[]) battleField.numberTexts;
        sprite.Sprite[] arrayIco = (sprite.Sprite[]) battleField.iconSprites;
        sprite.Sprite[] arrayArb = (sprite.Sprite[]) battleField.barSprites;
        // The ticket table parts are released in reverse order of their arrays; the table object
        // itself only has its reference cleared.
        for (int j = arrayArb.length - 1; j >= 0; j--)
        {
            arrayArb[j].v();
            arrayArb[j].a();
            arrayArb[j] = null;
        }
        for (int j = arrayIco.length - 1; j >= 0; j--)
        {
            arrayIco[j].v();
            arrayIco[j].a();
            arrayIco[j] = null;
        }
        for (int j = arrayNum.length - 1; j >= 0; j--)
        {
            arrayNum[j].v();
            arrayNum[j].a();
            arrayNum[j] = null;
        }
        for (int j = arrayDown.length - 1; j >= 0; j--)
        {
            arrayDown[j].v();
            arrayDown[j].a();
            arrayDown[j] = null;
        }
        for (int j = arrayUp.length - 1; j >= 0; j--)
        {
            arrayUp[j].v();
            arrayUp[j].a();
            arrayUp[j] = null;
        }
        for (int j = arrayTier.length - 1; j >= 0; j--)
        {
            arrayTier[j].v();
            arrayTier[j].a();
            arrayTier[j] = null;
        }
        sprBase.v();
        sprBase.a();
        ticketTable = null;

        // Position indicator unload
        ActorStepCallback stepCallback = positionIndicator;
        
        ShadowedText label = (ShadowedText) stepCallback.label;
        label.v();
        label.a();

        sprite.Sprite marker = (sprite.Sprite) stepCallback.marker;
        marker.v();
        marker.a();

        sprite.Sprite arrow = (sprite.Sprite) stepCallback.arrow;
        arrow.v();
        arrow.a();

        ShadowedText text = (ShadowedText) stepCallback.text;
        text.v();
        text.a();

        vc.b_2 rect = (vc.b_2) stepCallback.rect;
        rect.v();
        rect.a();
        positionIndicator = null;

        for (int i2 = 0; i2 < arrowSprites.length; i2++)
        {
            arrowSprites[i2].v();
            arrowSprites[i2].a();
            arrowSprites[i2] = null;
        }
        arrowSprites = null;

        titleText.v();
        titleText.a();
        titleText = null;

        footer.v();
        footer.a();
        footer = null;

        {
            background.v();
            background.a();
            background = null;
        }

        {
            contentLayer.v();
            contentLayer.a();
            contentLayer = null;
        }

        rootEntity.v();
        rootEntity.a();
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
        contentLayer.k(0, 0);
        contentLayer.b = true;

        // Camera bounds cover the full content height scaled to the screen, so the scroll range
        // matches what is laid out.
        camera.V(
            0f,
            0f,
            CommonUtils.screenWidth,
            CommonUtils.screenScale * totalHeight);
        camera.p = true;
        camera.A(CommonUtils.screenWidth * 0.5f, CommonUtils.screenHeight * 0.5f);
        camera.l = null;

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

        scene.hud.scrolling = false;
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
            && !headerInfoText.a_3
            && headerInfoText.b)
        {
            headerInfoText.G0(String.format(
                GameHelper.getStringResource(R.string.fishing_rank_time_left),
                CommonUtils.formatTimeBetween(
                    expiryDate,
                    ServerTimeSync.currentServerTime(), true, true)));
        }

        if (lastUpdatedText != null
            && !lastUpdatedText.a_3
            && lastUpdatedText.b)
        {
            lastUpdatedText.G0(String.format(
                GameHelper.getStringResource(R.string.fishing_rank_last_updated),
                CommonUtils.formatTimeBetween(
                    ServerTimeSync.currentServerTime(),
                    QuestFlagManager.QuestFlagStringType.TIME_FishingRank_LastUpdate.getDateValue().withZoneSameInstant(ZoneId.systemDefault()),
                    true,
                    false)));
            // Right-aligned with a 26 pixel margin, and raised to end 4 pixels above the bottom of
            // the title arrows.
            lastUpdatedText.k(
                800.0f - lastUpdatedText.Y - 26,
                arrowSprites[0].t + arrowSprites[0].z() - lastUpdatedText.z() - 4);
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
        headerText.G0(String.format(
            GameHelper.getStringResource(R.string.fishing_rank_header2),
            headerData.getFishingRankCategoryType().getName(),
            headerData.getFishType().getName(false)));

        // Place the header info text below the header text
        headerInfoText.k(0, headerText.t + headerText.z() + 4);
        headerInfoText.b = true;

        updateTimeLeftText(expiryDate);

        // One timer is made per screen and reused; it still holds the first expiryDate, so a later
        // show only unpauses it.
        if (refreshTimer == null)
        {
            refreshTimer = new TextProvider(
                1,
                new PropCallback(4, this, expiryDate));
            scene.c(refreshTimer);
        }
        else
        {
            refreshTimer.paused = false;
        }
        lastUpdatedText.b = true;

        positionIndicator.showPosition(headerData.getPosition());

        // Integer.MIN_VALUE means the player was not found among the ranked rows.
        int restrictToPlayer = Integer.MIN_VALUE;
        float yVal = this.arrowSprites[0].t + this.arrowSprites[0].z() + 16;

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
                        entry.rankLabel.b = true;

                        entry.layoutRow(
                            yVal, 
                            16, 
                            new FishItem(headerData.getFishType(), Integer.MIN_VALUE),
                            null, true);
                    }
                    else
                    {
                        this.entries[i].rankLabel.b = false;
                    }
                }
                else
                {
                    this.entries[i].rankLabel.b = true;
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
                this.entries[i].rankLabel.b = false;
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
            this.entries[playerRank].rankLabel.b = true;

            // add to the list with no rank
            this.entries[playerRank].layoutRow(
                yVal, 
                16, 
                new FishItem( headerData.getFishType(), Integer.MIN_VALUE), 
                null,
                true);
            yVal += this.entries[(int)playerRank].rowHeight + 12;
        }

        // Reposition footer below the listings
        float footerY = 62 + yVal;
        footer.k(footer.s, footerY - footer.z());

        // Update the background height
        background.E0(footerY);

        adjustCameraHeight(yVal + 124);

        // Register the touch areas of the visible rows
        for (FishRankRow entry : entries)
        {
            if (entry.rankLabel.b == true)
            {
                scene.B0(entry.rankInfo);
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
        headerInfoText.k(0, arrowSprites[0].t + arrowSprites[0].z() + 32);
        headerInfoText.b = true;
        headerInfoText.G0(GameHelper.getStringResource(R.string.fishing_rank_info_no_data));
        adjustCameraHeight(480.0f);
    }
}
