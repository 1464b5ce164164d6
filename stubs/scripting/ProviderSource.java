// Stand-in for the crypto library's provider lookup step that R8 merged into the game's
// app.battle.effect.ActionDispatcher. Own code; called members only.
package scripting;

import java.security.GeneralSecurityException;

public interface ProviderSource {
    Object getSecureProvider() throws GeneralSecurityException;
}
