package functions;

/**
 * Stand-in for a shrunk name of Kotlin's Function0 (kotlin-stdlib): the decompiled callers implement
 * and call it as that function type.
 */
public interface ActionCallback extends kotlin.jvm.functions.Function0<Object> {
}
