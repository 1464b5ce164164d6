package dispatch;

import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;

import app.text.BaseStageScene;
import app.text.Completable;
import app.text.GameHelper;
import app.tutorial.TutorialIntroScene;
import app.tutorial.TutorialScene;

import atlas.TextureAtlas;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import options.TextureOptions;
import region.TextureRegion;

/**
 * The background step of a scene's clearState (GameHelper.runInBackground): update() runs off the
 * main thread, onComplete() on it afterwards. Kind 2 (target: the TutorialIntroScene) loads the
 * page images of the tutorial in TutorialParameter; on the main thread it builds the tutorial's
 * content on the scene, then lets the scene set itself up.
 */
public final class CallbackDispatcher implements Completable
{
	public final Object target;
	public final int kind;

	public CallbackDispatcher(Object target, int kind)
	{
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void update()
	{
		switch (this.kind)
		{
			case 2:
			default:
			{
				final TutorialIntroScene layer = (TutorialIntroScene) this.target;
				if (TutorialScene.instance == null)
				{
					TutorialScene.instance = new TutorialScene();
				}
				final TutorialScene tutorialScene = TutorialScene.instance;
				// A tutorial still built from the last opening is released first.
				tutorialScene.stop();
				tutorialScene.layer = layer;

				// One atlas per page image: tutorial/img_<TYPE>_<page>.png, as many pages as the
				// type's length resource says.
				final TutorialType type = TutorialParameter.instance.activeTutorialType;
				final int length = type.getLength();
				tutorialScene.pageFrames = new TextureAtlas[length];
				tutorialScene.pageTextures = new TextureRegion[length];
				for (int page = 0; page < length; page++)
				{
					final String path = type.getAssetBitmapPath(page);
					final int[] size = SpriteFactory.readImageSize(GameHelper.instance.activity.getAssets(), path);
					final int width = size != null ? size[0] : 600;
					final int height = size != null ? size[1] : 300;
					final TextureAtlas atlas = TextureAtlasFactory.createAtlas(GameHelper.instance.engine, width, height, TextureOptions.DEFAULT);
					tutorialScene.pageTextures[page] = SpriteFactory.createRegion(atlas, GameHelper.instance.activity, path, 0, 0);
					atlas.load();
					tutorialScene.pageFrames[page] = atlas;
				}
				break;
			}
		}
	}

	@Override
	public void onComplete()
	{
		switch (this.kind)
		{
			case 2:
			default:
				// The pages are built on the main thread, then the scene sets itself up.
				TutorialScene.instance.start();
				((BaseStageScene) this.target).onTransitionFinished();
				break;
		}
	}
}
