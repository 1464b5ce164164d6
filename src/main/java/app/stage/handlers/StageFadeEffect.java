/*
 * Shows or hides stage sprites, or sets their transparency, from a single progress value passed to
 * setProgress. The variant chosen at construction decides which asset set is used and which
 * sprites react. The constructor for tower clearing takes its type as the variant and uses it to
 * pick the position. The homestead house constructor always uses variant 2. Sprites that are null,
 * outside their arrays, or ignoring updates are skipped.
 */
package app.stage.handlers;

import app.interact.InteractableActor;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.TowerClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s64_homestead_house.HomesteadHouseStageAssets;
import entity.Entity;
import entity.EventData;
import region.TextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

public final class StageFadeEffect extends InteractableActor {
	/**
	 * Stored as the common base type; setProgress casts it back according to the variant.
	 */
	public final StageAssetAbstract assets;
	public final int variant;
	
	public StageFadeEffect(final TowerClearingStageAssets assets, TextureRegion layer, SceneContext context, int type) {
		// A type of 1 gives 148 and 1014; any other type gives 1180 and 522.
		super((type == 1) ? 148 : 1180, (type == 1) ? 1014 : 522, layer, context, 0, 72, false, false, false);
		this.variant = type;
		this.assets = assets;
	}
	
	public StageFadeEffect(final HomesteadHouseStageAssets assets, TextureRegion layer, SceneContext context) {
		super(410, 264, layer, context, 0, 30, false, false, false);
		this.variant = 2;
		this.assets = assets;
	}
	
	/**
	 * For variants 0 and 1, nothing happens while this actor ignores updates.
	 */
	@Override
	public final void setProgress(float progress) {
		EventData effectSprite;
		switch (this.variant) {
		case 0: {
			TowerClearingStageAssets towerAssets = (TowerClearingStageAssets)this.assets;
			if (!this.ignoreUpdate) {
				// Sprite 0 fades with progress. Sprites 1 and 2 appear only at exactly 1.0f, and
				// only while sprite 0 is not on tile 7. For example, at progress 0.5, sprite 0 has
				// alpha 0.5 and sprites 1 and 2 are hidden.
				for (int a = 0; a <= 2; ++a) {
					final EventData[] blockerSprites = towerAssets.blockerSprites;
					if (blockerSprites != null && blockerSprites.length > a) {
						effectSprite = blockerSprites[a];
						if (effectSprite != null && !effectSprite.isIgnoreUpdate()) {
							if (a == 0) {
								effectSprite.setAlpha(progress);
							}
							else {
								effectSprite.setVisible(progress == 1.0f && ((AnimatedSprite)towerAssets.blockerSprites[0]).currentTileIndex != 7);
							}
						}
					}
				}
				break;
			}
			break;
		}
		case 1: {
			final TowerClearingStageAssets towerAssets = (TowerClearingStageAssets)this.assets;
			if (!this.ignoreUpdate) {
				// Uses the same pattern on indices 3 and 4, with sprite 3 as the faded and
				// reference sprite.
				for (int a = 3; a <= 4; ++a) {
					final EventData[] blockerSprites = towerAssets.blockerSprites;
					if (blockerSprites != null && blockerSprites.length > a) {
						effectSprite = blockerSprites[a];
						if (effectSprite != null && !effectSprite.isIgnoreUpdate()) {
							if (a == 3) {
								effectSprite.setAlpha(progress);
							}
							else {
								effectSprite.setVisible(progress == 1.0f && ((AnimatedSprite)towerAssets.blockerSprites[3]).currentTileIndex != 7);
							}
						}
					}
				}
				// Interactive sprites 0 and 3 show only at exactly 1.0f. Index 0 is read without a
				// length check, while index 3 needs more than three entries.
				final EventData[] interactiveSprites = towerAssets.interactiveSprites;
				if (interactiveSprites != null) {
					effectSprite = interactiveSprites[0];
					if (effectSprite != null && !effectSprite.isIgnoreUpdate()) {
						towerAssets.interactiveSprites[0].setVisible(progress == 1.0f);
					}
					final EventData[] interactiveSprites2 = towerAssets.interactiveSprites;
					if (interactiveSprites2.length > 3) {
						effectSprite = interactiveSprites2[3];
						if (effectSprite != null && !effectSprite.isIgnoreUpdate()) {
							towerAssets.interactiveSprites[3].setVisible(progress == 1.0f);
						}
						break;
					}
					break;
				}
                break;
            }
            break;
        }
        // Handles variant 2. It checks only the ornament's own ignore flag, not this actor's, and
        // shows the ornament only when progress is exactly 1.0f.
        default: {
			HomesteadHouseStageAssets homesteadAssets = (HomesteadHouseStageAssets)this.assets;
			final Entity ornamentSprite = homesteadAssets.ornamentSprite;
            if (ornamentSprite != null && !ornamentSprite.ignoreUpdate) {
                ornamentSprite.visible = (progress == 1.0f);
            }
            break;
        }
        }
	}
}
