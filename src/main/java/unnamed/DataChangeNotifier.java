package unnamed;

/**
 * Something whose content changes and that tells one listener each time it does.
 */
public interface DataChangeNotifier {

    interface Listener {
        void onDataChanged();
    }

    void setOnDataChangedListener(Listener listener);
}
