package listeners;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.reel.ReelScene;
import app.stage.DungeonScene;
import app.text.GameHelper;
import game.GameContext;

/**
 * Listener of the reel's closing fade. Kind 1 (target: the ReelScene) ends the reel once the
 * screen is covered: the reel's entities and textures are released, the stage's scene is shown
 * again and the stage HUD fades in, whose REEL exit resumes the stage event that started the reel.
 */
public final class SceneCallback implements ActionListener
{
	public final Object target;
	public final int kind;

	public SceneCallback(Object target, int kind)
	{
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onComplete()
	{
		switch (this.kind)
		{
			case 1:
			default:
				// Run after the current update: the fade that calls this belongs to the overlay
				// the reel releases.
				GameHelper.instance.engine.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						final ReelScene reelScene = (ReelScene) SceneCallback.this.target;
						reelScene.stop();
						if (reelScene.assets != null)
						{
							reelScene.assets.releaseTextures();
						}
						GameHelper.setScene(DungeonScene.instance);
						GameContext.instance.resume();
						GameContext.instance.stageHud.transitionToScene(SceneType.REEL);
					}
				});
				break;
		}
	}
}
