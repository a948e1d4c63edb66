/*
 * Keeps one shared set of three executors for the whole process: a single-thread executor for disk
 * work, a fixed pool of three threads for network work, and one that posts tasks to the main
 * looper. Callers go through getInstance and then one of the three getters. The executors are
 * built once inside the lock and never replaced.
 */
package com.lorsaria.visiontracker.database;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static final Object lock = new Object();
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance that another
     * thread wrote.
     */
    private static volatile AppExecutors instance;
    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    /**
     * Creates the executors on first call; the field is tested again inside the lock, so two
     * first calls create them once.
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Disk tasks run one at a time in the order they are submitted. Network tasks
                    // can run up to three at once.
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(3),
                            new AppExecutors.MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    // Runs submitted tasks on the main (UI) thread.
    private static class MainThreadExecutor implements Executor {
        /**
         * The handler is bound to the main looper, so tasks run on the main thread whichever
         * thread calls execute. post returns without waiting for the task to run.
         */
        private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
