/*
 * Loads character and footprint textures, keeps the pools that supply footprint animators, spawns
 * animators for a moving entity and returns them all on release, and also assembles a
 * TransportEvent from the same fields. Every field is typed Object and cast where it is read, so
 * what a field holds depends on which method wrote it last: trackPool, for example, holds an atlas
 * after loadTextures but a FootPrintPool after initPools. The footprint path runs in order:
 * loadFootPrintTextures records the types and loads their textures, initPools creates one pool per
 * type group, spawnFootPrints draws animators from those pools, and release hands them back and
 * drops the pools.
 */
package app.effect;

import java.util.ArrayList;
import java.util.HashMap;

import com.torrono.beyondcode.brinolin.common.MovableEntity;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.footprint.FootPrintManager.FootPrintType;
import com.torrono.beyondcode.brinolin.drawer.AttireAssetManager.SpecialAnimationType;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import app.dialog.QuestHelper;
import entity.Entity;
import entity.EventData;
import factory.TextureAtlasFactory;
import geometry.TiledTextureRegion;
import logging.ErrorLogger;
import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;
import graphics.SpriteFactory;
import app.text.GameHelper;
import transport.EncodedPayload;
import transport.TransportEvent;
import utils.StringUtils;

public final class FootPrintManager {

	/**
	 * Only this constructor creates the list that spawnFootPrints appends to and release drains.
	 */
	public FootPrintManager() {
		this.activeFootPrints = new ArrayList();
	}

	public Object bodyTexture;
	public Object bodySprite;
	public Object portraitSprite;
	public Object waterPool;
	public Object battleSprite;
	public Object trackPool;
	public Object reflectionPool;
	public Object layer;
	public Object footPrintTypes;
	public Object activeFootPrints;

	/**
	 * Joins the type's base path, the current attire index and the extension, so index 3 gives the
	 * base path plus "3.png"; the index comes from the global current parameters, not from this
	 * instance.
	 */
	public static String getSpecialAnimationAssetPath(SpecialAnimationType type){
		final int index = GeneralParameter.current.activeAttireType.getIndex();
	    return type.getAssetBasePath() + index + ".png";
	}

	public void addMetadata(String key, String value) {
		// Metadata is kept in waterPool, which must already hold a HashMap; when it is null this
		// method throws instead of creating one.
		HashMap metadata = (HashMap) this.waterPool;
		if (metadata == null) {
			throw new IllegalStateException("Property \"autoMetadata\" has not been set");
		}
		metadata.put(key, value);
	}

	// builds the event from the stored properties, failing when a required one is missing
	public TransportEvent build() {
		// Each absent required field appends its property name with a leading space, so with only
		// trackPool and waterPool null the message reads "Missing required properties:
		// encodedPayload autoMetadata".
		String missing;
		if (this.bodyTexture == null) {
			missing = " transportName";
		} else {
			missing = "";
		}
		if (this.trackPool == null) {
			missing = missing.concat(" encodedPayload");
		}
		if (this.portraitSprite == null) {
			missing = StringUtils.concat(missing, " eventMillis");
		}
		if (this.battleSprite == null) {
			missing = StringUtils.concat(missing, " uptimeMillis");
		}
		if (this.waterPool == null) {
			missing = StringUtils.concat(missing, " autoMetadata");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		// bodySprite, reflectionPool, activeFootPrints, layer and footPrintTypes are not checked
		// above, so any of them that is unset reaches the constructor as null.
		return new TransportEvent((String) this.bodyTexture, (Integer) this.bodySprite, (EncodedPayload) this.trackPool,
				(Long) this.portraitSprite, (Long) this.battleSprite, (HashMap) this.waterPool,
				(Integer) this.reflectionPool, (String) this.activeFootPrints, (byte[]) this.layer,
				(byte[]) this.footPrintTypes);
	}

	public TiledTextureRegion getAttireAtlas() {
		// Loads on first request; if the region is still null afterwards, the global attire is
		// switched to NORMAL and loading is retried, and a second failure returns null.
		if (bodySprite == null) {
			loadTextures(GameHelper.instance.engine, GameHelper.instance.activity);
			if (bodySprite == null) {
				GeneralParameter.current.activeAttireType = AttireType.NORMAL;
				loadTextures(GameHelper.instance.engine, GameHelper.instance.activity);
			}
		}

		return (TiledTextureRegion) this.bodySprite;
	}

	public void initPools(final Entity layer, final SceneContext pSmartCamera) {
		final Entity n = layer;
		// spawnFootPrints later attaches new animators to this layer.
		this.layer = n;

		// init pools
		final FootPrintType[] types = (FootPrintType[]) this.footPrintTypes;
		// The types come from loadFootPrintTextures; if that has not run, no pools are made.
		if (types != null) {
			for (FootPrintType type : types) {
				switch (type) {
					case TRACK_SAND:
					case TRACK_SNOW:
					case TRACK_DESERT:
						// The three track types share one pool of kind 0, so listing several of
						// them creates it only once, and an existing pool is kept.
						if (this.trackPool == null)
							this.trackPool = new FootPrintPool(this, pSmartCamera, 0);
						break;
					case WATER:
						// Water gets its own pool of kind 1, also created only once.
						if (this.waterPool == null)
							this.waterPool = new FootPrintPool(this, pSmartCamera, 1);
						break;
					case REFLECTION:
						if (this.reflectionPool == null)
							this.reflectionPool = new ReflectionFootPrintPool(pSmartCamera);
						break;
				}
			}
		}
	}

	public void loadTextures(final org.andengine.engine.Engine pEngine, final ResourceLoader pContext){
		final AttireType pActiveAttireType = GeneralParameter.current.activeAttireType;

		// build atlases - character
		boolean createFlag = this.bodyTexture == null;
		if (createFlag) {
			this.bodyTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 460, 506, TextureOptions.PRIMARY);
			this.trackPool = TextureAtlasFactory.createBuildableAtlas(pEngine, 609, 111, TextureOptions.DEFAULT);
			this.battleSprite = TextureAtlasFactory.createBuildableAtlas(pEngine, 860, 376, TextureOptions.PRIMARY);
			this.reflectionPool = TextureAtlasFactory.createBuildableAtlas(pEngine, 240, 342, TextureOptions.DEFAULT);
			this.layer = TextureAtlasFactory.createBuildableAtlas(pEngine, 340, 175, TextureOptions.DEFAULT);
		} else {
			((BuildableBitmapTextureAtlas) this.bodyTexture).clear();
			((BuildableBitmapTextureAtlas) this.trackPool).clear();
			((BuildableBitmapTextureAtlas) this.battleSprite).clear();
			((BuildableBitmapTextureAtlas) this.reflectionPool).clear();
			((BuildableBitmapTextureAtlas) this.layer).clear();
		}

		// load sprites - active attire
		final int index = pActiveAttireType.getIndex();
		this.bodySprite = SpriteFactory.createTiledRegion((BuildableBitmapTextureAtlas) this.bodyTexture, pContext, QuestHelper.formatPath(index, "character/alchemist_", ".png"), 10, 11);
		// The portrait tile count is the portrait width divided by 87 using integer division: 435
		// and 500 both give 5, and a width under 87 gives 0.
		this.portraitSprite = SpriteFactory.createTiledRegion((BuildableBitmapTextureAtlas) this.trackPool, pContext, QuestHelper.formatPath(index, "character/portrait_alchemist_", ".png"), pActiveAttireType.getCharacterPortraitWidth() / 87, 1);
		this.waterPool = SpriteFactory.createTiledRegion((BuildableBitmapTextureAtlas) this.battleSprite, pContext, QuestHelper.formatPath(index, "character/battle_alchemist_", ".png"), 10, 4);
		this.activeFootPrints = SpriteFactory.createTiledRegion((BuildableBitmapTextureAtlas) this.reflectionPool, pContext, QuestHelper.formatPath(index, "character/store_alchemist_", ".png"), 4, 6);
		this.footPrintTypes = SpriteFactory.createTiledRegion((BuildableBitmapTextureAtlas) this.layer, pContext, QuestHelper.formatPath(index, "character/mixgame_alchemist_", ".png"), 10, 5);
		// A failed build is logged and the method carries on, leaving the regions already created
		// in their fields.
		try {
			((BuildableBitmapTextureAtlas) this.bodyTexture).build(new BlackPawnTextureAtlasBuilder(0));
			((BuildableBitmapTextureAtlas) this.trackPool).build(new BlackPawnTextureAtlasBuilder(0));
			((BuildableBitmapTextureAtlas) this.battleSprite).build(new BlackPawnTextureAtlasBuilder(0));
			((BuildableBitmapTextureAtlas) this.reflectionPool).build(new BlackPawnTextureAtlasBuilder(0));
			((BuildableBitmapTextureAtlas) this.layer).build(new BlackPawnTextureAtlasBuilder(0));
		} catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		// Atlases are loaded only when they have just been created; reused atlases are rebuilt in
		// place without a second load.
		if (createFlag) {
			try {
				((BuildableBitmapTextureAtlas) this.bodyTexture).load();
				((BuildableBitmapTextureAtlas) this.trackPool).load();
				((BuildableBitmapTextureAtlas) this.battleSprite).load();
				((BuildableBitmapTextureAtlas) this.reflectionPool).load();
				((BuildableBitmapTextureAtlas) this.layer).load();
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
	}

	public void loadFootPrintTextures(final FootPrintType[] pFootPrintTypes,
			final org.andengine.engine.Engine pEngine, final ResourceLoader pContext) {
		// The types are kept for initPools and spawnFootPrints, even when null.
		this.footPrintTypes = pFootPrintTypes;

		// build atlases - markers
		if (pFootPrintTypes != null) {
			for (FootPrintType type : pFootPrintTypes) {
				switch (type) {
				case TRACK_SAND:
				case TRACK_SNOW:
				case TRACK_DESERT:
					// All track types share one sand texture, created once as a tiled region with
					// counts 5 and 4 in a 95 by 56 atlas, which is built and then loaded.
					if (this.bodyTexture == null) {
						this.bodyTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 95, 56, TextureOptions.PRIMARY);
						this.bodySprite = SpriteFactory.createTiledRegion((BuildableBitmapTextureAtlas) this.bodyTexture, pContext, "common/footprint_sand.png", 5, 4);
						try {
							((BuildableBitmapTextureAtlas) this.bodyTexture).build(new BlackPawnTextureAtlasBuilder(0));
							((BuildableBitmapTextureAtlas) this.bodyTexture).load();
						} catch (TextureAtlasBuilderException e) {
							ErrorLogger.log(e);
						}
					}
					break;
				case WATER:
					// Water uses a single untiled region in a 50 by 50 atlas, loaded without a
					// build step and created only once.
					if (this.portraitSprite == null) {
						this.portraitSprite = TextureAtlasFactory.createAtlas(pEngine, 50, 50, TextureOptions.DEFAULT);
						this.battleSprite = SpriteFactory.createRegion((TextureAtlas) this.portraitSprite, pContext, "common/footprint_water.png", 0, 0);
						((TextureAtlas) this.portraitSprite).load();
					}
					break;
				case REFLECTION:
					// Reflection needs no texture here.
					break;
				}
			}
		}
	}

    public void spawnFootPrints(final MovableEntity entity, final TimeSlot time) {
        final FootPrintType[] types = (FootPrintType[]) this.footPrintTypes;
        // Nothing is spawned when no types are recorded; otherwise initPools must already have
        // made the pool for each listed type.
        if (types == null) {
            return;
        }
        for (FootPrintType footPrintType : types) {
            FootPrintAnimator animator = null;
            switch (footPrintType) {
                case TRACK_SNOW:
                case TRACK_DESERT:
                case TRACK_SAND:
                    // Track and water animators come from calling d() on the matching
                    // FootPrintPool, and reflections from the ReflectionFootPrintPool.
                    animator = (FootPrintAnimator)((FootPrintPool)this.trackPool).d();
                    break;
                case WATER:
                    animator = (FootPrintAnimator)((FootPrintPool)this.waterPool).d();
                    break;
                case REFLECTION:
                    animator = (FootPrintAnimator)((ReflectionFootPrintPool)this.reflectionPool).d();
                    break;
            }
            if (animator != null) {
                // init
				final EventData[] pEventDatas = animator.footPrints;
                final EventData pLayer = (EventData)this.layer;
                final MovableEntity movingEntity = entity;
				animator.movingEntity = movingEntity;
				animator.ignoreUpdate = false;
				// An animator with no parent is attached to the layer, and every slot of its ring
				// is filled with a fresh footprint attached as its child; an animator that already
				// has a parent keeps its existing footprints.
				if (animator.parent == null) {
					pLayer.attachChild(animator);
					for (int i = 0; i < pEventDatas.length; ++i) {
						pEventDatas[i] = animator.createFootPrint();
						animator.attachChild(pEventDatas[i]);
					}
				}
				// The base colour depends on the footprint type and the time slot; it is stored
				// for the standing-footprint tint and painted on every slot.
				final Color baseColor = footPrintType.getFootPrintColor(time);
				animator.baseColor = baseColor;
				for (final EventData f : pEventDatas) {
					f.setColor(baseColor);
				}
				// spawn
				((ArrayList<FootPrintAnimator>) this.activeFootPrints).add(animator);
			}
		}
	}

	public void release(){
        final ArrayList<?> activeFootPrints = (ArrayList<?>)this.activeFootPrints;
        // Drains the active list from its end and returns each animator to a pool chosen by exact
        // runtime class name, so a subclass of one of the three effects does not match any pool.
        for (int i = activeFootPrints.size() - 1; i >= 0; --i) {
            final FootPrintAnimator animator = (FootPrintAnimator)activeFootPrints.remove(i);
            final String str = animator.getClass().getName();
            if (str.equals(WalkShadowEffect.class.getName())) {
                ((FootPrintPool)this.trackPool).C(animator);
            }
            else if (str.equals(DustEffect.class.getName())) {
                ((FootPrintPool)this.waterPool).C(animator);
            }
            else {
                // Any other class stops the release with a RuntimeException, leaving the remaining
                // animators in the list.
                if (!str.equals(ShadowEffect.class.getName())) {
                    throw new RuntimeException("FootPrintManager: Unable to recycle " + str);
                }
                ((ReflectionFootPrintPool)this.reflectionPool).C(animator);
            }
        }
        // Each pool is emptied with recycleAll and its field set to null, so the next initPools
        // creates fresh pools.
        final FootPrintPool trackPool = (FootPrintPool) this.trackPool;
        if (trackPool != null) {
            trackPool.recycleAll();
            this.trackPool = null;
        }
        final FootPrintPool waterPool = (FootPrintPool) this.waterPool;
        if (waterPool != null) {
            waterPool.recycleAll();
            this.waterPool = null;
        }
        final ReflectionFootPrintPool reflectionPool = (ReflectionFootPrintPool) this.reflectionPool;
		if (reflectionPool != null) {
			reflectionPool.recycleAll();
			this.reflectionPool = null;
        }
    }

	/**
	 * Leaves every field null, including the active list.
	 */
	public FootPrintManager(int unused) {
	}
}
