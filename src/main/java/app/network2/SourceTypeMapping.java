package app.network2;

import H5.ResourceKind;

/**
 * Translates SourceType ordinals into stable switch case numbers, so switches keep working if enum
 * constants are reordered.
 */
public abstract class SourceTypeMapping {
    public static final int[] $SwitchMap$app$source$SourceType;

    // Maps enum ordinals to switch case indices; constants missing at runtime are skipped.
    static {
        // Ordinals absent from the mapping stay 0, which falls into a switch's default branch.
        int[] mapping = new int[ResourceKind.values().length];
        try {
            mapping[ResourceKind.FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceKind.RESOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResourceKind.URL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$source$SourceType = mapping;
    }
}
