/*
 * Reports whether a phone string equals one of six fixed entries in a fixed-size list. Matching is
 * exact string equality, so added spaces or a prefix make it fail, and null returns false.
 */
package com.beldalia.commodity.utils;

import java.util.Arrays;
import java.util.List;

public class PhoneWhitelist {

    private static List<String> whitelist =
            Arrays.asList(
                    "5550000001",
                    "5550000002",
                    "5550000003",
                    "5550000004",
                    "5550000005",
                    "5550000006"
            );

    public static boolean isWhitelisted(String phone) {
        return whitelist.contains(phone);
    }

}
