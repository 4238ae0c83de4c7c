package com.beldalia.commodity.bottomnavigation.attributes;

/**
 * A pair of integer attribute values, where 0 stands for a value that was not set.
 */
public interface AttributeSource {

    int getFirstValue();

    int getSecondValue();
}
