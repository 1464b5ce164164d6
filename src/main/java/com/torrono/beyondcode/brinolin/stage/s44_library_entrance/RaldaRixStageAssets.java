/*
 * Describes and builds the library entrance stage: a fixed 8 by 11 tile grid, six texture atlases,
 * the sprites and interactable decorations drawn from them, a portal effect, a name label and ten
 * hot-spot regions. onLoad must run first, because onInput reads the texture regions it creates.
 * onInput then creates the actors that onEnter detaches and disposes, and onExit unloads the
 * atlases that onLoad loaded. Quest state in EventParameter decides which event onTick starts and
 * which layer getMapLayer returns, while runTransition needs the portal built by onInput to still
 * exist.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import android.opengl.GLES20;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import graphics.SpriteFactory;

import app.dialog.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import java.util.ArrayList;

import app.raldarix.RaldaRixDaytimeEvent;
import app.raldarix.RaldaRixQuest005Event;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.battle.effect.PortalEffect;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.Sprite;

import stage.StageBase;
import app.text.GameHelper;

import label.TextLabel;

import app.zalnoBex.DelayedCallback;

import factory.TextureAtlasFactory;

public class RaldaRixStageAssets extends StageAssetAbstract {

    // TileType 생성에 사용할 지형 정보
    public static final TileType[] tileTypes = {
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
    };

    // 아틀라스
    public TextureAtlas baseAtlas;
    public TextureAtlas walkwayAtlas;
    public TextureAtlas terraceAtlas;
    public TextureAtlas carpetAtlas;
    /**
     * These two are buildable atlases, packed by a builder in onLoad instead of receiving regions
     * at fixed offsets.
     */
    public BuildableBitmapTextureAtlas portalBaseAtlas;
    public BuildableBitmapTextureAtlas portalGateAtlas;

    // 텍스처
    public TextureRegion baseTexture;
    public TextureRegion terrace1Texture;
    public TextureRegion terrace2Texture;
    public TextureRegion terrace3Texture;
    public TextureRegion deskTexture;
    public TextureRegion benchLeftTexture;
    public TextureRegion benchRightTexture;
    public TextureRegion carpetTexture;
    public TextureRegion windowLightTexture;
    public TextureRegion walkwayTexture;
    /**
     * Tiled regions, cut in onLoad into 3 by 2 frames for the base and 6 by 2 frames for the gate.
     */
    public TiledTextureRegion portalBaseTexture;
    public TiledTextureRegion portalGateTexture;

    // 액터
    public Sprite baseSprite;
    public Sprite walkwaySprite;
    /**
     * Four lights: the lower pair as drawn and the upper pair mirrored, kept on the scene front
     * layer rather than under baseSprite.
     */
    public Sprite[] windowLightSprites;
    public Sprite[] carpetSprites;
    /**
     * Eight actors: three terraces, one desk, and left and right benches at two heights each.
     */
    public InteractableActor[] decorations;
    public PortalEffect portal;
    public TextLabel nameLabel;

    @Override
    public final TileType getTileType(int column, int row) {
        // Reads the grid row by row with 8 tiles per row, matching getWidth2. For example, column
        // 1, row 2 gives index 17, the first DIRTFLOOR, while column 0 of any row is UNUSED; only
        // rows 2 to 9 and columns 1 to 6 are floor. No bounds check is made, so a column of 8
        // reads column 0 of the next row, and any index past 87 throws.
        return tileTypes[(row * 8) + column];
    }

    @Override
    public final int getWidth2() {
        // Must stay equal to the row stride of 8 used in getTileType.
        return 8;
    }

    @Override
    public final int getHeight2() {
        // Eleven rows times 8 columns gives the 88 entries of tileTypes.
        return 11;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final Color getTintColor() {
        return shadowColor;
    }

    @Override
    public final void onInput(SceneContext context) {
        ArrayList<NullHotSpot> hotSpots = scene.hotSpots;

        // 베이스
        baseSprite = new Sprite(0, 0, baseTexture, context);
        // The base is scaled from its top-left corner rather than its middle, so its origin stays
        // at 0,0 while it doubles in size.
        baseSprite.setScaleCenter(0, 0);
        baseSprite.setScale(2);
        scene.rootEntity.attachChild(baseSprite);

        // 장식 - 카펫
        carpetSprites = new Sprite[2];
        // Both carpets share one texture and one height, 181 apart horizontally, and are children
        // of baseSprite, so their positions are relative to it.
        carpetSprites[0] = new Sprite(85, 137, carpetTexture, context);
        carpetSprites[1] = new Sprite(266, 137, carpetTexture, context);
        for (Sprite sprite : carpetSprites) {
            // The tint is the dungeon's element colour as read when the stage is built.
            sprite.setColor(DungeonParameter.instance.getElementColor());
            baseSprite.attachChild(sprite);
        }

        // 장식 - 외부 통행로
        walkwaySprite = new Sprite(161, 413, walkwayTexture, context);
        // The walkway is half transparent, uses source-alpha blending and starts hidden.
        walkwaySprite.setAlpha(0.5f);
        walkwaySprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        walkwaySprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        walkwaySprite.visible = false;
        baseSprite.attachChild(walkwaySprite);

        // 장식 - 빛
        windowLightSprites = new Sprite[4];
        // Lights at y 828 form the lower pair and those at y 256 the upper pair; the upper two are
        // flipped horizontally, and the left and right of each pair are 456 apart.
        windowLightSprites[0] = new Sprite(124, 828, windowLightTexture, context);
        windowLightSprites[1] = new Sprite(580, 828, windowLightTexture, context);
        windowLightSprites[2] = new Sprite(124, 256, windowLightTexture, context);
        windowLightSprites[2].setFlippedHorizontal(true);
        windowLightSprites[3] = new Sprite(580, 256, windowLightTexture, context);
        windowLightSprites[3].setFlippedHorizontal(true);
        for (Sprite sprite : windowLightSprites) {
            // Each light gets alpha blending, a scale of 2 from its corner like the base, a move
            // sequence via runMoveSequence, and a place on scene.frontLayer instead of under
            // baseSprite.
            sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2);
            runMoveSequence(sprite, 0.5f, 0.05f);
            scene.frontLayer.attachChild(sprite);
        }

        // 포탈
        portal = new PortalEffect(320, 268, true, portalBaseTexture, portalGateTexture, context);

        // 장식 - 테라스
        decorations = new InteractableActor[8];
        // The terraces share one row at y 356 and the desk sits alone at y 626. The benches stand
        // in pairs at y 664 and 848, left at x 68 and right at x 660, and the last two constructor
        // values are the same within each kind of piece.
        decorations[0] = new InteractableActor(64, 356, terrace1Texture, context, 0, 12);
        decorations[1] = new InteractableActor(244, 356, terrace2Texture, context, 0, 12);
        decorations[2] = new InteractableActor(606, 356, terrace3Texture, context, 0, 12);
        decorations[3] = new InteractableActor(262, 626, deskTexture, context, 0, 30);
        decorations[4] = new InteractableActor(68, 664, benchLeftTexture, context, -10, 95);
        decorations[5] = new InteractableActor(68, 848, benchLeftTexture, context, -10, 95);
        decorations[6] = new InteractableActor(660, 664, benchRightTexture, context, -10, 95);
        decorations[7] = new InteractableActor(660, 848, benchRightTexture, context, -10, 95);
        for (InteractableActor actor : decorations) {
            // Each decoration is doubled in size and registered through addEntity rather than
            // attached to baseSprite.
            actor.setScale(2);
            addEntity(actor);
        }

        // 장소 이름
        nameLabel = new TextLabel(82, 234, CommonAssets.getFont(CommonFontType.FONT_MENU),
                GameHelper.getStringResource(R.string.name_display_library_entrance),
                new DelayedCallback(AutoWrap.WORDS, 240, HorizontalAlign.CENTER), context);
        // The channels 61, 73 and 92 are divided by 255 to reach the 0 to 1 range Color takes;
        // onUpdateColor is called after this in-place change to the color field.
        nameLabel.color.set(new Color(61f / 255f, 73f / 255f, 92f / 255f));
        nameLabel.onUpdateColor();
        // The label text comes from a string resource, is wrapped by words at 240 and centred, and
        // is then drawn at 0.9 scale from its top-left corner as a child of baseSprite.
        nameLabel.setScaleCenter(0, 0);
        nameLabel.setScale(0.9f);
        baseSprite.attachChild(nameLabel);

        // 히트 스팟
        entities.add(new NullHotSpot(0, 0, 248, 260));
        // Ten NullHotSpot regions are added to entities; three of them take 3000 as their third
        // value, far larger than any other coordinate in this stage.
        entities.add(new NullHotSpot(0, 0, 3000, 224));
        entities.add(new NullHotSpot(522, 0, 3000, 260));
        entities.add(new NullHotSpot(0, 440, 160, 160));
        entities.add(new NullHotSpot(144, 440, 16, 200));
        entities.add(new NullHotSpot(244, 440, 16, 200));
        entities.add(new NullHotSpot(256, 440, 252, 252));
        entities.add(new NullHotSpot(504, 440, 16, 200));
        entities.add(new NullHotSpot(608, 440, 16, 200));
        entities.add(new NullHotSpot(608, 440, 3000, 160));
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
        // baseTexture
        baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 528, TextureOptions.NEAREST);
        // Each fixed atlas follows the same order: create it at a set size, cut regions at given
        // offsets, then load. Regions must fit inside the atlas without overlapping, so a resized
        // image needs its offsets and the atlas size changed together.
        baseTexture = SpriteFactory.createRegion(baseAtlas, resourceLoader, "stage/library_entrance/base.png", 0, 0);
        baseAtlas.load();

        // walkwayTexture, windowLightTexture
        walkwayAtlas = TextureAtlasFactory.createAtlas(engine, 108, 87, TextureOptions.NEAREST);
        walkwayTexture = SpriteFactory.createRegion(walkwayAtlas, resourceLoader, "stage/library_entrance/library_walkway.png", 0, 0);
        // The walkway starts at x 0 and the window light at x 73, so in the 108-wide atlas the
        // walkway may be at most 73 pixels wide and the light at most 35.
        windowLightTexture = SpriteFactory.createRegion(walkwayAtlas, resourceLoader, "stage/library_entrance/library_window_light.png", 73, 0);
        walkwayAtlas.load();

        // terrace1, 2, 3, desk, bench_left, bench_right Texture
        terraceAtlas = TextureAtlasFactory.createAtlas(engine, 240, 106, TextureOptions.NEAREST);
        terrace1Texture = SpriteFactory.createRegion(terraceAtlas, resourceLoader, "stage/library_entrance/library_terrace_1.png", 0, 0);
        // The top row sits at y 0, with terraces at x 0, 49 and 190, leaving them 49, 141 and 50
        // pixels of width. The second row starts at y 44, so terraces may be at most 44 pixels
        // tall.
        terrace2Texture = SpriteFactory.createRegion(terraceAtlas, resourceLoader, "stage/library_entrance/library_terrace_2.png", 49, 0);
        terrace3Texture = SpriteFactory.createRegion(terraceAtlas, resourceLoader, "stage/library_entrance/library_terrace_3.png", 190, 0);
        deskTexture = SpriteFactory.createRegion(terraceAtlas, resourceLoader, "stage/library_entrance/library_desk.png", 0, 44);
        // In the lower row the desk has up to 123 pixels of the 240 width, the left bench 21 and
        // the right bench 96.
        benchLeftTexture = SpriteFactory.createRegion(terraceAtlas, resourceLoader, "stage/library_entrance/library_bench_left.png", 123, 44);
        benchRightTexture = SpriteFactory.createRegion(terraceAtlas, resourceLoader, "stage/library_entrance/library_bench_right.png", 144, 44);
        terraceAtlas.load();

        // carpetTexture
        carpetAtlas = TextureAtlasFactory.createAtlas(engine, 32, 282, TextureOptions.NEAREST);
        carpetTexture = SpriteFactory.createRegion(carpetAtlas, resourceLoader, "stage/library_entrance/library_carpet.png", 0, 0);
        carpetAtlas.load();

        // 포탈 베이스 텍스처
        portalBaseAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 390, 132, TextureOptions.NEAREST);
        // The base image is cut into 3 columns by 2 rows of frames and packed by
        // BlackPawnTextureAtlasBuilder with zero spacing; build has to succeed before load.
        portalBaseTexture = SpriteFactory.createTiledRegion(portalBaseAtlas, resourceLoader, "dungeon/library/tileset/portal_base.png", 3, 2);
        try {
            portalBaseAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            portalBaseAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // A builder failure is only logged: load is skipped for this atlas, yet onLoad goes on
            // to the gate atlas.
            ErrorLogger.log(e);
        }

        // 포탈 게이트 텍스처
        portalGateAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 780, 252, TextureOptions.NEAREST);
        // The gate has twice the base's frame columns, 6 by 2, in an atlas twice as wide, 780
        // against 390.
        portalGateTexture = SpriteFactory.createTiledRegion(portalGateAtlas, resourceLoader, "dungeon/library/tileset/portal_gate.png", 6, 2);
        try {
            portalGateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            portalGateAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The gate atlas is handled like the base: a failed build leaves it unloaded and is
            // only logged.
            ErrorLogger.log(e);
        }
    }

    /**
     * Quest checks come first and win over id. With quest 3 active at status 34 the quest event
     * starts whatever id is, and quest 101 at status 1 is tested only when that fails. Only when
     * neither holds does id choose, 0 and 1 each mapping to one event and any other id starting
     * nothing.
     */
    @Override
    public final void onTick(int id) {
        // 퀘스트 3 진행 중이고 상태가 34이면 이벤트 시작
        if (EventParameter.instance.questStatusList.get(3).isActive() && EventParameter.instance.questStatusList.get(3).getStatus() == 34) {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);

            // 퀘스트 101 진행 중이고 상태가 1이면 이벤트 시작
        } else if (EventParameter.instance.questStatusList.get(101).isActive() && EventParameter.instance.questStatusList.get(101).getStatus() == 1) {
            GameContext.instance.startEvent(1, EventQuest00404.class.getName(), null);

        } else {

            // 조건없이 실행
            if (id == 0) {
                GameContext.instance.startEvent(1, Event4401B.class.getName(), null);

                // 조건없이 실행
            } else if (id == 1) {
                GameContext.instance.startEvent(1, Event4402B.class.getName(), null);
            }
        }
    }

    /**
     * Quest 4 is tested before quest 3, so when both are active the quest-005 layer is returned;
     * with neither active, a StageHotSpots built with 22 is the default. Each call creates a new
     * object.
     */
    @Override
    public final StageBase getMapLayer() {
        // 퀘스트 4 진행 중
        if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new RaldaRixQuest005Event();
        }

        // 퀘스트 3 진행 중
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new RaldaRixDaytimeEvent();
        }

        return new StageHotSpots(22);
    }

    /**
     * Nothing in this stage reacts to a change of time slot.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {

    }

    /**
     * Disposes every actor created by onInput, detaching each from its parent first and then
     * setting its reference and array to null. Children of baseSprite (label, walkway, carpets) go
     * before baseSprite itself. Every field is dereferenced without a null check, so onInput must
     * have run since the last such teardown.
     */
    @Override
    public final void onEnter() {
        // 장소 이름
        nameLabel.detachSelf();
        nameLabel.dispose();
        nameLabel = null;

        // 장식 - 테라스
        for (int i = 0; i < decorations.length; i++) {
            decorations[i].detachSelf();
            decorations[i].dispose();
            decorations[i] = null;
        }
        decorations = null;

        // 장식 - 빛
        for (int i = 0; i < windowLightSprites.length; i++) {
            windowLightSprites[i].detachSelf();
            windowLightSprites[i].dispose();
            windowLightSprites[i] = null;
        }
        windowLightSprites = null;

        // 포탈
        portal.clearSprites();
        portal = null;

        // 장식 - 외부 통행로
        walkwaySprite.detachSelf();
        walkwaySprite.dispose();
        walkwaySprite = null;

        // 장식 - 카펫
        for (int i = 0; i < carpetSprites.length; i++) {
            carpetSprites[i].detachSelf();
            carpetSprites[i].dispose();
            carpetSprites[i] = null;
        }
        carpetSprites = null;

        // 베이스
        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
    }

    /**
     * Unloads all six atlases from onLoad and drops them, while the texture regions cut from them
     * stay in their fields. onLoad must have run first, or the first unload throws on null.
     */
    @Override
    public final void onExit() {
        // 베이스
        baseAtlas.unload();
        baseAtlas = null;

        // 외부 통행로, 빛
        walkwayAtlas.unload();
        walkwayAtlas = null;

        // 테라스
        terraceAtlas.unload();
        terraceAtlas = null;

        // 카펫
        carpetAtlas.unload();
        carpetAtlas = null;

        // 포탈
        portalBaseAtlas.unload();
        portalBaseAtlas = null;

        // 포탈
        portalGateAtlas.unload();
        portalGateAtlas = null;
    }

    /**
     * Closing the portal gate is the whole transition, with listener passed through unchanged;
     * portal must still exist, so this belongs between onInput and onEnter.
     */
    @Override
    public final void runTransition(final ActionListener listener) {
        portal.closeGate(listener);
    }

    /**
     * The GameContext is handed straight to StageAssetAbstract.
     */
    public RaldaRixStageAssets(GameContext stage) {
        super(stage);
    }
}
