package functions;

/**
 * Stand-in for a shrunk name of Kotlin's Function2 (kotlin-stdlib): the decompiled callers implement
 * and call it as that function type.
 */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
