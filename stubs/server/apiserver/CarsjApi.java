// Stand-in of the programs' API server: the routes of com.selrevan.carsj (paths under api/).
package apiserver;

/** Routes of the older program; records under the seed's "carsj" key (server.store.sub("carsj")). */
final class CarsjApi {
    private CarsjApi() {}

    static void register(ApiServer server) {
    }
}
