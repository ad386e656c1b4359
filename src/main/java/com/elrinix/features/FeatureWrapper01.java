package com.elrinix.features;

/**
 * Features of API level 1 to 3.
 */
public class FeatureWrapper01 extends FeatureWrapper {
}
