/*
 * Shows the widget configuration list and binds the widget to the data view the user picks.
 * ConfigureContentBlock gives ConfigureScreen the Function2<Composer, Int, Unit> shape by casting
 * its composable lambda. ConfigureScreen loads the data views into remembered state and lists them
 * with the preselected view first. A click starts a coroutine that binds the widget, and only on
 * success does it set RESULT_OK and finish the activity.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fensaro.healthdisconnect.HealthDataWidgetConfigureActivity
import com.fensaro.healthdisconnect.R
import kotlinx.coroutines.launch

/**
 * The configure activity's content: the data views from [dao], the preselected one first; picking one
 * binds the widget to it, sets RESULT_OK with the widget id and finishes.
 */
class ConfigureContentBlock(
    private val dao: ViewDataDao,
    private val preselectedViewId: Int?,
    private val activity: HealthDataWidgetConfigureActivity,
    changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Built once per block, capturing the constructor's dao, preselected id and activity.
     */
    private val content: @Composable () -> Unit = { ConfigureScreen(dao, preselectedViewId, activity) }

    /**
     * The cast works because a composable lambda can be called as (Composer, Int); changed is
     * passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as Function2<Composer, Int, Unit>)(composer, changed)
}

@Composable
fun ConfigureScreen(dao: ViewDataDao, preselectedViewId: Int?, activity: HealthDataWidgetConfigureActivity) {
    // Starts empty, so until the load finishes only the title is shown.
    var views by remember { mutableStateOf<List<DataViewInfo>>(emptyList()) }
    val scope = rememberCoroutineScope()
    // Keyed on dao, so the load runs again only when dao changes, not when preselectedViewId
    // changes.
    LaunchedEffect(dao) {
        // false sorts before true, so the preselected view leads and the rest follow by ordering.
        // For example, with preselected id 7 and views (id 3, ordering 0) and (id 7, ordering 2),
        // the list is 7 then 3.
        views = dao.getAllInfo().sortedWith(compareBy({ it.id != preselectedViewId }, { it.ordering }))
    }
    Column(Modifier.fillMaxSize().safeDrawingPadding().padding(16.dp)) {
        Text(stringResource(R.string.widget_configure_title), style = MaterialTheme.typography.titleLarge)
        views.forEach { info ->
            Text(
                info.name,
                Modifier.fillMaxWidth().clickable {
                    scope.launch {
                        // If the bind returns false, no result is set and the screen stays open.
                        if (bindWidget(activity, activity.appWidgetId, info.id, null, true)) {
                            // The result intent carries the widget id under EXTRA_APPWIDGET_ID, as
                            // the app widget host expects from a configure activity.
                            activity.setResult(
                                Activity.RESULT_OK,
                                Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId),
                            )
                            activity.finish()
                        }
                    }
                }.padding(vertical = 12.dp),
            )
        }
    }
}
