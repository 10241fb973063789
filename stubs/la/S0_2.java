package la;

/**
 * Stand-in for a string-building helper that the shrinker outlined into la.S0_2.
 */
public final class S0_2 {
    public static String n(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
