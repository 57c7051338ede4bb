/*
 * Koin definition factory: invoke returns the object for the definition chosen by kind, resolving
 * dependencies from the scope it is given.
 */
package unnamed;

import androidx.health.connect.client.HealthConnectClient;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Koin definitions of the health module: 15 the Health Connect client, 16 the range reader over it. */
public final class DefinitionLambda implements Function2<Scope, ParametersHolder, Object> {
    public final int kind;

    public DefinitionLambda(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Scope scope, ParametersHolder parameters) {
        // Kind 15 builds the client from the Android context; every other kind resolves that
        // client from the scope, so a HealthConnectClient definition must be available there.
        if (kind == 15) {
            return HealthConnectClient.getOrCreate(ModuleExtKt.androidContext(scope));
        }
        return new RangeQueryHelper((HealthConnectClient) scope.get(JvmClassMappingKt.getKotlinClass(HealthConnectClient.class), null, null));
    }
}
