/*
 * Works out an activity's window rectangle, and also carries a set of small fixed behaviours
 * picked by the integer variant: scale, equivalence, size, density, layout direction and state
 * clearing. getWindowBounds has three strategies. Variant 1 corrects the reported display size for
 * the navigation bar. Variant 2 reads the hidden window configuration by reflection, then corrects
 * for the navigation bar and the display cutout. Every other variant reads the configuration
 * bounds directly and falls back to the shared variantTwo instance. The companion object holds
 * shared alignment constants and per-variant instances, plus helpers that check whether the health
 * data provider is usable and build the matching repository.
 */
package unnamed

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import android.view.DisplayCutout
import com.fensaro.healthdisconnect.HealthDataWidgetUpdateJobService
import com.fensaro.healthdisconnect.room.AppDatabase
import java.lang.reflect.InvocationTargetException

public class HealthConnectUtil(public val variant: Int) : WindowBoundsProvider,
    IntrinsicSizeProvider,
    EquivalenceChecker,
    NeverEqualPolicy,
    UnspecifiedSizeProvider,
    ClearableState,
    DensityProvider {
  /**
   * The variant picks the strategy. Variants 1 and 2 always build and return their own Rect, and
   * every other variant goes through the reflective else branch.
   */
  override fun getWindowBounds(activity: Activity): Rect {
    when (this.variant) {
      1 -> {
        val bounds = Rect()
        val display = activity.windowManager.defaultDisplay
        // The starting size is whatever the display reports for the app area, which can leave out
        // the system bars that the fix-ups below add back.
        display.getRectSize(bounds)
        // In multi-window mode the window does not span the display, so growing it to the real
        // size would be wrong.
        if (!activity.isInMultiWindowMode) {
          val realSize = Point()
          display.getRealSize(realSize)
          val resources = activity.resources
          val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
          // getIdentifier gives 0 when the dimension is absent, so the height becomes 0 and the
          // checks below just compare the bounds with the real size.
          val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
          } else 0
          // Portrait example: bottom 2280 plus a bar of 120 equals a real height of 2400, so
          // bottom becomes 2400. Otherwise a bar on the right is tried, and only one edge is ever
          // extended.
          if (bounds.bottom + navigationBarHeight == realSize.y) {
            bounds.bottom += navigationBarHeight
          } else if (bounds.right + navigationBarHeight == realSize.x) {
            bounds.right += navigationBarHeight
          }
        }
        return bounds
      }
      2 -> {
        val bounds = Rect()
        val config = activity.resources.configuration
        // The window configuration is read by reflection. Outside multi-window the app bounds are
        // used, and inside it the whole window bounds.
        try {
          val windowConfigField =
              Configuration::class.java.getDeclaredField("windowConfiguration")
          windowConfigField.isAccessible = true
          val windowConfig: Any = windowConfigField.get(config)!!
          if (activity.isInMultiWindowMode) {
            val getBoundsMethod =
                windowConfig.javaClass.getDeclaredMethod("getBounds")
            bounds.set(getBoundsMethod.invoke(windowConfig) as Rect)
          } else {
            val getAppBoundsMethod =
                windowConfig.javaClass.getDeclaredMethod("getAppBounds")
            bounds.set(getAppBoundsMethod.invoke(windowConfig) as Rect)
          }
        } catch (e: Exception) {
          // Only reflection failures are logged and fall back to the plain display size. Any other
          // exception is rethrown.
          if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException ||
              e is InvocationTargetException) {
            Log.w(WindowBoundsProvider.TAG, e)
            activity.windowManager.defaultDisplay.getRectSize(bounds)
          } else {
            throw e
          }
        }

        val display = activity.windowManager.defaultDisplay
        val realBounds = Point()
        display.getRealSize(realBounds)

        if (!activity.isInMultiWindowMode) {
          val resources = activity.resources
          val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
          val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
          } else 0
          if (bounds.bottom + navigationBarHeight == realBounds.y) {
            bounds.bottom += navigationBarHeight
          } else if (bounds.right + navigationBarHeight == realBounds.x) {
            bounds.right += navigationBarHeight
          } else if (bounds.left == navigationBarHeight) {
            bounds.left = 0
          }
        }

        // The cutout correction runs only if the bounds are still smaller than the real display
        // and the window is not split.
        if ((bounds.width() < realBounds.x || bounds.height() < realBounds.y) &&
            !activity.isInMultiWindowMode) {
          var displayCutout: DisplayCutout? = null
          // The cutout is read from a DisplayInfo filled in by reflection. If any step fails,
          // displayCutout stays null and no cutout correction is made.
          try {
            val displayInfoClass = Class.forName("android.view.DisplayInfo")
            val displayInfoConstructor = displayInfoClass.getConstructor()
            displayInfoConstructor.isAccessible = true
            val displayInfo = displayInfoConstructor.newInstance()
            val getDisplayInfoMethod = display.javaClass.getDeclaredMethod(
              "getDisplayInfo", displayInfo.javaClass
            )
            getDisplayInfoMethod.isAccessible = true
            getDisplayInfoMethod.invoke(display, displayInfo)

            val displayCutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
            displayCutoutField.isAccessible = true
            val displayCutoutField2 = displayCutoutField.get(displayInfo)
            if (displayCutoutField2 is DisplayCutout) {
              displayCutout = displayCutoutField2
            }
          } catch (e: Exception) {
            if (e is ClassNotFoundException || e is NoSuchMethodException ||
                e is NoSuchFieldException || e is IllegalAccessException ||
                e is InvocationTargetException || e is InstantiationException) {
              Log.w(WindowBoundsProvider.TAG, e)
            } else {
              throw e
            }
          }
          // Each edge is checked on its own. For example, a top of 80 with a safe top inset of 80
          // resets the top to 0, and a 60 px gap on the right that matches the right inset grows
          // right by 60.
          if (displayCutout != null) {
            if (bounds.left == displayCutout.safeInsetLeft) {
              bounds.left = 0
            }
            if (realBounds.x - bounds.right == displayCutout.safeInsetRight) {
              bounds.right += displayCutout.safeInsetRight
            }
            if (bounds.top == displayCutout.safeInsetTop) {
              bounds.top = 0
            }
            if (realBounds.y - bounds.bottom == displayCutout.safeInsetBottom) {
              bounds.bottom += displayCutout.safeInsetBottom
            }
          }
        }
        return bounds
      }
      else -> {
        // Reached by every variant other than 1 and 2, and it uses the full window bounds whatever
        // the multi-window state.
        val config = activity.resources.configuration
        try {
          val windowConfigField =
              Configuration::class.java.getDeclaredField("windowConfiguration")
          windowConfigField.isAccessible = true
          val windowConfig: Any = windowConfigField.get(config)!!
          val getBoundsMethod = windowConfig.javaClass.getDeclaredMethod("getBounds")
          // Builds a new Rect from the reflected one, so the caller gets its own object.
          return Rect(getBoundsMethod.invoke(windowConfig) as Rect)
        } catch (e: Exception) {
          if (e is NoSuchFieldException || e is NoSuchMethodException || e is IllegalAccessException ||
              e is InvocationTargetException) {
            Log.w(WindowBoundsProvider.TAG, e)
            // On a reflection failure this strategy hands over to the variant 2 strategy through
            // the shared instance.
            return variantTwo.getWindowBounds(activity)
          }
          throw e
        }
      }
    }
  }

  /**
   * Returns the shared 1×1 unit scale for every variant.
   */
  override fun getIntrinsicSize(): SizeValue = unitScale

  /**
   * Returns false for every pair, even identical ones, so no two values ever count as equivalent.
   */
  override fun areEquivalent(a: Any?, b: Any?): Boolean = false

  /**
   * Only variant 28 reports a name; every other variant keeps the default object string.
   */
  override fun toString(): String = when (variant) {
    28 -> "NeverEqualPolicy"
    else -> super.toString()
  }

  /**
   * Returns the same constant for every variant.
   */
  override fun getUnspecifiedSize(): Long = 9205357640488583168L

  override fun clearState(state: StateStore) {
    state.clear()
  }

  /**
   * Reads the density from the given context's display metrics, so the result follows that
   * context's resources.
   */
  override fun getDensity(ctx: ContextWrapper): Float = ctx.resources.displayMetrics.density

  override fun getLayoutDirection(): LayoutInfo = LayoutInfo.Ltr

  /**
   * Like areEquivalent, this returns false for every pair.
   */
  override fun isNeverEqual(a: Any?, b: Any?): Boolean = false

  /**
   * Opens the app database, runs query block 21 through DatabaseCalls.performSuspending with the
   * flags true and false, and returns true only for a positive count. It must be called from a
   * coroutine.
   */
  public suspend fun hasHealthData(context: Context): Boolean {
    val viewState = AppDatabase.getDatabase(context).viewDataDaoImpl()
    val count = DatabaseCalls.performSuspending(DaoQueryBlock(21), viewState.database, true, false)
    return count > 0
  }

  public companion object {
    /**
     * A mutable holder shared by every caller; it starts null.
     */
    public var cachedInstance: DataRepositoryCache? = null

    /**
     * Bias values run from -1 (start or top) through 0 (centre) to 1 (end or bottom), and the nine
     * constants cover every pairing of those values.
     */
    public val alignTopStart: BiasAlignment = BiasAlignment(
      horizontalBias = -1f,
      verticalBias = -1f
    )

    public val alignTopCenter: BiasAlignment = BiasAlignment(
      horizontalBias = 0f,
      verticalBias = -1f
    )

    public val alignTopEnd: BiasAlignment = BiasAlignment(horizontalBias = 1f, verticalBias = -1f)

    public val alignCenterStart: BiasAlignment = BiasAlignment(
      horizontalBias = -1f,
      verticalBias = 0f
    )

    public val alignCenter: BiasAlignment = BiasAlignment(horizontalBias = 0f, verticalBias = 0f)

    public val alignCenterEnd: BiasAlignment = BiasAlignment(horizontalBias = 1f, verticalBias = 0f)

    public val alignBottomStart: BiasAlignment = BiasAlignment(horizontalBias = -1f, verticalBias = 1f)

    public val alignBottomCenter: BiasAlignment = BiasAlignment(horizontalBias = 0f, verticalBias = 1f)

    public val alignBottomEnd: BiasAlignment = BiasAlignment(horizontalBias = 1f, verticalBias = 1f)

    /**
     * These single-axis biases use the same -1, 0 and 1 scale as the combined alignments above.
     */
    public val biasStart: BiasAlignment.Horizontal = BiasAlignment.Horizontal(-1f)

    public val biasCenter: BiasAlignment.Horizontal = BiasAlignment.Horizontal(0f)

    public val biasEnd: BiasAlignment.Horizontal = BiasAlignment.Horizontal(1f)

    public val verticalBiasTop: BiasAlignment.Vertical = BiasAlignment.Vertical(-1f)

    public val verticalBiasCenter: BiasAlignment.Vertical = BiasAlignment.Vertical(0f)

    public val verticalBiasBottom: BiasAlignment.Vertical = BiasAlignment.Vertical(1f)

    public val variantOne: HealthConnectUtil =
        HealthConnectUtil(1)

    /**
     * getWindowBounds in the other variants falls back to this instance, so it must stay a variant
     * 2 instance.
     */
    public val variantTwo: HealthConnectUtil =
        HealthConnectUtil(2)

    public val variantThree: HealthConnectUtil =
        HealthConnectUtil(3)

    public val defaultSize: Errors =
        Errors(8)

    public val holderVariantOne: VariantHolder =
        VariantHolder(1)

    public val holderVariantTwo: VariantHolder =
        VariantHolder(2)

    public val variantSix: HealthConnectUtil =
        HealthConnectUtil(6)

    public val variantSeven: HealthConnectUtil =
        HealthConnectUtil(7)

    public val variantEight: HealthConnectUtil =
        HealthConnectUtil(8)

    public val variantNine: HealthConnectUtil =
        HealthConnectUtil(9)

    public val variantTen: HealthConnectUtil =
        HealthConnectUtil(10)

    public val variantEleven: HealthConnectUtil =
        HealthConnectUtil(11)

    public val ltrDirection: LayoutInfo = LayoutInfo.Ltr

    public val unitScale: ScaleSize = ScaleSize(1f, 1f)

    public val variantTwelve: HealthConnectUtil =
        HealthConnectUtil(12)

    public val variantThirteen: HealthConnectUtil =
        HealthConnectUtil(13)

    /**
     * Every coordinate is NaN, and any numeric comparison with NaN is false, so this rectangle
     * never equals or overlaps a real one.
     */
    public val unsetRect: Rect2 =
        Rect2(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

    public val variantFifteen: HealthConnectUtil =
        HealthConnectUtil(15)

    public val variantSixteen: HealthConnectUtil =
        HealthConnectUtil(16)

    public val variantSeventeen: HealthConnectUtil =
        HealthConnectUtil(17)

    public val variantNineteen: HealthConnectUtil =
        HealthConnectUtil(19)

    public val variantTwenty: HealthConnectUtil =
        HealthConnectUtil(20)

    public val variantTwentyOne: HealthConnectUtil =
        HealthConnectUtil(21)

    public val variantTwentyTwo: HealthConnectUtil =
        HealthConnectUtil(22)

    public val variantTwentyThree: HealthConnectUtil =
        HealthConnectUtil(23)

    public val variantTwentyFour: HealthConnectUtil =
        HealthConnectUtil(24)

    public val variantTwentyFive: HealthConnectUtil =
        HealthConnectUtil(25)

    public val variantTwentySix: HealthConnectUtil =
        HealthConnectUtil(26)

    public val variantTwentySeven: HealthConnectUtil =
        HealthConnectUtil(27)

    public val variantTwentyEight: HealthConnectUtil =
        HealthConnectUtil(28)

    public val variantTwentyNine: HealthConnectUtil =
        HealthConnectUtil(29)

    /**
     * Maps the availability code: 1 throws, and 2 calls Errors.fail and returns null. Anything
     * else builds the platform repository on API 34 and up, and the provider repository for the
     * named package below that.
     */
    public fun createHealthClient(context: Context): WidgetDataRepository? {
      when (getProviderAvailability(context, "com.google.android.apps.healthdata")) {
        1 -> throw UnsupportedOperationException("SDK version too low or " +
            "running in a profile")
        2 -> {
          Errors.fail("Service not available")
          return null
        }
        else -> return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          PlatformWidgetDataRepository(context)
        } else {
          ProviderWidgetDataRepository(context = context, packageName = "com.google.android.apps.healthdata")
        }
      }
    }

    // Returns 1 when unsupported, 2 when not available and 3 when the provider can be bound.
    public fun getProviderAvailability(context: Context, packageName: String): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      // From API 34 on, the answer comes entirely from ProviderAvailability.check, and the package
      // name is ignored.
      ProviderAvailability.check(context)
    } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.P..Build.VERSION_CODES.TIRAMISU) {
      try {
        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        // The package must be installed and enabled. The minimum version code is checked only when
        // the name is the health data package, and any other name skips that check.
        if (packageInfo.applicationInfo != null && packageInfo.applicationInfo.enabled &&
            ("com.google.android.apps.healthdata" != packageName ||
                ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else
            packageInfo.versionCode.toLong())) >= 68623)) {
          val intent = Intent()
          intent.setPackage(packageName)
          intent.action = "androidx.health.ACTION_BIND_HEALTH_DATA_SERVICE"
          // The provider counts as bindable (3) only if the package has a service for the bind
          // action. Otherwise the result is 2.
          if (context.packageManager.queryIntentServices(intent, 0).isNotEmpty()) {
            3
          } else {
            2
          }
        } else {
          2
        }
      } catch (ex: PackageManager.NameNotFoundException) {
        // A package that is not installed counts as not available rather than unsupported.
        2
      }
    } else {
      1
    }
  }
}
