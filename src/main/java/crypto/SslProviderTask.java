package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

/** Makes a crypto engine (cipher, digest, key factory ...) from the given provider, or the default one for null. */
public interface SslProviderTask {

    Object createEngine(Provider provider) throws GeneralSecurityException;
}
