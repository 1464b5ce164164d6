// Stand-in for the crypto library's "instance from the preferred providers" step that R8 merged
// into the game's ActionWrapperB. Own code; called members only.
package scripting;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CompletionCallback {
    Object openCipherWithProviders() throws NoSuchAlgorithmException, NoSuchPaddingException;
}
