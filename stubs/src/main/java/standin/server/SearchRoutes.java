// Stand-in for the app's backend server: the endpoints of the search, the catalogue, teachers and special topics, each computed from the state.
package standin.server;

final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(StandInServer s) {
    }
}
