/*
 * Timber tree that copies each log call into GlobalLog, adding the throwable on its own line after
 * the message.
 */
package moe.tordavel.archivetune.utils;

import timber.log.Timber;

public final class GlobalLogTree extends Timber.DebugTree {
    @Override
    public final void log(int priority, String tag, String message, Throwable throwable) {
        // A null message throws here, outside the try, so the exception reaches the caller.
        message.getClass();
        try {
            if (throwable != null) {
                message = message + "\n" + throwable;
            }
            GlobalLog.append(priority, tag, message);
        } catch (Exception ignored) {
            // Failures while appending to the global log are ignored
        }
    }
}
