/*
 * Writes a byte count as a short size label: B, KB, MB or GB with up to one decimal.
 */
package app.core

import java.util.Locale

object FileSizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB")

    @JvmStatic
    fun format(bytes: Long): String {
        val count = bytes.coerceAtLeast(0)
        var size = count.toDouble()
        var unit = 0
        while (size >= 1024 && unit < units.lastIndex) {
            size /= 1024
            unit++
        }
        return if (unit == 0) "${count}B"
        else String.format(Locale.US, "%.1f", size).removeSuffix(".0") + units[unit]
    }
}
