/*
 * Task callback that, when its task finishes, sets one of the stage's two book sprites to a
 * randomly chosen animation frame: kind 0 picks the left book and every other kind picks the right
 * one. onStarted does nothing for any kind.
 */
package app.calbevan.events;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.stage.s22_calbevan.CalbeVanStageAssets;

import modifier.TaskCallback;
import context.EventContext;
import entity.EventData;
import sprite.AnimatedSprite;

    public final class CalbeVanStageRandomizer implements TaskCallback<EventData> {
        public final int kind;

        public final CalbeVanStageAssets assets;

        public CalbeVanStageRandomizer(CalbeVanStageAssets assets, int kind) {
            this.kind = kind;
            this.assets = assets;
        }

        @Override
        public final void onFinished(final EventContext eventContext, final EventData eventData) {
            switch (kind) {
            case 0:
                final AnimatedSprite _0_bookLeftSprite = assets.bookLeftSprite;
                // The bounds passed are 0 and the last valid frame index; for example, a sprite
                // with 4 frames gets randomInt(0, 3).
                _0_bookLeftSprite.currentTileIndex = CommonUtils.randomInt(0, _0_bookLeftSprite.getFrameCount() - 1);
            break;
            default:
                final AnimatedSprite _1_bookRightSprite = assets.bookRightSprite;
                _1_bookRightSprite.currentTileIndex = CommonUtils.randomInt(0, _1_bookRightSprite.getFrameCount() - 1);
            break;
            }
        }

        @Override
        public final void onStarted(EventContext eventContext, EventData eventData) {
            switch (kind) {
            case 0:
            break;
            case 1:
            break;
            }
        }
    }
