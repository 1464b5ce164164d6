// Stand-in for AndroidX credentials' CredentialManagerCallback: the result or error of a
// credential request. No credential manager is reached here.
package androidx.credentials;

public interface CredentialManagerCallback<R, E extends Throwable> {
    void onResult(R result);

    void onError(E e);
}
