/*
 * Carries no data; JlApp posts it on EventBus when RiskSdk.init calls back.
 */
package app.core;

public class YiDunEvent {
}
