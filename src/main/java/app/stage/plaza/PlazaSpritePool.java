/*
 * Pools sprites whose kind is fixed by the constructor overload. A TextureRegion source gives kind
 * 1 and plain Sprite objects, and a PlazaStageAssets source gives kind 0 and PlazaCatActor objects
 * built from its bushFlowerRegion. e builds a new object, h hides an object and sets ignoreUpdate,
 * and g clears that state again, each switching on kind.
 */
package app.stage.plaza;

import com.torrono.beyondcode.brinolin.stage.s46_plaza.PlazaStageAssets;

import java.util.ArrayList;

import androidx.datastore.preferences.protobuf.h_2;
import app.interact.ShelfHotSpot;
import region.TextureRegion;
import sprite.Sprite;
import scene.SceneContext;

/**
 * Object pool: kind 0 creates {@link PlazaCatActor} instances for the plaza
 * stage assets, kind 1 creates plain sprites for a tile.
 */
public final class PlazaSpritePool extends h_2 {
	/**
	 * Held as Object because its type depends on kind; PlazaCatActor casts it back to
	 * PlazaStageAssets.
	 */
	public final Object source;
	public final SceneContext config;
	public final int kind;

	public PlazaSpritePool(TextureRegion source, SceneContext config) {
		super(1);
		this.kind = 1;
		this.source = source;
		this.config = config;
	}

	public PlazaSpritePool(PlazaStageAssets assets, SceneContext config) {
		super(1);
		this.kind = 0;
		this.source = assets;
		this.config = config;
	}

	public synchronized void releaseAll() {
		if (((ArrayList) this.b).size() > 0) {
			// Walks from the end so each remove(i) takes the last element and skips none; a drops
			// by one per removed sprite.
			for (int i = ((ArrayList) this.b).size() - 1; i >= 0; --i) {
				Sprite sprite = (Sprite) ((ArrayList) this.b).remove(i);
				if (!sprite.disposed) {
					sprite.dispose();
				}

				--this.a;
			}

		}
	}


	/** A sprite of this pool is done (a mix game button sparkle): it goes back into the pool. */
	public void detachChild(final Sprite sprite) {
		recycle(sprite);
	}

	@Override
	public final Object e() {
		switch (this.kind) {
		default: {
			return new Sprite(0.0F, 0.0F, (TextureRegion) this.source, this.config);
		}

		case 0: {
			return new PlazaCatActor(this, ((PlazaStageAssets) this.source).bushFlowerRegion,
					this.config);
		}
		}
	}

	@Override
	public final void g(Object o) {
		switch (this.kind) {
		default: {
			Sprite sprite = (Sprite) o;
			sprite.reset();
			break;
		}

		case 0: {
			// Casts to ShelfHotSpot, the superclass of PlazaCatActor. Unlike the default branch,
			// it does not call reset(), so a cat's triggered state is left as it was.
			ShelfHotSpot casted = (ShelfHotSpot) o;
			casted.ignoreUpdate = false;
			casted.setAlpha(1.0F);
			break;
		}
		}
	}

	@Override
	public final void h(Object o) {
		switch (this.kind) {
		default: {
			Sprite sprite = (Sprite) o;
			sprite.ignoreUpdate = true;
			sprite.setVisible(false);
			break;
		}

		case 0: {
			ShelfHotSpot casted = (ShelfHotSpot) o;
			casted.ignoreUpdate = true;
			casted.setVisible(false);
			break;
		}
		}
	}
}
