/*
 * Stage assets for the desert house interior, which has two layouts chosen by
 * StageParameter.stageEntryPoint through getStageVariant. onLoad creates and loads the atlases and
 * regions. onInput builds sprites, interactable furniture and wall colliders from them. onEnter
 * detaches and disposes those sprites, and onExit unloads the atlases. onInput needs the regions
 * from onLoad, and onEnter needs the sprites from onInput. onTick starts the door or quest events,
 * getMapLayer picks the map from quest state, and TILE_TYPES describes a 9 by 8 tile grid.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import factory.TextureAtlasFactory;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import app.lordenia.stage.LordeNiaQuest501Stage;
import app.lordenia.stage.LordeNiaStage;

import graphics.SpriteFactory;

import game.GameContext;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.ArrayList;

import logging.ErrorLogger;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import sprite.Sprite;

import stage.StageBase;
import options.TextureOptions;

import app.dialog.StageHotSpots;

import app.event.GameUtils;

public class LordeNiaStageAssets extends StageAssetAbstract
{
    /**
     * There are 72 entries in row-major order, 9 columns by 8 rows. Only rows 3 to 6, columns 1 to
     * 7, are DIRTFLOOR; the outer ring is UNUSED.
     */
    public static final TileType[] TILE_TYPES = new TileType[] {
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
    };

    /**
     * onLoad fills these atlases and onExit clears them. bedAtlas is set only for variant 1, and
     * tableAtlas and decorAtlas only for variants 0 and 1.
     */
    public TextureAtlas baseAtlas;
    public TextureAtlas skinAtlas;
    public TextureAtlas tableAtlas;
    public TextureAtlas bedAtlas;
    public BuildableBitmapTextureAtlas chairAtlas;
    public TextureAtlas decorAtlas;
    public TextureAtlas entryAtlas;

    /**
     * These regions point into the atlases above. entryRegion and both window regions share
     * entryAtlas.
     */
    public TextureRegion baseRegion;
    public TextureRegion skinRegion;
    public TextureRegion tableRegion;
    public TextureRegion bedRegion;
    public TiledTextureRegion chairRegion;
    public TextureRegion decorRegion;
    public TextureRegion entryRegion;
    public TextureRegion tavernWindowRegion;
    public TextureRegion houseWindowRegion;

    // 인스턴스 변수
    public Sprite houseSprite; // 집 스프라이트
    public Sprite skinSprite;  // 집 피부 스프라이트
    public InteractableActor tableSprite;  // 테이블 스프라이트
    public InteractableActor bedSprite;    // 침대 스프라이트
    public InteractableActor decorSprite;  // 장식품 스프라이트
    public Sprite doorSprite;  // 문 스프라이트
    public Sprite[] lampSprites;   // 집 창문 스프라이트 (밤에 색 변경)
    public Sprite[] windowSprites; // 창문 빛 스프라이트
    public ShelfHotSpot[] chairSprites;    // 의자 스프라이트

    /**
     * A translucent rectangle over the doorway, hidden at first. Event3801A and Event3801B switch
     * its visible flag during the door events, and onEnter disposes it.
     */
    public RectangleSprite doorSensor;

    public LordeNiaStageAssets(final GameContext context)
    {
        super(context);
    }

    @Override
    public final void onTick(final int targetIndex)
    {
        // The quest 97 check comes first and returns early. When its progress is 5, no door event
        // starts, whatever the targetIndex.
        if(EventParameter.instance.questStatusList.get(97).getProgress() == 5)
        {
            GameContext.instance.startEvent(1, EventQuest00402.class.getName(), null);
            return;
        }

        // targetIndex 0 passes "houseA", so Event3801B places the walker at the left doorway (x
        // 24). Index 1 passes "houseB", the right doorway (x 780). Any other index starts nothing.
        if (targetIndex == 0)
            GameContext.instance.startEvent(1, Event3801B.class.getName(), "houseA");
        else if (targetIndex == 1)
            GameContext.instance.startEvent(1, Event3801B.class.getName(), "houseB");
    }

    @Override
    public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader)
    {
        // The variant is read once, so every switch in this method uses the same layout.
        final int variant = this.getStageVariant();

        // 기본 에셋
        this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 432, 336, TextureOptions.FILTERED);
        this.baseRegion = SpriteFactory.createRegion(this.baseAtlas, resourceLoader, "stage/desert_house/base.png", 0, 0);
        this.baseAtlas.load();

        // 피부
        this.skinAtlas = TextureAtlasFactory.createAtlas(engine, 336, 336, TextureOptions.NEAREST);
        // Variant 0 uses skin 1 and variant 1 uses skin 2. For any other variant skinRegion is not
        // assigned, but the atlas is still loaded.
        switch(variant)
        {
            case 0:
                this.skinRegion = SpriteFactory.createRegion(this.skinAtlas, resourceLoader, "stage/desert_house/desert_house_skin_1.png", 0, 0);
                break;
            case 1:
                this.skinRegion = SpriteFactory.createRegion(this.skinAtlas, resourceLoader, "stage/desert_house/desert_house_skin_2.png", 0, 0);
                break;
        }
        this.skinAtlas.load();

        // 테이블
        switch(variant)
        {
            case 0:
                this.tableAtlas = TextureAtlasFactory.createAtlas(engine, 72, 77, TextureOptions.NEAREST);
                this.tableRegion = SpriteFactory.createRegion(this.tableAtlas, resourceLoader, "stage/cottage/cottage_table_2.png", 0, 0);
                break;
            case 1:
                this.tableAtlas = TextureAtlasFactory.createAtlas(engine, 62, 77, TextureOptions.NEAREST);
                this.tableRegion = SpriteFactory.createRegion(this.tableAtlas, resourceLoader, "stage/desert_house/desert_house_table_2.png", 0, 0);
                break;
        }

        // tableAtlas is created only inside the two switch branches, so it is checked for null
        // before loading.
        if(this.tableAtlas != null)
            this.tableAtlas.load();

        // 침대
        if(variant == 1)
        {
            this.bedAtlas = TextureAtlasFactory.createAtlas(engine, 46, 106, TextureOptions.NEAREST);
            this.bedRegion = SpriteFactory.createRegion(this.bedAtlas, resourceLoader, "stage/desert_house/desert_house_bed_2.png", 0, 0);
            this.bedAtlas.load();
        }

        // 의자
        this.chairAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 136, 66, TextureOptions.FILTERED);
        this.chairRegion = SpriteFactory.createTiledRegion(this.chairAtlas, resourceLoader, "stage/home/dinerchair_alchemist.png", 4, 1);
        try
        {
            this.chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.chairAtlas.load();
        }
        catch (TextureAtlasBuilderException e)
        {
            // If the build fails, the exception is logged and loading goes on. chairAtlas.load is
            // skipped because it comes after build inside the try.
            ErrorLogger.log(e);
        }

        // 장식품
        switch(variant)
        {
            case 0:
                this.decorAtlas = TextureAtlasFactory.createAtlas(engine, 51, 30, TextureOptions.NEAREST);
                this.decorRegion = SpriteFactory.createRegion(this.decorAtlas, resourceLoader, "stage/desert_house/desert_house_decor_1.png", 0, 0);
                break;
            case 1:
                this.decorAtlas = TextureAtlasFactory.createAtlas(engine, 23, 37, TextureOptions.NEAREST);
                this.decorRegion = SpriteFactory.createRegion(this.decorAtlas, resourceLoader, "stage/desert_house/desert_house_decor_2.png", 0, 0);
                break;
        }

        if(this.decorAtlas != null)
            this.decorAtlas.load();

        // 입구
        this.entryAtlas = TextureAtlasFactory.createAtlas(engine, 21, 88, TextureOptions.FILTERED);
        this.entryRegion = SpriteFactory.createRegion(this.entryAtlas, resourceLoader, "stage/desert_house/desert_house_entry.png", 0, 0);
        this.tavernWindowRegion = SpriteFactory.createRegion(this.entryAtlas, resourceLoader, "stage/desert_tavern/desert_window_1.png", 0, 55);
        this.houseWindowRegion = SpriteFactory.createRegion(this.entryAtlas, resourceLoader, "stage/desert_house/desert_house_window.png", 0, 73);
        this.entryAtlas.load();
    }

    @Override
    public final void onInput(final SceneContext sceneContext)
    {
        final int variant = this.getStageVariant();

        // 하우스 메인 레이어
        this.houseSprite = new Sprite(0, 0, this.baseRegion, sceneContext);
        // The house is scaled about its top-left corner. Children attached to houseSprite (door,
        // sensor, lamps, skin) use its unscaled coordinates and are doubled with it.
        this.houseSprite.setScaleCenter(0.0f, 0.0f);
        this.houseSprite.setScale(2.0f);
        this.context.backgroundLayer.attachChild(this.houseSprite);

        switch(variant)
        {
            // Variant 0 puts the door on the left at x 54, flipped, with its sensor at (80, 201).
            // Variant 1 puts it at x 370, not flipped, with the sensor at (321, 201). Both sensors
            // are 49 by 44.
            case 0:
                // 문
                this.doorSprite = new Sprite(54, 196, this.entryRegion, sceneContext);
                this.doorSprite.setFlippedHorizontal(true);

                // 문 센서
                this.doorSensor = new RectangleSprite(80, 201, 49, 44, sceneContext);
                break;

            case 1:
                // 문
                this.doorSprite = new Sprite(370, 196, this.entryRegion, sceneContext);

                // 문 센서
                this.doorSensor = new RectangleSprite(321, 201, 49, 44, sceneContext);
                break;
        }

        this.houseSprite.attachChild(this.doorSprite);

        // The sensor uses the same 770/771 blend pair and 0.2 alpha as the window overlays below.
        // It stays hidden until a door event shows it.
        this.doorSensor.blendFunctionSource = 770;
        this.doorSensor.blendFunctionDestination = 771;

        this.doorSensor.setAlpha(0.2f);
        this.doorSensor.visible = false;
        this.houseSprite.attachChild(this.doorSensor);

        // 집 창문
        this.lampSprites = new Sprite[2];
        // Both lamps use houseWindowRegion. onTimeSlotChanged recolours them by time of day.
        this.lampSprites[0] = new Sprite(139, 98, this.houseWindowRegion, sceneContext);
        this.lampSprites[1] = new Sprite(283, 99, this.houseWindowRegion, sceneContext);
        for(final Sprite s : this.lampSprites)
            this.houseSprite.attachChild(s);

        // 하우스 피부
        this.skinSprite = new Sprite(48, 0, this.skinRegion, sceneContext);
        this.houseSprite.attachChild(this.skinSprite);

        // 충돌 영역 목록
        final ArrayList sensorList = this.context.entities;

        switch(variant)
        {
            case 0:
                // 테이블
                this.tableSprite = new InteractableActor(300, 380, this.tableRegion, sceneContext, 0.0f,
                        GameUtils.scaledMinusOffset(this.tableRegion, 2.0f, 30.0f));
                this.tableSprite.setScale(2.0f);
                this.addEntity(this.tableSprite);

                // 의자 스프라이트
                this.chairSprites = new ShelfHotSpot[4];
                this.chairSprites[0] = new ShelfHotSpot(262, 384, this.chairRegion, sceneContext, 0.0f, 12.0f);
                this.chairSprites[1] = new ShelfHotSpot(256, 454, this.chairRegion, sceneContext, 0.0f, 12.0f);
                this.chairSprites[2] = new ShelfHotSpot(446, 384, this.chairRegion, sceneContext, 0.0f, 12.0f);
                this.chairSprites[3] = new ShelfHotSpot(450, 454, this.chairRegion, sceneContext, 0.0f, 12.0f);

                for(int i = 0; i < this.chairSprites.length; ++i)
                {
                    final ShelfHotSpot chair = this.chairSprites[i];

                    // Chairs 0 and 1 (x 262 and 256) stand left of the table at x 300 and get
                    // variant 3. Chairs 2 and 3 (x 446 and 450) stand to its right and get variant
                    // 2.
                    if(i < 2)
                        chair.variant = 3;
                    else
                        chair.variant = 2;

                    this.addEntity(chair);
                }

                // 장식품
                this.decorSprite = new InteractableActor(610, 552, this.decorRegion, sceneContext, 0.0f, 16.0f);
                this.decorSprite.setScale(2.0f);
                this.addEntity(this.decorSprite);

                // 벽 콜라이더
                sensorList.add(new NullHotSpot(0, 0, 3000, 306));
                sensorList.add(new NullHotSpot(484, 0, 84, 464));
                sensorList.add(new NullHotSpot(544, 0, 3000, 366));

                GameUtils.addRectToList(680, 0, 3000, 3000, sensorList);
                break;

            case 1:
                // 테이블
                this.tableSprite = new InteractableActor(370, 420, this.tableRegion, sceneContext, 0.0f,
                        GameUtils.scaledMinusOffset(this.tableRegion, 2.0f, 30.0f));
                this.tableSprite.setScale(2.0f);
                this.addEntity(this.tableSprite);

                // 의자 스프라이트
                this.chairSprites = new ShelfHotSpot[2];
                this.chairSprites[0] = new ShelfHotSpot(332, 454, this.chairRegion, sceneContext, 0.0f, 12.0f);
                // Same rule as variant 0: the chair at x 332, left of the table at 370, gets
                // variant 3, and the one at 494 gets variant 2.
                this.chairSprites[0].variant = 3;
                this.chairSprites[1] = new ShelfHotSpot(494, 454, this.chairRegion, sceneContext, 0.0f, 12.0f);
                this.chairSprites[1].variant = 2;
                for(final ShelfHotSpot s : this.chairSprites)
                {
                    this.addEntity(s);
                }

                // 침대
                this.bedSprite = new InteractableActor(152, 372, this.bedRegion, sceneContext, 0.0f,
                        GameUtils.scaledMinusOffset(this.bedRegion, 2.0f, 30.0f));
                this.bedSprite.setScale(2.0f);
                this.addEntity(this.bedSprite);

                // 장식품
                this.decorSprite = new InteractableActor(694, 466, this.decorRegion, sceneContext, 0.0f, 12.0f);
                this.decorSprite.setScale(2.0f);
                this.addEntity(this.decorSprite);

                // 벽 콜라이더
                sensorList.add(new NullHotSpot(0, 0, 3000, 312));
                sensorList.add(new NullHotSpot(672, 0, 3000, 400));

                GameUtils.addRectToList(704, 500, 3000, 3000, sensorList);

                break;
        }

        // 창문
        this.windowSprites = new Sprite[4];
        this.windowSprites[0] = new Sprite(278, 360, this.tavernWindowRegion, sceneContext);
        this.windowSprites[0].setFlippedVertical(true);
        this.windowSprites[1] = new Sprite(566, 360, this.tavernWindowRegion, sceneContext);
        this.windowSprites[1].setFlippedVertical(true);
        this.windowSprites[2] = new Sprite(278, 504, this.tavernWindowRegion, sceneContext);
        this.windowSprites[3] = new Sprite(566, 504, this.tavernWindowRegion, sceneContext);

        for(final Sprite s : this.windowSprites)
        {
            s.setScaleCenter(0.0f, 0.0f);
            s.setScale(2.0f);
            s.setBlendFunction(770, 771);
            s.setAlpha(0.2f);

            // Each window starts its move sequence before it is attached to the overlay.
            this.runMoveSequence(s, 0.5f, 0.05f);
            this.context.overlayLayer.attachChild(s);
        }

        // 벽 콜라이더
        sensorList.add(new NullHotSpot(0, 0, 164, 3000));
        sensorList.add(new NullHotSpot(728, 0, 3000, 3000));

        GameUtils.addRectToList(0, 620, 3000, 3000, sensorList);
    }

    /**
     * Entry point 0 gives variant 0 and entry point 1 gives variant 1. Anything else gives
     * Integer.MIN_VALUE, which matches no case in onLoad or onInput.
     */
    public final int getStageVariant()
    {
        final int entryPoint = StageParameter.instance.stageEntryPoint;

        switch(entryPoint)
        {
            case 0: return 0;
            case 1: return 1;
            default: return Integer.MIN_VALUE;
        }
    }

    @Override
    public final void onEnter()
    {
        // 센서 메모리 해제
        this.doorSensor.detachSelf();
        this.doorSensor.dispose();
        this.doorSensor = null;

        // The children of houseSprite are detached and disposed one at a time, before houseSprite
        // itself at the end.
        for(int i = 0; i < this.lampSprites.length; ++i)
        {
            this.lampSprites[i].detachSelf();
            this.lampSprites[i].dispose();
            this.lampSprites[i] = null;
        }

        this.lampSprites = null;

        // 창문 메모리 해제
        for(int i = 0; i < this.windowSprites.length; ++i)
        {
            this.windowSprites[i].detachSelf();
            this.windowSprites[i].dispose();
            this.windowSprites[i] = null;
        }

        this.windowSprites = null;

        // 장식품 메모리 해제
        if(this.decorSprite != null)
        {
            this.decorSprite.detachSelf();
            this.decorSprite.dispose();
            this.decorSprite = null;
        }

        // 침대 메모리 해제
        if(this.bedSprite != null)
        {
            this.bedSprite.detachSelf();
            this.bedSprite.dispose();
            this.bedSprite = null;
        }

        // 의자 메모리 해제
        if(this.chairSprites != null)
        {
            for(int i = 0; i < this.chairSprites.length; ++i)
            {
                this.chairSprites[i].detachSelf();
                this.chairSprites[i].dispose();
                this.chairSprites[i] = null;
            }

            this.chairSprites = null;
        }

        // 테이블 메모리 해제
        this.tableSprite.detachSelf();
        this.tableSprite.dispose();
        this.tableSprite = null;

        // 문 메모리 해제
        this.doorSprite.detachSelf();
        this.doorSprite.dispose();
        this.doorSprite = null;

        // 피부 메모리 해제
        this.skinSprite.detachSelf();
        this.skinSprite.dispose();
        this.skinSprite = null;

        // 집 메모리 해제
        this.houseSprite.detachSelf();
        this.houseSprite.dispose();
        this.houseSprite = null;
    }

    @Override
    public final void onExit()
    {
        // Each atlas is unloaded and its reference dropped. The bed and decor atlases can be null
        // depending on the variant, so they are checked first.
        this.baseAtlas.unload(); this.baseAtlas = null;
        this.entryAtlas.unload(); this.entryAtlas = null;
        this.skinAtlas.unload(); this.skinAtlas = null;
        this.tableAtlas.unload(); this.tableAtlas = null;
        this.chairAtlas.unload(); this.chairAtlas = null;

        if(this.bedAtlas != null)
        {
            this.bedAtlas.unload();
            this.bedAtlas = null;
        }

        if(this.decorAtlas != null)
        {
            this.decorAtlas.unload();
            this.decorAtlas = null;
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot)
    {
        // 밤에는 창문 색을 바꿉니다.
        if(timeSlot == TimeSlot.NIGHT)
            for(final Sprite s : this.lampSprites)
                s.setColor(StageAssetAbstract.blendColor);
        else
            for(final Sprite s : this.lampSprites)
                s.setColor(Color.a);
    }

    @Override
    public final StageBase getMapLayer()
    {
        // Quest 3 is checked before quest 4, so if both are active LordeNiaStage wins. If neither
        // is active, a StageHotSpots map built with 7 is returned.
        if(EventParameter.instance.questStatusList.get(3).isActive())
            return new LordeNiaStage();
        else if(EventParameter.instance.questStatusList.get(4).isActive())
            return new LordeNiaQuest501Stage();

        final StageHotSpots tmxTiles = new StageHotSpots(7);

        return tmxTiles;
    }

    @Override
    public final int getWidth2()
    {
        return 9;
    }

    @Override
    public final int getHeight2()
    {
        return 8;
    }

    @Override
    public final Color getTintColor()
    {
        return StageAssetAbstract.shadowColor;
    }

    @Override
    public final boolean isDarkStage()
    {
        return true;
    }

    @Override
    public final TileType getTileType(int x, int y)
    {
        // The index is row-major with width 9. For example, x 1, y 3 gives 3*9+1 = 28, which is
        // DIRTFLOOR. There is no bounds check: x of 9 or more reads into the next row, and an
        // index past 71 throws ArrayIndexOutOfBoundsException.
        return TILE_TYPES[y * this.getWidth2() + x];
    }
}
