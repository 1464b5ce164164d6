// Stand-in for Google UMP's ConsentRequestParameters, under the name the game imports
// (consentparams.ConsentRequestParams): the options of a consent info update. The game builds it
// with no options.
package consentparams;

public class ConsentRequestParams {
    private final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParams() {
        this(false);
    }

    public ConsentRequestParams(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }
}
