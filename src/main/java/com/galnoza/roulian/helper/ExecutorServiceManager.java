/*
 * Supplies one shared fixed pool of five worker threads, created on first use through a holder
 * class; execute submits a task to that pool.
 */
package com.galnoza.roulian.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorServiceManager {

    private ExecutorServiceManager() {
    }

    public static ExecutorService getInstance() {
        return SingleExecutorService.INSTANCE;
    }

    /**
     * 静态内部类 实现线程单例
     */
    private static class SingleExecutorService {

        /**
         * Holder-class initialisation creates the pool only when getInstance first runs; tasks
         * beyond the five running ones wait in the pool's unbounded queue.
         */
        private static final ExecutorService INSTANCE = Executors.newFixedThreadPool(5);
    }

    /**
     * 添加任务
     */
    public static void execute(Runnable runnable) {
        getInstance().execute(runnable);
    }
}
