/*
 * Handles a widget's configuration request by reading the widget id, an optional preselected view
 * id, an auto-configure flag and an update window name from the launching intent. It then either
 * finishes, configures the widget in the background, or shows a Compose configuration screen. The
 * cancel result is set before both of the last two paths, so leaving early cancels the placement.
 * For auto-configuration it reuses a coroutine scope stored on the lifecycle, or creates one once
 * through an atomic compare-and-set, and launches the configuration work there without showing any
 * UI. Otherwise the screen is built from the database's view-data DAO and the preselected view id.
 */
package com.fensaro.healthdisconnect;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fensaro.healthdisconnect.room.AppDatabase;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ActivityLifecycle;
import unnamed.ActivityScope;
import unnamed.ComposableBlock;
import unnamed.ComposeActivity;
import unnamed.ConfigureContentBlock;
import unnamed.ContentSetter;
import unnamed.CoroutineAction;
import unnamed.ScopeAction;
import unnamed.ScopeHolder;
import unnamed.ViewDataDao;
import unnamed.WidgetUpdateWindow;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Provides the app-widget configuration UI, or configures the widget directly when asked to.
 */
public final class HealthDataWidgetConfigureActivity extends ComposeActivity {
    public static final int $stable;
    /**
     * Widget id from the launching intent; it stays INVALID_APPWIDGET_ID when the intent, its
     * extras or the key is missing, which makes onCreate finish immediately.
     */
    public int appWidgetId;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        appWidgetId = extras != null ? extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
        Log.i("HealthWidgetFlow", "WidgetConfigureActivity.onCreate appWidgetId=" + appWidgetId);

        // Without a valid id there is nothing to configure, so the activity finishes before any
        // result or content is set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.i("HealthWidgetFlow", "WidgetConfigureActivity.onCreate invalidWidgetId finishing");
            finish();
            return;
        }

        // Under the app-widget configuration contract the host removes the widget unless the
        // result is RESULT_OK, so cancelling up front covers the user backing out before
        // configuration completes.
        setResult(RESULT_CANCELED, new Intent().putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId));
        Intent configIntent = getIntent();
        Bundle configExtras = configIntent != null ? configIntent.getExtras() : null;
        int preselectValue = configExtras != null ?
                configExtras.getInt("com.fensaro.healthdisconnect.extra.PRESELECT_VIEW_ID", -1) : -1;
        // Negative values, including the -1 default for an absent extra, mean no preselection; 0
        // and above are kept, so 3 becomes Integer 3 and -1 becomes null.
        Integer preselectedViewId = preselectValue >= 0 ? preselectValue : null;
        Intent windowIntent = getIntent();
        Bundle windowExtras = windowIntent != null ? windowIntent.getExtras() : null;
        boolean autoConfigure = windowExtras != null && windowExtras.getBoolean("com.fensaro.healthdisconnect.extra.WIDGET_AUTO_CONFIG",
                false);
        Intent updateWindowIntent = getIntent();
        Bundle updateWindowExtras = updateWindowIntent != null ? updateWindowIntent.getExtras() : null;
        String updateWindowName = updateWindowExtras != null ?
                updateWindowExtras.getString("com.fensaro.healthdisconnect.extra.WIDGET_UPDATE_WINDOW") :
                null;
        WidgetUpdateWindow updateWindowOverride;
        if (updateWindowName != null) {
            // Unknown window names fall back to no override.
            Object parsed;
            try {
                // valueOf is case-sensitive and throws for a name that matches no constant; the
                // catch turns that into a failure marker, which the next step maps to null.
                parsed = WidgetUpdateWindow.valueOf(updateWindowName);
            } catch (Throwable e) {
                parsed = new Result.Failure(e);
            }
            updateWindowOverride = (WidgetUpdateWindow) (parsed instanceof Result.Failure ? null : parsed);
        } else {
            updateWindowOverride = null;
        }
        Log.i(
                "HealthWidgetFlow",
                "WidgetConfigureActivity.onCreate preselectedViewId=" + preselectedViewId +
                        " autoConfigure=" + autoConfigure + " updateWindowOverride=" + (updateWindowOverride != null ? updateWindowOverride.name() : null)
        );
        // Auto-configuration needs both the flag and a preselected view; the flag alone falls
        // through to the configuration UI.
        if (autoConfigure && preselectedViewId != null) {
            ActivityLifecycle lifecycle = this.lifecycleRegistry;
            ScopeHolder scopeHolder = lifecycle.scopeHolder;
            ActivityScope scope;
            // Reuse the lifecycle's scope, creating and registering it on first use.
            findScope:
            while (true) {
                scope = (ActivityScope) ((AtomicReference) scopeHolder.ref).get();
                if (scope != null) {
                    break;
                }
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
                scope = new ActivityScope(lifecycle, context);
                AtomicReference scopeRef = (AtomicReference) scopeHolder.ref;
                do {
                    // Only the thread whose compareAndSet succeeds registers its scope and
                    // launches the ScopeAction; if another thread stored a scope first, the inner
                    // loop exits and the outer loop reads and uses that one instead.
                    if (scopeRef.compareAndSet(null, scope)) {
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new ScopeAction(scope, null, 4));
                        break findScope;
                    }
                } while (scopeRef.get() == null);
            }
            // The configuration work runs on the shared scope; returning here skips setContent, so
            // no configuration screen is shown.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CoroutineAction(this, preselectedViewId, updateWindowOverride, null, 20));
            return;
        }
        Log.i("HealthWidgetFlow", "WidgetConfigureActivity.showConfigUi appWidgetId=" + appWidgetId);
        // Reached only when auto-configuration is off or no view id was given, so the preselected
        // id may be null here.
        ViewDataDao dao = AppDatabase.Companion.getDatabase(this).getViewDataDao();
        ConfigureContentBlock content = new ConfigureContentBlock(dao, preselectedViewId, this, 0);
        ContentSetter.setContent(this, new ComposableBlock(39930260, content, true));
    }
}
