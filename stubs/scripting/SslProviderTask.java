// Stand-in for the crypto library's engine factory step (the per-provider instance creation that
// R8 merged into the game's callback dispatchers; ActionWrapperB / app.battle.effect.ActionDispatcher
// call it). Own code; called members only.
package scripting;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface SslProviderTask {
    /** Creates the instance from the given provider, or from the default one when null. */
    Object createDigest(Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;

    /** Creates the instance from the given provider. */
    Object createFor(Provider provider) throws GeneralSecurityException;
}
