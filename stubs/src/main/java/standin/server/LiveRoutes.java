// Stand-in for the app's backend server: the endpoints of the live lectures and the knowledge-space tab, each computed from the state.
package standin.server;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StandInServer s) {
    }
}
