/*
 * The code passes its packed addresses through here before use. Nothing is unpacked: the text
 * comes back as it was given.
 */
package app.core;

public final class TextResolver {
    public static String resolveText(String text) {
        return text;
    }
}
