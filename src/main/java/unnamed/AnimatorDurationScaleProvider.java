/*
 * Provides a float scale through x() that follows the global animator_duration_scale setting. On
 * its first call, x() gets a kj2 flow of that setting from the per-Context cache e53.a, building
 * and storing one on a miss. It then copies the flow's current value into scaleState and launches
 * job in scope with that flow and this provider. Later calls only return scaleState.g(). scope has
 * to be assigned before that first call; otherwise x() returns 0 and repeats the setup on the next
 * call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Motion duration scale that follows the global animator_duration_scale setting.
 */
public final class AnimatorDurationScaleProvider implements ng1 {
    /**
     * Assigned from outside; x() reads it only while job is still null, to launch the job.
     */
    public ow scope;

    /**
     * Null until x() has launched its job, and that null check is what makes x() run the
     * first-time setup.
     */
    public ej2 job;

    public final Context context;

    public final qs1 scaleState;

    public AnimatorDurationScaleProvider(Context context) {
        this.context = context;
        // Starts at 1.0, the same fallback passed to Settings.Global.getFloat when the setting is
        // unset.
        scaleState = new qs1(1.0F);
    }

    @Override
    public final mx m(mx other) {
        // Like r and w below, this passes its arguments on to an ld1 helper together with this
        // provider.
        return ld1.X(this, other);
    }

    @Override
    public final kx r(lx key) {
        return ld1.S(this, key);
    }

    @Override
    public final Object u(xn0 operation, Object initial) {
        // Calls operation once with initial and this provider and returns its result unchanged.
        return operation.invoke(initial, this);
    }

    @Override
    public final mx w(lx key) {
        return ld1.V(this, key);
    }

    @Override
    public final float x() {
        if (job == null) {
            Context context = this.context;
            mi1 cache = e53.a;
            kj2 floatSettingsFlow;
            // The setting flow is created once per context and shared.
            synchronized (cache) {
                // Lookup and store both happen under the cache lock, so two providers sharing one
                // Context cannot both build a flow; the second finds the first one's entry.
                Object cached = cache.g(context);
                if (cached == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                    mk channel = mz0.b(-1, 6, null);
                    Handler handler = iz.l(Looper.getMainLooper());
                    d53 observer = new d53(channel, handler);
                    dz0 producer = new dz0(contentResolver, uriFor, observer, channel, context, null);
                    m00 settingFlow = new m00(3, producer);
                    jl2 parentJob = kl2.a();
                    j80 dispatcher = xa0.a;
                    mx flowContext = ld1.X(parentJob, xb1.a_2);
                    cached = fz.R(settingFlow, new ow(flowContext), new hj2(),
                            Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F));
                    cache.m(context, cached);
                }
                floatSettingsFlow = (kj2) cached;
            }
            // The value is stored before the scope check, so even a call that returns 0 leaves
            // scaleState holding the setting, for example 0.5 when the setting holds 0.5.
            float current = ((Number) floatSettingsFlow.getValue()).floatValue();
            scaleState.h(current);
            ow scope = this.scope;
            if (scope == null) {
                a.r("MotionDurationScale scale factor requested before recomposer loop start");
                return 0;
            }
            // With job set, every later call skips straight to scaleState.g().
            job = k63.x(scope, null, new og1(floatSettingsFlow, this, null, 0), 3);
        }
        return scaleState.g();
    }
}
