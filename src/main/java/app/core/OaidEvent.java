/*
 * An event object that carries an oaid string, fixed when the object is built.
 */
package app.core;

public class OaidEvent {
    public final String oaid;

    public OaidEvent(String oaid) {
        this.oaid = oaid;
    }
}
