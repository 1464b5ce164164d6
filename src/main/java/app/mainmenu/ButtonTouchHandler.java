/*
 * A main menu button sprite that opens one of two panels when tapped. The constructor without an x
 * places it at x 10 and opens the chapter select panel; the constructor with an x opens the news
 * panel. While a finger is on it, onAreaTouched swaps the sprite between a resting tile and a held
 * tile. On release inside its bounds, it hides the scene's menu and then shows the panel. Touches
 * are ignored while the scene's inputBlocked flag is set, while the sprite is hidden, or while the
 * target panel is null.
 */
package app.mainmenu;

public final class ButtonTouchHandler extends sprite.AnimatedSprite {
    /**
     * Set by the constructor, not passed in: 0 for the chapter select button, 1 for the news
     * button.
     */
    public final int variant;
    public final MainMenuScene scene;

    public ButtonTouchHandler(MainMenuScene scene, float y, geometry.TiledTextureRegion region, scene.SceneContext vertexManager) {
        super(10f, y, region, vertexManager);
        this.variant = 0;
        this.scene = scene;
    }

    @Override
    public final boolean onAreaTouched(input.TouchEvent event, float localX, float localY) {
        // Variant 0 uses tile 6 as resting and 7 as held; every other variant uses 4 and 5.
        switch(this.variant) {
            case 0:
                {
                    MainMenuScene v0_1 = this.scene;
                    // Both branches return true, so the touch is consumed even when it is ignored
                    // here.
                    if(!v0_1.inputBlocked.get() && this.visible && v0_1.chapterSelectPanel != null) {
                        if(event.isActionDown()) {
                            if(this.currentTileIndex == 6) {
                                this.currentTileIndex = 7;
                            }
                        }
                        else if(!event.isActionCancel() && this.contains(event.x, event.y) && !event.isActionOutside()) {
                            // A move that stays inside the bounds keeps the held tile; only the
                            // release opens the panel.
                            if(event.isActionUp()) {
                                if(this.currentTileIndex == 7) {
                                    this.currentTileIndex = 6;
                                }
                                // The menu is hidden, then the chapter select panel is shown with
                                // x 740, y 300 and false as its flag.
                                v0_1.setMenuVisible(false);
                                final float dx = 740f;
                                final float dy = 300f;
                                v0_1.chapterSelectPanel.show(dx, dy, false);
                            }
                        }
                        else if(this.currentTileIndex == 7) {
                            // A cancel, or a move that leaves the bounds, drops back to the
                            // resting tile without opening anything, so dragging off the button
                            // aborts the tap.
                            this.currentTileIndex = 6;
                        }
                    }
                    return true;
                }
            default:
                {
                    MainMenuScene v0 = this.scene;
                    if(!v0.inputBlocked.get() && this.visible && v0.newsPanelArrayWrapper != null) {
                        if(event.isActionDown()) {
                            if(this.currentTileIndex == 4) {
                                this.currentTileIndex = 5;
                            }
                        }
                        else if(!event.isActionCancel() && this.contains(event.x, event.y) && !event.isActionOutside()) {
                            if(event.isActionUp()) {
                                if(this.currentTileIndex == 5) {
                                    this.currentTileIndex = 4;
                                }
                                v0.setMenuVisible(false);
                                // The news variant shows its panel with no position; only the flag
                                // false is passed.
                                v0.newsPanelArrayWrapper.show(false);
                            }
                        }
                        else if(this.currentTileIndex == 5) {
                            this.currentTileIndex = 4;
                        }
                    }
                    return true;
                }
        }
    }

    public ButtonTouchHandler(MainMenuScene scene, float x, float y, geometry.TiledTextureRegion region, scene.SceneContext vertexManager) {
        super(x, y, region, vertexManager);
        this.variant = 1;
        this.scene = scene;
    }
}
