/*
 * Resolves the Koin scope for a composer by consuming a context holder and filling its value from
 * the holder's provider on first access. If that throws, the catch branch consumes the holder
 * again, calls the provider once more and stores the result. Only when that result is also null
 * does it report the error and return null.
 */
package unnamed;

public abstract class ScopeAccessKt {
    public static final KoinContextKey koinKey;

    static {
        // Only the key built from factory 14 is kept; the other three locals are constructed and
        // discarded.
        new ProvidedLocal(new KoinFactory(12));
        new ProvidedLocal(new KoinFactory(13));
        koinKey = new KoinContextKey(new KoinFactory(14));
        new ProvidedLocal(new KoinFactory(15));
    }

    public static final KoinScope getKoinScope(ComposerScope composerScope) {
        try {
            KoinContextHolder koinContextHolder = (KoinContextHolder) composerScope.consume(koinKey);
            if (koinContextHolder.value == null) {
                koinContextHolder.value = koinContextHolder.provider.invoke();
            }
            Object obj = koinContextHolder.value;
            if (obj != null) {
                return (KoinScope) obj;
            }
            throw new IllegalStateException("Can't retrieve Koin context value. Ensure Koin is properly initialized with startKoin() or KoinApplication.".toString());
        } catch (Exception e) {
            KoinContextHolder koinContextHolder2 = (KoinContextHolder) composerScope.consume(koinKey);
            Object a = koinContextHolder2.provider.invoke();
            koinContextHolder2.value = a;
            if (a != null) {
                return (KoinScope) a;
            }
            Errors.report(e, "Can't get Koin scope due to error: ");
            return null;
        }
    }
}
