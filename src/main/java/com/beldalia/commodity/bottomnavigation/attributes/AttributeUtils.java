package com.beldalia.commodity.bottomnavigation.attributes;

/**
 * Only the value 0 counts as unset; any other value, negative included, is returned as is.
 */
public final class AttributeUtils {

    // A value of 0 means "not set", so the default is used instead
    public static int getFirstOrDefault(AttributeSource source, int defaultValue) {
        int value = source.getFirstValue();
        return value == 0 ? defaultValue : value;
    }

    /**
     * Applies the same zero-means-unset rule to the second value.
     */
    public static int getSecondOrDefault(AttributeSource source, int defaultValue) {
        int value = source.getSecondValue();
        return value == 0 ? defaultValue : value;
    }
}
