/*
 * Holds the sprites, textures and layers of a fishing stage and recolours them for the current
 * weather and time of day. applyLighting picks the time-of-day frame, tints every sprite group,
 * sets the night overlay at night, and finally recolours the fishing rod. The rod type is
 * remembered by applyRodColors, so each later applyLighting call repaints the same rod. All sprite
 * fields and arrays must be loaded before lighting is applied.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.fishing.FishingRodType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import org.andengine.util.color.Color;

public final class StageLighting {
    // region Constants
    public final static Color NIGHT_TINT_COLOR = new Color(0.4117647f, 0.37254903f, 0.7254902f); // #695FB9
    /**
     * Two of CommonUtils.unitSize.
     */
    public final static float FLASHLIGHT_SIZE = 2 * CommonUtils.unitSize;
    // endregion

    // region Fields
    public NightOverlay nightOverlay;
    public atlas.BuildableBitmapTextureAtlas bobbingTexture;
    public geometry.TiledTextureRegion bobbingRegion;
    public entity.Entity upperLayer;
    public entity.Entity topLayer;
    public sprite.AnimatedSprite bobbingSprite;
    public FadeRectangle fadeRectangle;
    public entity.Entity rootEntity;
    public atlas.BuildableBitmapTextureAtlas tintedSpritesTexture;
    public geometry.TiledTextureRegion tintedSpritesRegion;
    public entity.Entity tintedSpritesLayer;
    public sprite.AnimatedSprite[] tintedSprites;
    public atlas.BuildableBitmapTextureAtlas timeOfDayTexture;
    public geometry.TiledTextureRegion timeOfDayRegion;
    public sprite.AnimatedSprite timeOfDaySprite;
    public atlas.BuildableBitmapTextureAtlas extraSpritesTexture;
    public geometry.TiledTextureRegion extraSpritesRegion;
    public entity.Entity extraSpritesLayer;
    public sprite.AnimatedSprite[] extraSprites;
    public atlas.TextureAtlas tiledTexture;
    public region.TextureRegion tiledRegion;
    public entity.Entity tiledLayer;
    public sprite.Sprite[] tiledSprites;
    public atlas.BuildableBitmapTextureAtlas rodTexture;
    public geometry.TiledTextureRegion rodRegion;
    public sprite.AnimatedSprite rodSprite;
    public FishingRodType rodType;
    public atlas.BuildableBitmapTextureAtlas rodMainTexture;
    public geometry.TiledTextureRegion rodMainRegion;
    public RodPartSprite rodMainPart;
    public atlas.BuildableBitmapTextureAtlas rodAccentTexture;
    public geometry.TiledTextureRegion rodAccentRegion;
    public RodPartSprite rodAccentPart;
    public final WeatherController weatherController;

    // endregion

    public StageLighting() {
        // The only final field, created once per instance for the STAGE scene type.
        weatherController = new WeatherController(SceneType.STAGE);
    }

    public void applyLighting() {
        // Frame index: 4 for rain, otherwise one per time slot
        if (GeneralParameter.instance.getWeatherEffect() == WeatherEffectType.RAIN) {
            // Rain overrides the time slot, so frame 4 shows at any time of day.
            timeOfDaySprite.currentTileIndex = 4;
        } else {
            switch (GeneralParameter.instance.getTimeSlot()) {
                case DAWN:
                    timeOfDaySprite.currentTileIndex = 0;
                    break;
                case DAYTIME:
                    timeOfDaySprite.currentTileIndex = 1;
                    break;
                case DUSK:
                    timeOfDaySprite.currentTileIndex = 2;
                    break;
                case NIGHT:
                    timeOfDaySprite.currentTileIndex = 3;
                    break;
                // A slot not listed leaves the current frame unchanged.
                default:
                    break;
            }
        }

        // Outdoor stages get the night tint
        Color color = GeneralParameter.instance.getTimeSlot() == TimeSlot.NIGHT
                && !StageParameter.instance.stageToLoad.isIndoor() ? NIGHT_TINT_COLOR : Color.WHITE;

        // The same colour goes to the tinted, time-of-day, extra, tiled and bobbing sprites, so
        // each array must be non-null here.
        sprite.AnimatedSprite[] asr = this.tintedSprites;
        for (sprite.AnimatedSprite AnimatedSprite : asr) {
            AnimatedSprite.setColor(color);
        }

        timeOfDaySprite.setColor(color);

        sprite.AnimatedSprite[] br = this.extraSprites;
        for (sprite.AnimatedSprite br2 : br) {
            br2.setColor(color);
        }

        sprite.Sprite[] es = this.tiledSprites;
        for (sprite.Sprite s2 : es) {
            s2.setColor(color);
        }

        bobbingSprite.setColor(color);

        // Unlike the sprite tint, the overlay colour is set on every night stage, indoor or not.
        // The stage picks one of the two blend functions.
        if (GeneralParameter.instance.getTimeSlot() == TimeSlot.NIGHT) {
            nightOverlay.m(
                    StageParameter.instance.stageToLoad.useBlendColor1()
                            ? CommonUtils.blendColor1(Color.WHITE, NIGHT_TINT_COLOR)
                            : CommonUtils.blendColor2(Color.WHITE, NIGHT_TINT_COLOR));
        }
        // Repaints the last stored rod; while none has been set, rodType is null and nothing
        // happens.
        applyRodColors(rodType);
    }

    /**
     * Colors the fishing rod sprites, tinted at night.
     */
    public void applyRodColors(FishingRodType fishingRod) {
        // A null rod returns early and leaves the previously stored rodType in place.
        if (fishingRod == null) {
            return;
        }

        // Stored first so later applyLighting calls can repaint this rod.
        rodType = fishingRod;

        if (GeneralParameter.instance.getTimeSlot() != TimeSlot.NIGHT) {
            // By day the rod body is plain white and the two parts show the rod type's own
            // colours.
            rodSprite.setColor(Color.WHITE);
            rodMainPart.setColor(fishingRod.getMainColor());
            rodAccentPart.setColor(fishingRod.getAccentColor());
        } else {
            // At night the body takes the flat tint while each part blends its own colour with the
            // tint, using the same blend choice as the night overlay.
            rodSprite.setColor(NIGHT_TINT_COLOR);
            rodMainPart.setColor(StageParameter.instance.stageToLoad.useBlendColor1()
                    ? CommonUtils.blendColor1(fishingRod.getMainColor(), NIGHT_TINT_COLOR)
                    : CommonUtils.blendColor2(fishingRod.getMainColor(), NIGHT_TINT_COLOR));
            rodAccentPart.setColor(StageParameter.instance.stageToLoad.useBlendColor1()
                    ? CommonUtils.blendColor1(fishingRod.getAccentColor(), NIGHT_TINT_COLOR)
                    : CommonUtils.blendColor2(fishingRod.getAccentColor(), NIGHT_TINT_COLOR));
        }
    }
}
