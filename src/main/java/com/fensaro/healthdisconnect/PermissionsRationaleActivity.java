/*
 * Shows the permissions rationale screen by enabling edge-to-edge drawing and setting Compose
 * content built by PermissionsRationaleContent with this activity.
 */
package com.fensaro.healthdisconnect;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import unnamed.ComposableBlock;
import unnamed.ContentSetter;
import unnamed.EdgeToEdgeHelper;
import unnamed.PermissionsRationaleContent;

/**
 * Displays the permission rationale for the app.
 */
public final class PermissionsRationaleActivity extends ComponentActivity {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        PermissionsRationaleContent content = new PermissionsRationaleContent(17, this);
        ContentSetter.setContent(this, new ComposableBlock(154883650, content, true));
    }
}
