// Stand-in for the Chartboost SDK (see README): only what this app calls; no network, draws nothing.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        /**
         * Only this value; Chartboost's enum lists many impression errors.
         */
        NO_AD_FOUND
    }
}
