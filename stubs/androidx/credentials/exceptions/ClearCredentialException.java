// Stand-in for AndroidX credentials' ClearCredentialException.
package androidx.credentials.exceptions;

/**
 * Instantiable here, unlike the library's abstract class.
 */
public class ClearCredentialException extends Exception {
    private final String type;

    public ClearCredentialException(String type, CharSequence errorMessage) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
