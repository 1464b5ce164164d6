/*
 * Three buttons on a ConfigPanel, chosen by linkIndex, that each open an external page through an
 * ACTION_VIEW intent. Each button keeps a two-tile press state (0/1, 14/15 or 2/3) and ignores
 * touches while the panel is active. On a release inside itself, a button calls panel.onTouch at a
 * point built from its own and the panel's positions, plays the click effect and starts its
 * intent. Index 0 first asks the package manager for a native app and uses a web address when that
 * lookup throws.
 */
package com.torrono.beyondcode.brinolin.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import app.event.GameUtils;
import app.text.GameHelper;
import input.TouchEvent;
import scene.SceneContext;
import sprite.AnimatedSprite;
import geometry.TiledTextureRegion;

public final class SocialLinkButton extends AnimatedSprite
{
    public final int linkIndex;
    public final ConfigPanel panel;
    
    public SocialLinkButton(final ConfigPanel panel, final float x, final float y, final TiledTextureRegion tiledTextureRegion, final SceneContext gameView, final int linkIndex) {
        super(x, y, tiledTextureRegion, gameView);
        this.linkIndex = linkIndex;
        this.panel = panel;
    }
    
    public SocialLinkButton(final ConfigPanel panel, final TiledTextureRegion tiledTextureRegion, final SceneContext gameView) {
        // This constructor always gives link index 0 at (44, 14).
        super(44.0f, 14.0f, tiledTextureRegion, gameView);
        this.linkIndex = 0;
        this.panel = panel;
    }
    
    @Override
    public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float n, final float n2) {
        switch (this.linkIndex) {
            case 0: {
                final ConfigPanel panel = this.panel;
                if (!panel.isActive()) {
                    if (pSceneTouchEvent.isDown()) {
                        // The tile changes only from the expected idle tile, so a button showing
                        // any other tile keeps it.
                        if (super.currentTileIndex == 0) {
                            super.currentTileIndex = 1;
                        }
                    }
                    else if (!pSceneTouchEvent.isCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside()) {
                        if (pSceneTouchEvent.isUp()) {
                            if (super.currentTileIndex == 1) {
                                super.currentTileIndex = 0;
                            }
                            // x = 2x + 2 * tipPanel.x + panel.x + width: with x 10, tipPanel.x 5,
                            // panel.x 100 and width 20, this gives 20 + 10 + 100 + 20 = 150.
                            final float touchX = super.x * 2.0f + (panel.tipPanel.x * 2.0f + panel.panel.x) + super.width;
                            final float touchY = panel.panel.y + panel.socialY + panel.tipPanel.y + super.y;
                            panel.onTouch(touchX, GameUtils.mulOffsetScale(super.height, 0.5f, touchY, 2.0f));
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            Intent intent;
                            try {
                                // getPackageInfo throws when the package is not installed, and the
                                // catch then picks the web intent.
                                GameHelper.instance.activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/000000000000000"));
                            }
                            catch (Exception ex) {
                                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/ExampleGamePage/"));
                            }
                            // If no activity handles the intent, the exception is swallowed after
                            // onTouch and the sound have already run.
                            try {
                                GameHelper.instance.activity.startActivity(intent);
                            }
                            catch (ActivityNotFoundException ex) {
                            }
                        }
                    }
                    else if (super.currentTileIndex == 1) {
                        super.currentTileIndex = 0;
                    }
                }
                return true;
            }
            case 1: {
                final ConfigPanel panel2 = this.panel;
                if (!panel2.isActive()) {
                    if (pSceneTouchEvent.isDown()) {
                        if (super.currentTileIndex == 14) {
                            super.currentTileIndex = 15;
                        }
                    }
                    else if (!pSceneTouchEvent.isCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside()) {
                        if (pSceneTouchEvent.isUp()) {
                            if (super.currentTileIndex == 15) {
                                super.currentTileIndex = 14;
                            }
                            final float touchX = super.x * 2.0f + (panel2.tipPanel.x * 2.0f + panel2.panel.x) + super.width;
                            final float touchY = panel2.panel.y + panel2.socialY + panel2.tipPanel.y + super.y;
                            panel2.onTouch(touchX, GameUtils.mulOffsetScale(super.height, 0.5f, touchY, 2.0f));
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            try {
                                GameHelper.instance.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://discord.gg/example")));
                            }
                            catch (ActivityNotFoundException ex2) {
                            }
                        }
                    }
                    else if (super.currentTileIndex == 15) {
                        super.currentTileIndex = 14;
                    }
                }
                return true;
            }
            // Covers index 2 and any index other than 0 or 1.
            default: {
                final ConfigPanel panel3 = this.panel;
                if (!panel3.isActive()) {
                    if (pSceneTouchEvent.isDown()) {
                        if (super.currentTileIndex == 2) {
                            super.currentTileIndex = 3;
                        }
                    }
                    else if (!pSceneTouchEvent.isCancel() && this.contains(pSceneTouchEvent.x, pSceneTouchEvent.y) && !pSceneTouchEvent.isActionOutside()) {
                        if (pSceneTouchEvent.isUp()) {
                            if (super.currentTileIndex == 3) {
                                super.currentTileIndex = 2;
                            }
                            final float touchX = super.x * 2.0f + (panel3.tipPanel.x * 2.0f + panel3.panel.x) + super.width;
                            final float touchY = panel3.panel.y + panel3.socialY + panel3.tipPanel.y + super.y;
                            panel3.onTouch(touchX, GameUtils.mulOffsetScale(super.height, 0.5f, touchY, 2.0f));
                            CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
                            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.reddit.com/r/examplegame"));
                            try {
                                GameHelper.instance.activity.startActivity(intent);
                            }
                            catch (ActivityNotFoundException ex3) {
                            }
                        }
                    }
                    else if (super.currentTileIndex == 3) {
                        super.currentTileIndex = 2;
                    }
                }
                return true;
            }
        }
    }
}
