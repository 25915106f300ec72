package text.match;

import text.match.f_2;

public abstract class CharMatcher implements f_2 {
  @Override
  public final boolean apply(Object obj) {
    // Only Character arguments are accepted; anything else throws ClassCastException.
    char ch = ((Character) obj).charValue();
    return matches(ch);
  }

  public abstract boolean matches(char c);
}
