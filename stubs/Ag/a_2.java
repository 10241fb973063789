package Ag;

/**
 * Stand-in for a shrunk name of Kotlin's Function0 (kotlin-stdlib): the decompiled callers implement
 * and call it as that function type.
 */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
