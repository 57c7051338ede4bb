package com.fensaro.healthdisconnect;

import android.app.Application;

import unnamed.AlreadyStartedException;
import unnamed.AppBuilder;
import unnamed.ConfigAction;
import unnamed.StartupContext;

public final class HealthDisconnectApplication extends Application {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            StartupContext startupContext = StartupContext.INSTANCE;
            // Fast path for an app that has already started. The check is repeated under the lock,
            // so two callers cannot both start it.
            if (StartupContext.current != null) {
                return;
            }
            ConfigAction config = new ConfigAction(17, this);
            synchronized (startupContext) {
                AppBuilder builder = new AppBuilder();
                if (StartupContext.current != null) {
                    throw new AlreadyStartedException("A Koin Application has already been started");
                }
                // current is set before the config runs and before start.
                StartupContext.current = builder.app;
                config.invoke(builder);
                builder.app.start();
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
