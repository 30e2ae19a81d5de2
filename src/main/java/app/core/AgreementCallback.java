/*
 * The user's answer to the agreement prompt: agree or cancel.
 */
package app.core;

public interface AgreementCallback {
    void onAgree();

    void onCancel();
}
