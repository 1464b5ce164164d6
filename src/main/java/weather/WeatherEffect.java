package weather;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;

import app.event.util.ReportingSettings;
import app.music.MusicTrack;

import graphics.SpriteFactory;

import org.andengine.util.color.Color;

/**
 * Weather layer that draws either a darkened lightning overlay alone or two rain particle systems
 * under the same flashing overlay, chosen by the controller's darkened flag.
 */
public final class WeatherEffect extends ActiveEffectGroup
{
    public static final Color tint = Color.b;

    public WeatherEffect(final WeatherController controller)
    {
        super(controller);
    }

    @Override
    public void attachSprites(final entity.EventData eventData, final vd.c_2 sceneContext)
    {
        final WeatherController controller = super.controller;
        // The darkened branch loads no rain textures, so super.tiles is empty here and the rain
        // emitters must not be built in this branch.
        if (controller.darkened)
        {
            final vc.b_2 overlayRect = new vc.b_2(0.0f, 0.0f, controller.width, controller.height, sceneContext);
            super.overlay = overlayRect;
            // 770 and 771 are the GL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving
            // ordinary alpha blending.
            overlayRect.P = 770;
            overlayRect.Q = 771;
            eventData.U(overlayRect);
            super.overlay.m(WeatherEffect.tint);
            // Starts at 0.3 alpha, matching the start value of the first fade so the flash
            // sequence begins without a jump.
            super.overlay.y(0.3f);
            // Lightning flash: after a random pause the overlay fades out, in and out again, then returns
            super.overlay.d(new qc.h_2(new qc.p(null, null, new qc.g[] { new qc.c_2(CommonUtils.randomBetween(800, 1200) / 100.0f), new qc.a_2(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new qc.a_2(0.1f, 0.0f, 0.3f, null, ReportingSettings.sineInOut(), 0), new qc.a_2(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new qc.a_2(0.3f, 0.0f, 0.3f, new WeatherEffectListener(this, 1), ReportingSettings.sineInOut(), 0) }), -1));
        }
        else
        {
            // Spawn band starts 100 units above the screen and spans twice the screen width, so
            // drops fall into view from off screen.
            final sc.d_2 e = new sc.d_2(10.0f, -100.0f, CommonUtils.screenWidth * 2.0f, CommonUtils.scale * 200.0f);
            final rc.a_2 dropSprite = new rc.a_2(e, 15.0f, 15.0f, 75, (td.a_2)super.tiles.get(0), sceneContext);
            eventData.U(dropSprite);
            dropSprite.e0 = 770;
            dropSprite.f0 = 771;
            dropSprite.z0();
            dropSprite.x0(new tc.b_2(0.9f, 0.9f, 0));
            dropSprite.x0(new tc.b_2(-10.0f, -10.0f, 1));
            dropSprite.x0(new uc.e_2(1.5f, 1.5f));
            dropSprite.y0(new uc.a_2(0.0f, 0.3f, 0.0f, 0.9f));
            dropSprite.y0(new uc.a_2(1.0f, 1.5f, 0.9f, 0.0f));
            // Velocity term is 25 plus screen height over the tile's a() value, so with a height
            // of 800 and a() of 40 it comes to 45.
            dropSprite.y0(new uc.f_2(1.5f, CommonUtils.scale * 1.5f, CommonUtils.scale * 1.5f, 25.0f + CommonUtils.screenHeight / ((td.a_2)super.tiles.get(0)).a(), 25.0f + CommonUtils.screenHeight / ((td.a_2)super.tiles.get(0)).a()));
            dropSprite.X = true;
            super.actors.add(dropSprite);
            super.shapes.add(e);
            final sc.d_2 e2 = new sc.d_2(0.0f, CommonUtils.screenHeight * 0.3f, CommonUtils.screenWidth * 2.0f, CommonUtils.screenHeight * 1.7f);
            final rc.a_2 dripSprite = new rc.a_2(e2, 25.0f, 25.0f, 100, (td.a_2)super.tiles.get(1), sceneContext);
            eventData.U(dripSprite);
            dripSprite.e0 = 770;
            dripSprite.f0 = 771;
            dripSprite.z0();
            dripSprite.x0(new tc.b_2(0.9f, 0.9f, 0));
            dripSprite.x0(new uc.e_2(0.7f, 0.7f));
            dripSprite.x0(new tc.b_2(0.5f, 0.5f, 2));
            dripSprite.y0(new uc.a_2(0.3f, 0.7f, 0.9f, 0.0f));
            dripSprite.y0(new uc.f_2(1.0f, CommonUtils.scale, CommonUtils.scale * 1.7f, CommonUtils.scale, CommonUtils.scale));
            dripSprite.X = true;
            super.actors.add(dripSprite);
            super.shapes.add(e2);
            final vc.b_2 overlayRect = new vc.b_2(0.0f, 0.0f, controller.width, controller.height, sceneContext);
            super.overlay = overlayRect;
            overlayRect.P = 770;
            overlayRect.Q = 771;
            eventData.U(overlayRect);
            super.overlay.m(WeatherEffect.tint);
            super.overlay.y(0.3f);
            // Randomized pause of 8.00 to 12.00 seconds between flashes; with -1 the whole
            // sequence repeats for as long as the overlay lives, and the last fade notifies the
            // listener with argument 0.
            super.overlay.d(new qc.h_2(new qc.p(null, null, new qc.g[] { new qc.c_2(CommonUtils.randomBetween(800, 1200) / 100.0f), new qc.a_2(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new qc.a_2(0.1f, 0.0f, 0.3f, null, ReportingSettings.sineInOut(), 0), new qc.a_2(0.2f, 0.3f, 0.0f, null, ReportingSettings.sineInOut(), 0), new qc.a_2(0.3f, 0.0f, 0.3f, new WeatherEffectListener(this, 0), ReportingSettings.sineInOut(), 0) }), -1));
        }
    }

    @Override
    public void loadResources(final org.andengine.engine.b_2 engine, final yd.b_2 resourceLoader)
    {
        // Tile order matters: index 0 must be the raindrop and index 1 the drip, because
        // attachSprites reads them by index.
        if (!super.controller.darkened)
        {
            final nd.a_2 rainAtlas = xb.l_2.N(engine, 15, 86, md.b_2.f);
            final td.b_2 rainRegion = SpriteFactory.loadRegion(rainAtlas, resourceLoader, "stage/weather/raindrop.png", 0, 0);
            rainAtlas.k();
            super.atlases.add(rainAtlas);
            super.tiles.add(rainRegion);
            final nd.a_2 dripAtlas = xb.l_2.N(engine, 24, 12, md.b_2.f);
            final td.b_2 dripRegion = SpriteFactory.loadRegion(dripAtlas, resourceLoader, "stage/weather/raindrip.png", 0, 0);
            dripAtlas.k();
            super.atlases.add(dripAtlas);
            super.tiles.add(dripRegion);
        }
        // The thunder track is loaded in both modes because both branches run the flash sequence.
        super.tracks.add(new MusicTrack("effect/thunder.ogg", false, true));
    }

    @Override
    public TimeSlot getTimeSlot()
    {
        // Null means this effect is not tied to any time slot.
        return null;
    }

    @Override
    public void onUpdate(final CallbackDispatcher callbackDispatcher)
    {
    }
}
