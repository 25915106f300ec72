/*
 * Base for single-character matchers: subclasses supply matches(char), and apply adapts it to the
 * generic predicate interface.
 */
package text.match;

import com.google.common.base.Predicate;

public abstract class CharMatcher implements Predicate {
  @Override
  public final boolean apply(Object obj) {
    // The input must be a Character; a null throws NullPointerException on unboxing and any other
    // type throws ClassCastException.
    char ch = ((Character) obj).charValue();
    return matches(ch);
  }

  public abstract boolean matches(char c);
}
