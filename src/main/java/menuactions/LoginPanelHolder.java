package menuactions;

/**
 * Holds the login panel a restore-purchases answer reports to (app/fishing/ui/ActionCallback
 * onSuccess/onFailure).
 */
public class LoginPanelHolder {

    public Object panel;
}
