package moe.tordavel.archivetune.utils

/** The app's in-memory log: the latest lines that [GlobalLogTree] hands over, oldest dropped first. */
object GlobalLog {
    private const val MAX_LINES = 1000
    private val lines = ArrayDeque<String>()

    @JvmStatic
    @Synchronized
    fun append(priority: Int, tag: String?, message: String) {
        if (lines.size == MAX_LINES) lines.removeFirst()
        lines.addLast("$priority ${tag.orEmpty()}: $message")
    }
}
