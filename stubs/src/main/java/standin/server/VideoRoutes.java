// Stand-in for the app's backend server: the Video area's endpoints.
package standin.server;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(StandInServer s) {
    }
}
