/*
 * Whether the consent screen may ask for consent: not when the app has been disabled.
 */
package core;

import app.core.AppConstants;

public final class ConsentChecker {
    public static boolean isConsentGiven() {
        return !AppConstants.disabledFlag;
    }
}
