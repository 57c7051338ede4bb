package unnamed.metric

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Names MetricSettingsContent calls that mean other things in package unnamed; it imports these.

/** Padding and the composer's key hash. */
object LayoutUtil {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** `padding(vertical = vertical)`; bit 1 of [mask] leaves the horizontal padding at 0. */
    @JvmStatic
    fun margin(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = vertical.dp)

    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun compositeKeyHash(composer: Composer): Long = composer.compositeKeyHashCode
}
