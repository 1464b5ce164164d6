package app.news;

import app.mainmenu.NewsPanel;

import com.torrono.beyondcode.brinolin.mainmenu.NewsType;

/**
 * The title screen's news: the active news types (NewsType[]), one texture atlas and one region
 * for each of them at the same index (allocated only when there is news), and the news panel built
 * from them (null without news). MainMenuScene loads and releases them.
 */
public final class NewsResources {
    /** The news panel's size in design units (NewsPanel lays its pages out in it). */
    public static final float PANEL_WIDTH = 600.0f;
    public static final float PANEL_HEIGHT = 300.0f;

    public Object types;
    public Object atlases;
    public Object regions;
    public Object panel;

    public NewsResources() {
    }

    /**
     * Opens the news panel and returns whether it opened: never without news; with onlyUnread (the
     * start of the title screen), only while some news has not been read yet.
     */
    public final boolean show(boolean onlyUnread) {
        NewsPanel newsPanel = (NewsPanel) panel;
        if (newsPanel == null || newsPanel.shown) {
            return false;
        }
        if (onlyUnread) {
            boolean unread = false;
            for (NewsType type : (NewsType[]) types) {
                if (!type.isNewsTypeRead()) {
                    unread = true;
                    break;
                }
            }
            if (!unread) {
                return false;
            }
        }
        newsPanel.show(PANEL_WIDTH, PANEL_HEIGHT, false);
        return true;
    }
}
