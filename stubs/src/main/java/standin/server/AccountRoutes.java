// Stand-in for the app's backend server: the endpoints of the sign-in, the mine tab, profile, settings, bought items, collections and files, each computed from the state.
package standin.server;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer s) {
    }
}
