/*
 * Names an ExecutorService type without adding any methods of its own.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface TaskExecutor extends ExecutorService {
}
