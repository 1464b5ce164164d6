/*
 * Builds a storm layer in one of two modes, chosen by the controller's darkened flag.
 * loadResources loads the raindrop and raindrip textures only when not darkened, and it queues the
 * thunder track in both modes. attachSprites then reads those textures as tiles 0 and 1, so it
 * must run after loadResources with the same flag. Both modes add a tinted full-size overlay that
 * flashes. The non-darkened mode also adds two particle emitters, one for falling drops and one
 * for drips.
 */
package weather;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;

import app.event.util.ReportingSettings;
import app.music.MusicTrack;

import graphics.SpriteFactory;

import org.andengine.util.color.Color;

public final class WeatherEffect extends ActiveEffectGroup
{
    public static final Color tint = Color.b;

    public WeatherEffect(final WeatherController controller)
    {
        super(controller);
    }

    @Override
    public void attachSprites(final entity.EventData eventData, final scene.SceneContext sceneContext)
    {
        final WeatherController controller = super.controller;
        if (controller.darkened)
        {
            // Darkened mode builds only the flashing overlay and reads no tiles, matching
            // loadResources, which loads none for it.
            final shape.RectangleSprite overlayRect = new shape.RectangleSprite(0.0f, 0.0f, controller.width, controller.height, sceneContext);
            super.overlay = overlayRect;
            overlayRect.blendFunctionSource = 770;
            overlayRect.blendFunctionDestination = 771;
            eventData.attachChild(overlayRect);
            super.overlay.setColor(WeatherEffect.tint);
            super.overlay.setAlpha(0.3f);
            // Lightning flash: after a random pause the overlay fades out, in and out again, then returns
            super.overlay.addModifier(new modifier.ModifierAction(new modifier.SequenceModifier(null, null, new modifier.Modifier[] { new modifier.DelayModifier(CommonUtils.randomInt(800, 1200) / 100.0f), new modifier.AlphaModifier(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new modifier.AlphaModifier(0.1f, 0.0f, 0.3f, null, ReportingSettings.sineInOut(), 0), new modifier.AlphaModifier(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new modifier.AlphaModifier(0.3f, 0.0f, 0.3f, new WeatherEffectListener(this, 1), ReportingSettings.sineInOut(), 0) }), -1));
        }
        else
        {
            // Drops spawn in a strip that starts 100 px above the top edge, is twice the screen
            // width wide and is scale * 200 tall.
            final emitter.RectangleShape e = new emitter.RectangleShape(10.0f, -100.0f, CommonUtils.screenWidth * 2.0f, CommonUtils.scale * 200.0f);
            final particle.ActionSprite dropSprite = new particle.ActionSprite(e, 15.0f, 15.0f, 75, super.tiles.get(0), sceneContext);
            eventData.attachChild(dropSprite);
            dropSprite.blendSource = 770;
            dropSprite.blendDestination = 771;
            dropSprite.init();
            dropSprite.addInitializer(new app.particle.initializer.AlphaModifier(0.9f, 0.9f, 0));
            dropSprite.addInitializer(new app.particle.initializer.AlphaModifier(-10.0f, -10.0f, 1));
            dropSprite.addInitializer(new app.particle.modifier.ColorFlickerModifier(1.5f, 1.5f));
            // By their arguments, the two fades run from 0 to 0.9 between 0 and 0.3 and back from
            // 0.9 to 0 between 1.0 and 1.5.
            dropSprite.addParticleModifier(new app.particle.modifier.ColorFade(0.0f, 0.3f, 0.0f, 0.9f));
            dropSprite.addParticleModifier(new app.particle.modifier.ColorFade(1.0f, 1.5f, 0.9f, 0.0f));
            // The last two values grow with how many drop-tile heights fit in the screen: for a
            // screen height of 480 and a tile height of 86, 25 + 480/86 ≈ 30.6.
            dropSprite.addParticleModifier(new app.particle.modifier.ColorShift(1.5f, CommonUtils.scale * 1.5f, CommonUtils.scale * 1.5f, 25.0f + CommonUtils.screenHeight / super.tiles.get(0).getHeight(), 25.0f + CommonUtils.screenHeight / super.tiles.get(0).getHeight()));
            dropSprite.active = true;
            super.actors.add(dropSprite);
            super.shapes.add(e);
            // Drips spawn from 30% of the screen height down over a band 1.7 screen heights tall,
            // so none start in the top 30%.
            final emitter.RectangleShape e2 = new emitter.RectangleShape(0.0f, CommonUtils.screenHeight * 0.3f, CommonUtils.screenWidth * 2.0f, CommonUtils.screenHeight * 1.7f);
            final particle.ActionSprite dripSprite = new particle.ActionSprite(e2, 25.0f, 25.0f, 100, super.tiles.get(1), sceneContext);
            eventData.attachChild(dripSprite);
            dripSprite.blendSource = 770;
            dripSprite.blendDestination = 771;
            dripSprite.init();
            dripSprite.addInitializer(new app.particle.initializer.AlphaModifier(0.9f, 0.9f, 0));
            dripSprite.addInitializer(new app.particle.modifier.ColorFlickerModifier(0.7f, 0.7f));
            dripSprite.addInitializer(new app.particle.initializer.AlphaModifier(0.5f, 0.5f, 2));
            dripSprite.addParticleModifier(new app.particle.modifier.ColorFade(0.3f, 0.7f, 0.9f, 0.0f));
            dripSprite.addParticleModifier(new app.particle.modifier.ColorShift(1.0f, CommonUtils.scale, CommonUtils.scale * 1.7f, CommonUtils.scale, CommonUtils.scale));
            dripSprite.active = true;
            super.actors.add(dripSprite);
            super.shapes.add(e2);
            // The overlay is attached after both emitters, so in this mode it is the last child
            // added.
            final shape.RectangleSprite overlayRect = new shape.RectangleSprite(0.0f, 0.0f, controller.width, controller.height, sceneContext);
            super.overlay = overlayRect;
            overlayRect.blendFunctionSource = 770;
            overlayRect.blendFunctionDestination = 771;
            eventData.attachChild(overlayRect);
            super.overlay.setColor(WeatherEffect.tint);
            super.overlay.setAlpha(0.3f);
            // The random delay is 800 to 1200 hundredths, about 8 to 12 seconds. The four alpha
            // steps then take 0.2 + 0.1 + 0.2 + 0.3 = 0.8 s and end at the resting alpha of 0.3.
            // The listener gets 0 here and 1 in the darkened branch.
            super.overlay.addModifier(new modifier.ModifierAction(new modifier.SequenceModifier(null, null, new modifier.Modifier[] { new modifier.DelayModifier(CommonUtils.randomInt(800, 1200) / 100.0f), new modifier.AlphaModifier(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new modifier.AlphaModifier(0.1f, 0.0f, 0.3f, null, ReportingSettings.sineInOut(), 0), new modifier.AlphaModifier(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new modifier.AlphaModifier(0.3f, 0.0f, 0.3f, new WeatherEffectListener(this, 0), ReportingSettings.sineInOut(), 0) }), -1));
        }
    }

    @Override
    public void loadResources(final org.andengine.engine.Engine engine, final resource.ResourceLoader resourceLoader)
    {
        if (!super.controller.darkened)
        {
            // Each texture gets its own atlas, loaded before its region is stored. The order of
            // the adds makes tiles index 0 the drop and index 1 the drip, which attachSprites
            // relies on.
            final atlas.TextureAtlas rainAtlas = factory.TextureAtlasFactory.createAtlas(engine, 15, 86, options.TextureOptions.DEFAULT);
            final region.TextureRegion rainRegion = SpriteFactory.createRegion(rainAtlas, resourceLoader, "stage/weather/raindrop.png", 0, 0);
            rainAtlas.load();
            super.atlases.add(rainAtlas);
            super.tiles.add(rainRegion);
            final atlas.TextureAtlas dripAtlas = factory.TextureAtlasFactory.createAtlas(engine, 24, 12, options.TextureOptions.DEFAULT);
            final region.TextureRegion dripRegion = SpriteFactory.createRegion(dripAtlas, resourceLoader, "stage/weather/raindrip.png", 0, 0);
            dripAtlas.load();
            super.atlases.add(dripAtlas);
            super.tiles.add(dripRegion);
        }
        // Added in both modes, unlike the textures.
        super.tracks.add(new MusicTrack("effect/thunder.ogg", false, true));
    }

    @Override
    public TimeSlot getTimeSlot()
    {
        // Returns null, so no time slot is tied to this effect.
        return null;
    }

    /**
     * No per-frame work: all motion comes from the modifiers and emitters set up in attachSprites.
     */
    @Override
    public void onUpdate(final CallbackDispatcher callbackDispatcher)
    {
    }
}
