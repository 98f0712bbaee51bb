/*
 * Builds a fixed set of Compose lambda wrappers once, when the class is first initialized, so
 * callers can reuse the same instances instead of creating new ones. Every field is public, static
 * and final, and the static block assigns each one exactly once. Each wrapper pairs an integer key
 * with a body object built from one of three shared lambda classes and a byte argument. Nothing
 * changes after initialization, so callers only read the fields.
 */
package moe.tordavel.archivetune.ui.screens.downloads;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import moe.tordavel.archivetune.ui.screens.NewsScreenKt$$ExternalSyntheticLambda27;
import moe.tordavel.archivetune.ui.screens.artist.ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2;
import moe.tordavel.archivetune.ui.screens.library.ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2;

/**
 * The class is abstract and has only static members, so it is never instantiated. Touching any
 * field runs the static initializer, which builds all 27 wrappers together.
 */
public abstract class DownloadLibraryScreenLambdas {
    /**
     * Field names encode each wrapper's key. A leading underscore, plus an underscore before the
     * digits, marks a negative key: _lambda$_2039284704 holds -2039284704, while lambda$389944089
     * holds 389944089. Keep name and key in step when editing.
     */
    public static final ComposableLambdaImpl lambda$389944089;
    public static final ComposableLambdaImpl lambda$1106321299;
    public static final ComposableLambdaImpl _lambda$_2039284704;
    public static final ComposableLambdaImpl _lambda$_337465503;
    public static final ComposableLambdaImpl _lambda$_1737949755;
    public static final ComposableLambdaImpl lambda$1721177995;
    public static final ComposableLambdaImpl lambda$1366386591;
    public static final ComposableLambdaImpl _lambda$_1505467649;
    public static final ComposableLambdaImpl lambda$1290558776;
    public static final ComposableLambdaImpl _lambda$_1841335628;
    public static final ComposableLambdaImpl _lambda$_308024721;
    public static final ComposableLambdaImpl _lambda$_343610830;
    public static final ComposableLambdaImpl lambda$282789114;
    public static final ComposableLambdaImpl _lambda$_1589441284;
    public static final ComposableLambdaImpl lambda$525372801;
    public static final ComposableLambdaImpl _lambda$_934593374;
    public static final ComposableLambdaImpl lambda$2091261849;
    public static final ComposableLambdaImpl lambda$1512538854;
    public static final ComposableLambdaImpl lambda$839237029;
    public static final ComposableLambdaImpl lambda$725477651;
    public static final ComposableLambdaImpl _lambda$_1384745574;
    public static final ComposableLambdaImpl _lambda$_355135367;
    public static final ComposableLambdaImpl lambda$2114352765;
    public static final ComposableLambdaImpl lambda$1874274548;
    public static final ComposableLambdaImpl _lambda$_360770251;
    public static final ComposableLambdaImpl lambda$1485215010;
    public static final ComposableLambdaImpl lambda$1522210213;

    static {
        // ComposableLambdaImpl takes the group key Compose uses to identify this lambda, a tracked
        // flag, and the body. Passing false turns off tracking of the scopes that invoke it. This
        // fits because these static wrappers never receive a new body.
        lambda$389944089 = new ComposableLambdaImpl(389944089, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 7));
        lambda$1106321299 = new ComposableLambdaImpl(1106321299, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 9));
        // Wrappers built from the same lambda class differ only in the byte they pass. For the
        // LibraryMixScreen class the bytes used across this block are 1 to 15, each exactly once.
        // For example, 4 here, 6 and 7 next, and 5 further down.
        _lambda$_2039284704 = new ComposableLambdaImpl(-2039284704, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 4));
        _lambda$_337465503 = new ComposableLambdaImpl(-337465503, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 6));
        _lambda$_1737949755 = new ComposableLambdaImpl(-1737949755, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 7));
        // For the ArtistScreen lambda class the bytes used across this block run from 7 to 14,
        // each exactly once. That makes eight wrappers share this class without reusing an
        // argument.
        lambda$1721177995 = new ComposableLambdaImpl(1721177995, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 10));
        lambda$1366386591 = new ComposableLambdaImpl(1366386591, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 8));
        _lambda$_1505467649 = new ComposableLambdaImpl(-1505467649, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 9));
        lambda$1290558776 = new ComposableLambdaImpl(1290558776, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 10));
        _lambda$_1841335628 = new ComposableLambdaImpl(-1841335628, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 11));
        _lambda$_308024721 = new ComposableLambdaImpl(-308024721, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 5));
        _lambda$_343610830 = new ComposableLambdaImpl(-343610830, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 12));
        // Assignments are grouped in source order, not by backing class: ArtistScreen and
        // LibraryMixScreen bodies alternate throughout.
        lambda$282789114 = new ComposableLambdaImpl(282789114, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 11));
        _lambda$_1589441284 = new ComposableLambdaImpl(-1589441284, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 12));
        lambda$525372801 = new ComposableLambdaImpl(525372801, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 13));
        _lambda$_934593374 = new ComposableLambdaImpl(-934593374, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 14));
        lambda$2091261849 = new ComposableLambdaImpl(2091261849, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 15));
        lambda$1512538854 = new ComposableLambdaImpl(1512538854, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 13));
        lambda$839237029 = new ComposableLambdaImpl(839237029, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 14));
        lambda$725477651 = new ComposableLambdaImpl(725477651, false, new ComposableSingletons$ArtistScreenKt$$ExternalSyntheticLambda2((byte) 8));
        // These four wrappers are the only ones built on the NewsScreen lambda class, using the
        // consecutive bytes 26 to 29.
        _lambda$_1384745574 = new ComposableLambdaImpl(-1384745574, false, new NewsScreenKt$$ExternalSyntheticLambda27((byte) 26));
        _lambda$_355135367 = new ComposableLambdaImpl(-355135367, false, new NewsScreenKt$$ExternalSyntheticLambda27((byte) 27));
        lambda$2114352765 = new ComposableLambdaImpl(2114352765, false, new NewsScreenKt$$ExternalSyntheticLambda27((byte) 28));
        lambda$1874274548 = new ComposableLambdaImpl(1874274548, false, new NewsScreenKt$$ExternalSyntheticLambda27((byte) 29));
        // These three wrappers supply bytes 1 to 3 of the LibraryMixScreen class, completing its
        // run of 15 distinct bytes.
        _lambda$_360770251 = new ComposableLambdaImpl(-360770251, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 1));
        lambda$1485215010 = new ComposableLambdaImpl(1485215010, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 2));
        // No assignment in this block reads another field, so the order of these lines carries no
        // dependency between the wrappers.
        lambda$1522210213 = new ComposableLambdaImpl(1522210213, false, new ComposableSingletons$LibraryMixScreenKt$$ExternalSyntheticLambda2((byte) 3));
    }
}
