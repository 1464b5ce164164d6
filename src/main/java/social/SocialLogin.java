package social;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * Restores the saved social-media login link (app/fishing/ui/ActionCallback). No sign-in service
 * is reachable here: the restore fails, so the link stays unrestored.
 */
public final class SocialLogin {

    private SocialLogin() {
    }

    public static void restoreLink(final ResultCallback callback) {
        callback.onFailure(null);
    }
}
