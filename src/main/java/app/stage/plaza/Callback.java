package app.stage.plaza;

/**
 * The plaza stage logic a found cat is handed to (Quest00406StartHandler: cats 1 and 2, which live on
 * the plaza itself; the stage's layer implements it).
 */
public interface Callback {

    /** The quest's cat with this index (0 = CAT_01, 1 = CAT_02) has been found. */
    void onCatFound(int index);
}
