package callbacks;

/**
 * A kind-tagged context handed along with the settings parsing (AppConstants.defaultContext is
 * kind 28; the settings module makes kind 29). The code that receives it reads nothing else from it.
 */
public final class ActionCallback {
    public final int kind;

    public ActionCallback(final int kind) {
        this.kind = kind;
    }
}
