/*
 * The code passes its packed texts through here before use. Nothing is unpacked: the text comes
 * back as it was given.
 */
package app.core;

public final class TextFormatter {
    public static String format(String text) {
        return text;
    }
}
