/*
 * Hosts the main Compose screen and exposes, through an observable state, the view id passed in
 * the WIDGET_VIEW_ID extra of the launching intent or of a newly delivered one.
 */
package com.fensaro.healthdisconnect;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.MutableState;

import unnamed.ComposableBlock;
import unnamed.CompletionUtil;
import unnamed.ContentSetter;
import unnamed.EdgeToEdgeHelper;
import unnamed.MainContent;

/**
 * The main activity of the app.
 *
 * Maintains a state that holds the view id requested through the launching intent.
 */
public final class MainActivity extends ComponentActivity {
    public static final int $stable;
    /**
     * Null means no view was requested; it is set from the intent before content is composed.
     */
    public final MutableState<Integer> preselectedViewId = CompletionUtil.createState(null);

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Integer widgetIntent = intent != null ? intent.getIntExtra("com.fensaro.healthdisconnect.extra.WIDGET_VIEW_ID", -1) : -1;
        // A missing intent or extra gives -1, and any negative value maps to null.
        this.preselectedViewId.setValue(widgetIntent >= 0 ? widgetIntent : null);
        EdgeToEdgeHelper.enable(this);
        MainContent content = new MainContent(this, 0);
        ContentSetter.setContent(this, new ComposableBlock(68756854, content, true));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the one that
        // created the activity.
        setIntent(intent);
        // Resetting to null first makes the state pass through null even when the new id equals
        // the current one.
        this.preselectedViewId.setValue(null);
        int intentValue = intent.getIntExtra("com.fensaro.healthdisconnect.extra.WIDGET_VIEW_ID", -1);
        this.preselectedViewId.setValue(intentValue >= 0 ? intentValue : null);
    }
}
