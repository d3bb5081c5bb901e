// Stand-in for the app's backend server: registers every area's endpoints.
package standin.server;

final class Routes {
    private Routes() {
    }

    static void registerAll(StandInServer s) {
        StartRoutes.register(s);
        AccountRoutes.register(s);
        CourseRoutes.register(s);
        LiveRoutes.register(s);
        SearchRoutes.register(s);
        PayRoutes.register(s);
        LearnRoutes.register(s);
        VideoRoutes.register(s);
        OldRoutes.register(s);
    }
}
