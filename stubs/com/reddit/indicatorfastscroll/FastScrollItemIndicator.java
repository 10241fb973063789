// Stand-in for reddit's indicator-fast-scroll FastScrollItemIndicator (not served by any registry):
// the indicator a fast scroller shows for a list position; only its text form is used here.
package com.reddit.indicatorfastscroll;

import java.util.Objects;

/**
 * Only Text exists here; the library also has an Icon indicator.
 */
public abstract class FastScrollItemIndicator {
    private FastScrollItemIndicator() {}

    public static final class Text extends FastScrollItemIndicator {
        private final String text;

        public Text(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Text && Objects.equals(((Text) other).text, text);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(text);
        }
    }
}
