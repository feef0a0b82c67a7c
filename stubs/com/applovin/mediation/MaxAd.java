// Stand-in for the AppLovin MAX ad service (an ad service is not rebuilt): the ad type.
package com.applovin.mediation;

/**
 * The SDK's MaxAd declares getters; this one declares none.
 */
public interface MaxAd {
}
