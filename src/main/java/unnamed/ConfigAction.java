/*
 * A Koin setup function whose behaviour is chosen by kind. With kind 17 and a
 * HealthDisconnectApplication as target, it receives the KoinApplication and registers the
 * application as the Android context. It then builds a health module by running a kind-18 instance
 * over a fresh Module, and loads that module together with BaseModules.core. With kind 18 and an
 * Application as target, it fills the given Module with singleton definitions for
 * HealthConnectClient and RangeQueryHelper when the SDK status check passes. Any other kind
 * throws.
 */
package unnamed;

import android.app.Application;

import androidx.health.connect.client.HealthConnectClient;

import com.fensaro.healthdisconnect.HealthDisconnectApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * The app's Koin declaration: kind 17 is the {@code startKoin} body that HealthDisconnectApplication
 * runs, kind 18 fills the health module.
 */
public final class ConfigAction implements Function1<Object, Object> {
   /**
    * Selects the branch in invoke. Only 17 and 18 are handled, and target must be the type that
    * branch casts to.
    */
   public final int kind;
   public final Object target;

   public ConfigAction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object p1) {
      Object val = this.target;
      switch (this.kind) {
         case 17: {
            HealthDisconnectApplication application = (HealthDisconnectApplication) val;
            KoinApplication setup = (KoinApplication) p1;
            Koin container = setup.getKoin();
            Logger logger = container.getLogger();
            Level infoLevel = Level.INFO;
            Level noneLevel = Level.NONE;
            if (noneLevel.compareTo(infoLevel) <= 0) {
               noneLevel.compareTo(infoLevel);
            }
            // The application's context module is loaded first. The health and core modules follow.
            KoinExtKt.androidContext(setup, application);
            Module baseModule = BaseModules.core;
            // The nested setup gets the same application, which its branch uses as the context for
            // the SDK status check.
            ConfigAction healthModuleSetup = new ConfigAction(18, application);
            Module[] moduleArray = new Module[2];
            // Slot 0 is filled by the kind-18 setup before the array becomes a list.
            healthModuleSetup.invoke(moduleArray[0] = new Module(false));
            moduleArray[1] = BaseModules.core;
            // Arrays.asList gives a fixed-size list backed by the array, so the health module
            // comes before the core module when loaded.
            List modules = Arrays.asList(moduleArray);
            if (noneLevel.compareTo(infoLevel) <= 0) {
               long startNanos = System.nanoTime();
               // Both branches load the same list. This one also times the load and logs the
               // elapsed nanoseconds divided by 1000, giving microseconds.
               setup.modules(modules);
               long elapsedTime = System.nanoTime() - startNanos;
               logger.info("loaded modules in " + elapsedTime / 1000 + " us");
            } else {
               setup.modules(modules);
            }

            return Unit.INSTANCE;
         }
         case 18: {
            Application context = (Application) val;
            Module module = (Module) p1;
            // The two singletons are registered only when sdkStatus returns 3; otherwise the
            // module stays empty.
            if (HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata") == 3) {
               DefinitionLambda definition = new DefinitionLambda(15, (byte) 0);
               Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
               Kind definitionKind = Kind.Singleton;
               // Declared in the root scope with no named qualifier and no secondary types, so the
               // definition is resolved only by its primary class.
               BeanDefinition mapping = new BeanDefinition(qualifier, JvmClassMappingKt.getKotlinClass(HealthConnectClient.class), null, definition, definitionKind, Collections.emptyList());
               // SingleInstanceFactory keeps one instance per Koin container, created on first
               // request.
               module.indexPrimaryType(new SingleInstanceFactory(mapping));
               DefinitionLambda rangeDefinition = new DefinitionLambda(16, (byte) 0);
               BeanDefinition rangeMapping = new BeanDefinition(qualifier, JvmClassMappingKt.getKotlinClass(RangeQueryHelper.class), null, rangeDefinition, definitionKind, Collections.emptyList());
               module.indexPrimaryType(new SingleInstanceFactory(rangeMapping));
            }

            return Unit.INSTANCE;
         }
         default:
            // The message carries the unhandled kind value.
            throw new IllegalArgumentException("unknown kind " + this.kind);
      }
   }
}
