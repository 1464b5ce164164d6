// Stand-in for AndroidX credentials' GetCredentialException.
package androidx.credentials.exceptions;

/**
 * Instantiable here, unlike the library's abstract class.
 */
public class GetCredentialException extends Exception {
    private final String type;

    public GetCredentialException(String type, CharSequence errorMessage) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
