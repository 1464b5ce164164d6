/*
 * A settings-panel button whose integer variant picks what a click does. Every variant reports the
 * panel's isActive() as its enabled state and forwards setPressed to panel.onVisibilityChanged. On
 * a click, each variant first reports a touch point to panel.onTouch and plays the click sound.
 * Variant 0 then opens a web page, variant 1 may post a menu task to the UI thread, and the others
 * toggle one panel setting.
 */
package com.torrono.beyondcode.brinolin.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import billing.LightningChargeAction;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import app.text.GameHelper;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;
import app.event.GameUtils;

public final class ActionButton extends AbstractButton {
    // Variables
    public final int variant;

    public final ConfigPanel panel;

    /**
     * Takes an explicit x, while the other constructor derives x from variant.
     */
    public ActionButton(final ConfigPanel panel, final float x, final float y, final TiledTextureRegion texture, final Scene layer, final SceneContext sceneContext, final int variant) {
        super(x, y, texture, layer, sceneContext);
        this.variant = variant;
        this.panel = panel;
    }

    public ActionButton(final ConfigPanel panel, final float y, final TiledTextureRegion texture, final Scene layer, final SceneContext sceneContext, final int variant) {
        // Variant 1 is placed further to the right than the others
        super(variant == 1 ? 96.0F : 44.0F, y, texture, layer, sceneContext);
        this.variant = variant;
        this.panel = panel;
    }

    @Override
    public boolean isEnabled() {
        // Every case returns panel.isActive(), so all variants are enabled or disabled together.
        switch (variant) {
            case 0x00: {
                return panel.isActive();
            }
            case 0x01: {
                return panel.isActive();
            }
            case 0x02: {
                return panel.isActive();
            }
            case 0x03: {
                return panel.isActive();
            }
            case 0x04: {
                return panel.isActive();
            }
            case 0x05: {
                return panel.isActive();
            }
            default: {
                return panel.isActive();
            }
        }
    }

    // Actions
    @Override
    public void onButtonClick(final CommonButtonType type) {
        switch (variant) {
            case 0x00: {
                // The touch point is twice the sprite x plus the panel x plus the sprite width,
                // with a y built by GameUtils.mulOffsetScale; variants 0 and 1 also add
                // panel.tipPanel's offset, with x doubled, which the other variants leave out.
                panel.onTouch(sprite.x * 2.0F + (panel.tipPanel.x * 2.0F + panel.panel.x) + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + panel.tipPanel.y + sprite.y, 2.0f));
                CommonAssets.getEffect(CommonEffectType.CLICK).play();

                // Create an intent for the privacy policy web URL
                final Uri address = Uri.parse("https://privacy-policy.example/privacy.html");
                final Intent browser = new Intent(Intent.ACTION_VIEW, address);

                // If no activity can handle the view intent, the exception is swallowed, so the
                // click only plays its sound.
                try {
                    // Open the requested URL in the default browser
                    GameHelper.instance.activity.startActivity(browser);
                }
                catch (final ActivityNotFoundException anfe) {
                    // Ignore this exception
                }
                break;
            }
            case 0x01: {
                panel.onTouch(sprite.x * 2.0F + (panel.tipPanel.x * 2.0F + panel.panel.x) + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + panel.tipPanel.y + sprite.y, 2.0f));
                CommonAssets.getEffect(CommonEffectType.CLICK).play();

                // Run the menu action on the UI thread when available
                if (LightningChargeAction.isAvailable() == true) {
                    GameHelper.instance.activity.runOnUiThread(new MenuActionTask(0));
                }
                break;
            }
            case 0x02: {
                panel.onTouch(sprite.x * 2.0F + panel.panel.x + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + sprite.y, 2.0f));
                // Variants 2 to 5 and the default each call one panel refresh method with true:
                // sound, music, battle speed, drag-drop and dialog fast mode. Variants 2 and 3
                // refresh before the click sound, the rest after it.
                panel.refreshSound(true);
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                break;
            }
            case 0x03: {
                panel.onTouch(sprite.x * 2.0F + panel.panel.x + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + sprite.y, 2.0f));
                panel.refreshMusic(true);
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                break;
            }
            case 0x04: {
                panel.onTouch(sprite.x * 2.0F + panel.panel.x + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + sprite.y, 2.0f));
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                panel.refreshBattleSpeed(true);
                break;
            }
            case 0x05: {
                panel.onTouch(sprite.x * 2.0F + panel.panel.x + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + sprite.y, 2.0f));
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                panel.refreshDragDrop(true);
                break;
            }
            // Any variant outside 0..5 lands here and refreshes dialog fast mode.
            default: {
                panel.onTouch(sprite.x * 2.0F + panel.panel.x + sprite.width, GameUtils.mulOffsetScale(sprite.height, 0.5f, panel.panel.y + panel.width + sprite.y, 2.0f));
                CommonAssets.getEffect(CommonEffectType.CLICK).play();
                panel.refreshDialogFastMode(true);
                break;
            }
        }
    }

    @Override
    public void setPressed(final boolean pressed) {
        // Every case forwards the pressed flag unchanged to panel.onVisibilityChanged.
        switch (variant) {
            case 0x00: {
                panel.onVisibilityChanged(pressed);
                break;
            }
            case 0x01: {
                panel.onVisibilityChanged(pressed);
                break;
            }
            case 0x02: {
                panel.onVisibilityChanged(pressed);
                break;
            }
            case 0x03: {
                panel.onVisibilityChanged(pressed);
                break;
            }
            case 0x04: {
                panel.onVisibilityChanged(pressed);
                break;
            }
            case 0x05: {
                panel.onVisibilityChanged(pressed);
                break;
            }
            default: {
                panel.onVisibilityChanged(pressed);
                break;
            }
        }
    }
}
