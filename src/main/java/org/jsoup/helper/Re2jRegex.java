package org.jsoup.helper;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListMeasuredItem;

import com.google.re2j.Matcher;

import it.krzeminski.snakeyaml.engine.kmp.api.LoadSettingsBuilder$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Tag;
import org.jsoup.select.NodeVisitor;

import sh.calvin.reorderable.CollectionScrollPadding;
import sh.calvin.reorderable.ReorderableLazyListKt$toLazyCollectionItemInfo$1;
import sh.calvin.reorderable.ScrollAreaOffsets;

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
        return new Re2jMatcher(new Matcher(re2jPattern, input));
    }

    /**
     Returns the RE2J regex as a String.
     @return The regex pattern string.
     */
    @Override public final String toString() {
        // Returns the RE2J source text, not the placeholder's.
        return re2jPattern.pattern;
    }

    /**
     Wraps a delegate object: an RE2J matcher, a lazy list measure result, or a text accumulator,
     depending on which methods are used.
     */
    public static final class Re2jMatcher implements Regex$Matcher, NodeVisitor {
        /**
         * Its type depends on the methods used; calling a method meant for another delegate type
         * throws ClassCastException.
         */
        public final Object delegate;

        public Re2jMatcher(Object delegate) {
            this.delegate = delegate;
        }

        /**
         Attempts to find the next subsequence of the input sequence that matches the pattern.

         <p>This method starts at the beginning of this matcher's region, or, if
         a previous invocation of the method was successful and the matcher has
         not since been reset, at the first character not matched by the previous
         match.
         @return {@code true} if, and only if, a subsequence of the input sequence
         matches this matcher's pattern
         */
        @Override public boolean find() {
            try {
                // Running out of memory or stack while matching is reported as ValidationException
                // instead of escaping as an Error.
                return ((com.google.re2j.Matcher) delegate).find();
            } catch (java.lang.OutOfMemoryError | java.lang.StackOverflowError e) {
                throw new ValidationException("Pattern complexity error");
            }
        }

        public ScrollAreaOffsets getScrollAreaOffsets(CollectionScrollPadding padding) {
            padding.getClass();
            float start = padding.start;
            float end = padding.end;
            LazyListMeasureResult result = (LazyListMeasureResult) this.delegate;
            int ordinal = result.orientation.ordinal();
            // The packed viewport size holds the width in the high and the height in the low 32 bits
            long viewportExtent;
            // Ordinal 0 takes the low half (height) and ordinal 1 the high half (width). Example:
            // width 1080 and height 1920 pack to (1080L << 32) | 1920, so ordinal 0 yields 1920, and
            // an end padding of 48 gives an end offset of 1872.
            if (ordinal == 0) {
                viewportExtent = result.getViewportSize_YbymL2g() & 0xffffffffL;
            } else if (ordinal == 1) {
                viewportExtent = result.getViewportSize_YbymL2g() >> 32;
            } else {
                // Any other orientation reaches this call and then returns null.
                LoadSettingsBuilder$$ExternalSyntheticLambda0.m();
                return null;
            }
            // The start offset is the padding itself; the end offset is measured back from the
            // viewport extent.
            return new ScrollAreaOffsets(start, (int) viewportExtent - end);
        }

        public ArrayList getVisibleItemsInfo() {
            LazyListMeasureResult result = (LazyListMeasureResult) this.delegate;
            Iterable visibleItemsInfo = result.visibleItemsInfo;
            // Presized to the list's size, or to 10 when the size cannot be known.
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleItemsInfo, 10));
            for (LazyListMeasuredItem item : (Iterable<LazyListMeasuredItem>) visibleItemsInfo) {
                Orientation orientation = result.orientation;
                // Every item is wrapped with the list's own orientation.
                items.add(new ReorderableLazyListKt$toLazyCollectionItemInfo$1(item, orientation));
            }
            return items;
        }

        @Override public void head(Node node, int depth) {
            StringBuilder accum = (StringBuilder) this.delegate;
            // Text is appended in normalised form; the element branch only decides whether a
            // separating space goes in first.
            if (node instanceof TextNode) {
                Element.appendNormalisedText(accum, (TextNode) node);
                return;
            }
            if (node instanceof Element) {
                Element element = (Element) node;
                // Nothing goes before the first content, so this method never starts the result with a
                // space.
                if (accum.length() > 0) {
                    if (!element.isBlock() && !element.nameIs("br")) {
                        // Other inline elements get a space only if they pass tag check 1024 and have
                        // children containing non-blank text.
                        if (!element.tag.is(1024) || element.childNodes.size() <= 0) {
                            return;
                        }
                        // Walk the element's subtree, stopping at the first non-blank text node
                        AtomicBoolean hasText = new AtomicBoolean(false);
                        Node current = element;
                        int level = 0;
                        // Depth-first walk: descend to the first child, otherwise climb until a next
                        // sibling exists. The level count keeps the climb inside the element's
                        // subtree, and reaching the element again ends the walk.
                        while (current != null) {
                            int nextResult = 1;
                            int result;
                            if (current instanceof TextNode && !StringUtil.isBlank(((TextNode) current).coreValue())) {
                                hasText.set(true);
                                result = 5;
                            } else {
                                result = 1;
                            }
                            if (result == 5) {
                                break;
                            }
                            if (result == 1 && current.childNodeSize() > 0) {
                                current = current.childNode(0);
                                level++;
                                continue;
                            }
                            Node parent;
                            for (; current.nextSibling() == null && level > 0; current = parent) {
                                if (result == 1 || result == 2) {
                                    result = 1;
                                }
                                parent = current.parentNode;
                                level--;
                                if (result == 4) {
                                    current.remove();
                                }
                                result = 1;
                            }
                            if (result != 1 && result != 2) {
                                nextResult = result;
                            }
                            if (current == element) {
                                break;
                            }
                            Node next = current.nextSibling();
                            if (nextResult == 4) {
                                current.remove();
                            }
                            current = next;
                        }
                        // An element whose subtree holds only blank text adds no space.
                        if (!hasText.get()) {
                            return;
                        }
                    }
                    // Skipped when accum already ends in whitespace, so separators never double up.
                    if (!TextNode.lastCharIsWhitespace(accum)) {
                        accum.append(' ');
                    }
                }
            }
        }

        @Override public void tail(Node node, int depth) {
            StringBuilder accum = (StringBuilder) this.delegate;
            if (node instanceof Element) {
                Element element = (Element) node;
                Tag tag = element.tag;
                Node next = node.nextSibling();
                // Elements that pass tag check 1024 or carry option bit 4 skip the block-child search.
                if (!tag.is(1024) && (tag.options & 4) == 0) {
                    // Only go on when the element has a block child
                    int index = 0;
                    while (true) {
                        // With no block child, the element adds no trailing space.
                        if (index >= element.childNodes.size()) {
                            return;
                        }
                        Node child = element.childNode(index);
                        if (child instanceof Element && ((Element) child).isBlock()) {
                            break;
                        }
                        index++;
                    }
                }
                // A space follows only when the next sibling is text or an element without option bit
                // 4. A missing sibling (null) returns here.
                if (!(next instanceof TextNode)) {
                    if (!(next instanceof Element)) {
                        return;
                    }
                    if ((((Element) next).tag.options & 4) != 0) {
                        return;
                    }
                }
                // This is the same whitespace check as in head, so neither method adds a space right
                // after whitespace.
                if (!TextNode.lastCharIsWhitespace(accum)) {
                    accum.append(' ');
                }
            }
        }
    }
}
