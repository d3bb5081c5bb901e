// Stand-in for the app's backend server: the endpoints of the VIP, checkout, balance and the pay results, each computed from the state.
package standin.server;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register(StandInServer s) {
    }
}
