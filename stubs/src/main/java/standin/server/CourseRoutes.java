// Stand-in for the app's backend server: the endpoints of the audio and video courses, short videos and posters, each computed from the state.
package standin.server;

final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(StandInServer s) {
    }
}
