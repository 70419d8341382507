package unnamed;

/**
 * The part of the application's setup that belongs to one process. NiceApplication creates the one
 * for the process it runs in and hands on its onCreate and onTerminate.
 */
public abstract class BaseApplication {

    public abstract void onCreate();

    public abstract void onTerminate();
}
