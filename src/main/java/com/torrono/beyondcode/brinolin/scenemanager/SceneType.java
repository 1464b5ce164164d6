package com.torrono.beyondcode.brinolin.scenemanager;

/** 씬 종류. */
public enum SceneType {

    /** 메인 메뉴. */
    MAINMENU(false),

    /** 캐릭터 선택. */
    CHARACTERSELECT(false),

    /** 던전. */
    DUNGEON(true),

    /** 전투. */
    BATTLE(false),

    /** 인벤토리. */
    INVENTORY(false),

    /** 스테이지. */
    STAGE(true),

    /** 믹스 게임. */
    MIXGAME(false),

    /** 책. */
    BOOK(false),

    /** 의뢰 게시판. */
    REQUESTBOARD(false),

    /** 서랍. */
    DRAWER(false),

    /** 튜토리얼. */
    TUTORIAL(false),

    /** 가든. */
    GARDEN(false),

    /** 유틸리티. */
    UTILITY(false),

    /** 릴. */
    REEL(false),

    /** 낚시. */
    FISHING(false),

    /** 스테이지 던전 지도. */
    STAGE_DUNGEON_MAP(false),

    /** 미니게임. */
    MINI_GAME(false),
    /**
     * The list of constants ends here. New scene types go above this line, each with its
     * multi-touch flag.
     */
    ;

    /** 다중 터치 필요 여부. */
    private final boolean mNeedMultiTouch;

    /**
     * 생성자.
     *
     * @param needMultiTouch 다중 터치 필요 여부
     */
    SceneType(final boolean needMultiTouch) {
        // Fixed per constant. Only DUNGEON and STAGE pass true; every other scene is single-touch.
        this.mNeedMultiTouch = needMultiTouch;
    }

    /**
     * 다중 터치 필요 여부 반환.
     *
     * @return 다중 터치 필요 여부
     */
    public boolean isNeedMultiTouch() {
        // Callers can use this to decide whether to enable multi-touch input when the scene is
        // entered.
        return mNeedMultiTouch;
    }
}
