package unnamed;

/**
 * Receives the lifecycle callbacks of the fragment it is set on (ListenerFragment), each after
 * the fragment's own handling.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
