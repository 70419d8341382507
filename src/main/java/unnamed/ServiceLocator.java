package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds the one Retrofit that every API interface is built on: the API host, the shared OkHttp
 * client, LoganSquare JSON and RxJava 2 return types.
 */
public final class ServiceLocator {
    public static volatile ServiceLocator instance;

    public final Retrofit retrofit;
    /**
     * Services handed out by getService, one per interface.
     */
    public final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    public static Retrofit getRetrofit() {
        return getInstance().retrofit;
    }

    private ServiceLocator() {
        String baseUrl = NetworkSettings.buildUrl(AppContext.getContext(), "", null, null, null, 0);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientProvider.getInstance().getClient())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** A new proxy for the API interface. */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** The proxy for the API interface, made on first request and shared after that. */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = retrofit.create(service);
            Object previous = services.putIfAbsent(service, api);
            if (previous != null) {
                api = previous;
            }
        }
        return (T) api;
    }

    /** A proxy for the API interface that goes through the given client instead of the shared one. */
    public <T> T createWithClient(OkHttpClient client, Class<T> service) {
        return retrofit.newBuilder().client(client).build().create(service);
    }
}
