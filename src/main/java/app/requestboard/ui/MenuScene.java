package app.requestboard.ui;

import app.version.TaggedCallback;
import app.text.BaseStageScene;
import app.text.GameHelper;
import task.Delay;
import timer.TimedAction;

public final class MenuScene extends BaseStageScene {

  // 장면 정보
  public static MenuScene instance;

  /** The scene the board's content is built on (the last one made); RequestBoardScene reads it. */
  public static MenuScene sceneType;

  public MenuScene() {
    sceneType = this;
  }

  /**
   * Ends the background step of clearState: the board's content is built; the scene is set up
   * (setupContent) when that step completes.
   */
  public void finishTransition() {
    this.visible = true;
  }

  @Override
  public final void clearState() {
    GameHelper.runInBackground(new TaggedCallback(this, 14));
  }

  @Override
  public final void setupContent() {
    GameHelper manager = GameHelper.instance;
    manager.engine.registerUpdateHandler(new TimedAction(0.2F, false, new Delay(16)));
  }
}
