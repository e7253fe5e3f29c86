/* Stand-in for the AnyThink ad SDK (not served): IATSplashEyeAd. */
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
