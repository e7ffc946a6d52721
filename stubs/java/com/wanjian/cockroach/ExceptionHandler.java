// Stand-in for the Cockroach crash-guard library (com.wanjian:cockroach), which no registry serves.
// Only the four callbacks the app overrides.
package com.wanjian.cockroach;

public abstract class ExceptionHandler {

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();

    protected abstract void onMayBeBlackScreen(Throwable e);

    /**
     * The other three callbacks never fire in this stub; Cockroach calls them for main-thread
     * crashes.
     */
    void uncaughtExceptionHappened(Thread thread, Throwable throwable) {
        onUncaughtExceptionHappened(thread, throwable);
    }
}
