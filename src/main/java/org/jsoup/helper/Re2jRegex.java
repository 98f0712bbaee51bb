package org.jsoup.helper;

import com.google.re2j.Matcher;

import java.util.regex.Pattern;

/**
 A wrapper for a Google RE2J (linear time regex) regex.
 */
public final class Re2jRegex extends Regex {
    /** Placeholder pattern for the base class; matching goes through RE2J. */
    public static final Pattern unused = Pattern.compile("");

    /** The underlying RE2J pattern. */
    public final com.google.re2j.Pattern re2jPattern;

    public Re2jRegex(com.google.re2j.Pattern pattern) {
        // The base class needs a java.util.regex Pattern. One shared empty pattern fills that slot
        // and is never used for matching here.
        super(unused);
        this.re2jPattern = pattern;
    }

    /**
     Creates a matcher for this pattern that will match the given input string.
     @param input The string to match against.
     @return A new matcher for this pattern.
     */
    @Override public final Regex$Matcher matcher(String input) {
        // Each call builds a fresh matcher, so matchers for different inputs share no state.
        return new Re2jRegex$Re2jMatcher(new Matcher(re2jPattern, input));
    }

    /**
     Returns the RE2J regex as a String.
     @return The regex pattern string.
     */
    @Override public final String toString() {
        // Returns the RE2J source text, not the placeholder's.
        return re2jPattern.pattern;
    }
}
