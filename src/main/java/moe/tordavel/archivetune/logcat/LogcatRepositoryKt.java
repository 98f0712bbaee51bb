/*
 * Logcat filter specs in tag:priority form; the final "*:S" silences every tag not listed.
 */
package moe.tordavel.archivetune.logcat;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LogcatRepositoryKt {
    public static final List LOGCAT_FILTER_SPECS = CollectionsKt.listOf(new String[]{"AndroidRuntime:E", "LeakCanaryController:W", "MusicDatabase:V", "MusicWidgetActions:E", "RLog:I", "System.err:V", "System.out:V", "libc:F", "*:S"});
}
