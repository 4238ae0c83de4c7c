package com.beldalia.commodity.ui.model;

/**
 * Gson model for the status block of an ICE quote response; no field of it is read.
 */
public class IceStatus {
}
