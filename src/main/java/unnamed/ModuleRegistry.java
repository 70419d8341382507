package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The modules set up at start and the context they were given.
 */
public final class ModuleRegistry {

    private static final ModuleRegistry instance = new ModuleRegistry();

    public Context context;
    public boolean started;
    public List<Module> modules = new ArrayList<>();

    public static ModuleRegistry getInstance() {
        return instance;
    }
}
