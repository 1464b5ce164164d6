package app.requestboard.ui;

import app.version.TaggedCallback;
import app.text.BaseStageScene;
import app.text.GameHelper;
import task.Delay;
import timer.TimedAction;

public final class MenuScene extends BaseStageScene {

  // 장면 정보
  public static MenuScene instance;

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
