package Ag;

/**
 * Stand-in for a shrunk name of Kotlin's Function1 (kotlin-stdlib): the decompiled callers implement
 * and call it as that function type.
 */
public interface k_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
