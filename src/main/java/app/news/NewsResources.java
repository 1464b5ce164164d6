package app.news;

/**
 * The title screen's news: the active news types (NewsType[]), one texture atlas and one region
 * for each of them at the same index (allocated only when there is news), and the news panel built
 * from them (null without news). MainMenuScene loads and releases them.
 */
public final class NewsResources {
    public Object types;
    public Object atlases;
    public Object regions;
    public Object panel;

    public NewsResources() {
    }
}
