// Stand-in for the app's backend server: the endpoints of the plans, tasks, tests, exams, trainings and the professional programmes, each computed from the state.
package standin.server;

final class LearnRoutes {
    private LearnRoutes() {
    }

    static void register(StandInServer s) {
    }
}
