/*
 * Starts the Koin dependency container once, when the application object is created, configuring
 * it through ConfigAction before registering it globally.
 */
package com.fensaro.healthdisconnect;

import android.app.Application;

import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.error.KoinAppAlreadyStartedException;

import unnamed.ConfigAction;

public final class HealthDisconnectApplication extends Application {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            GlobalContext startupContext = GlobalContext.INSTANCE;
            // An already started container means setup is done; returning here avoids a second
            // start.
            if (startupContext.getOrNull() != null) {
                return;
            }
            ConfigAction config = new ConfigAction(17, this);
            synchronized (startupContext) {
                KoinApplication builder = KoinApplication.Companion.init();
                // Checked again under the lock because another thread may have started Koin
                // between the first check and acquiring the lock.
                if (startupContext.getOrNull() != null) {
                    throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                config.invoke(builder);
                // Registers it as the current application, then creates the eager instances.
                startupContext.startKoin(builder);
            }
        } catch (Throwable undeclared) {
            // Any throwable, including a checked one, propagates unchanged rather than wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
