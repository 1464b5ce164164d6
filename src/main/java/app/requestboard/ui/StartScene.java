package app.requestboard.ui;

import render.RenderState;
import app.text.FishingStage;
import app.text.GameHelper;

public final class StartScene extends FishingStage {

  //-----------------------------------------------------
  // STATIC MEMBERS
  //-----------------------------------------------------

  // 싱글턴
  public static StartScene instance;

  /**
   * 장면 전환을 한다.
   */
  public static void show() {
    // 싱글턴 생성
    if (StartScene.instance == null) {
      StartScene.instance = new StartScene();
      StartScene.instance.renderState = new RenderState();
    }

    GameHelper.setScene(StartScene.instance);

    // 장면 정보 갱신
    StartScene.instance.refresh(true);
  }

  @Override
  public final void clearState() {
    // 기본 동작
  }

  @Override
  public final void setupContent() {
    this.resetCamera();

    // 장면이 없으면 생성
    if (MenuScene.instance == null) {
      MenuScene.instance = new MenuScene();
    }
    // The board's content; the background load (TaggedCallback) builds it on the MenuScene.
    if (RequestBoardScene.instance == null) {
      RequestBoardScene.instance = new RequestBoardScene();
    }
    MenuScene.instance.touchAreaBindingOnActionDownEnabled = true;

    // 장면 초기화
    MenuScene.instance.clearState();

    super.setupContent();
  }
}
