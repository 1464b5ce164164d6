package host;

import entity.Entity;

/**
 * A stage prop holder whose highlight is taken away when the walker moves on (save MultiCallback
 * move(Direction)).
 */
public class PropHost {

    public Entity propHighlightSprite;
}
