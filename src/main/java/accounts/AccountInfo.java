package accounts;

/**
 * The account the title screen's restore step looks up (app/fishing/ui/ActionCallback's default
 * kind): the account name, or null when none is known.
 */
public final class AccountInfo {

    public final Object accountName;

    public AccountInfo(final Object accountName) {
        this.accountName = accountName;
    }
}
