package backend;

/**
 * The login server's account calls (/login/, beside LoginApi): the profile, switching between the
 * teacher and parent accounts, logging out, module sign-up and settings. Calls carry the login token.
 */
public class AccountApi extends Api {

    public AccountApi(Store store) {
        super(store);
    }

    Store.User user(Request request) {
        return LoginApi.user(store, request);
    }
}
