/*
 * Stand-in for the Luban image compression library (not served): decides whether a path is
 * compressed; a path it refuses is handed back unchanged.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
