package A;

/**
 * Stand-in for helpers that the shrinker outlined into A.Y_2: the tail of a generated toString and
 * one step of a generated hashCode.
 */
public final class Y_2 {
    public static String r(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    public static int c(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
