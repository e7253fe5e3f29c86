/* Stand-in for the AnyThink ad SDK (not served): ATMediationRequestInfo. */
package com.anythink.core.api;

public class ATMediationRequestInfo {
}
