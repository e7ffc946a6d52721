// Stand-in for the Cockroach crash-guard library (com.wanjian:cockroach), which no registry serves.
// install() makes the handler the default uncaught-exception handler; the main loop is left alone.
package com.wanjian.cockroach;

public final class Cockroach {

    private Cockroach() {
    }

    public static void install(final ExceptionHandler exceptionHandler) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                exceptionHandler.uncaughtExceptionHappened(t, e);
            }
        });
    }
}
