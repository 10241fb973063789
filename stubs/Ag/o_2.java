package Ag;

/**
 * Stand-in for a shrunk name of Kotlin's Function3 (kotlin-stdlib): the decompiled callers implement
 * and call it as that function type.
 */
public interface o_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
