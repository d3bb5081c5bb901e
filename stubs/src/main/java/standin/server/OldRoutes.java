// Stand-in for the app's backend server: the Old area's endpoints.
package standin.server;

final class OldRoutes {
    private OldRoutes() {
    }

    static void register(StandInServer s) {
    }
}
