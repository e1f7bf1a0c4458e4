/*
 * Holds one eagerly created instance with a cached pool of daemon threads named "app-worker".
 */
package com.valnetro.cn.dcmake.hllproject.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** The shared background pool for requests and other work off the UI thread. */
public class ServiceUtils {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final ServiceUtils INSTANCE = new ServiceUtils();

    /**
     * A cached pool reuses idle threads and starts new ones without a fixed upper limit.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "app-worker");
            // Daemon threads do not keep the process's JVM alive.
            t.setDaemon(true);
            return t;
        }
    });

    public static ServiceUtils getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
