/*
 * Matches exactly one character and prints itself as a matcher expression with that character as a
 * four-digit Unicode escape.
 */
package text.match;

public final class CharIs extends CharMatcher {
  public final char ch;

  public CharIs(char ch) {
        super();
        this.ch = ch;
    }

  @Override
  public final boolean matches(char c) {
    return c == ch;
  }

  @Override 
  public final String toString() {
    String hexDigits = "0123456789ABCDEF"; 
            // Six slots: a backslash, 'u' and four hex digits.
            char[] tmpChars = new char["\\u".length() + 4];
    tmpChars[0] = '\\';
    tmpChars[1] = 'u';
        int bits = this.ch;
    for (int i = 0; i < 4; i++) {
      tmpChars[5 - i] = hexDigits.charAt(bits & 15);
      bits >>= 4;
    }
        String tmpString = String.copyValueOf(tmpChars);
    // The capacity 18 is the length of the fixed text: 16 for "CharMatcher.is('" and 2 for "')".
    return new StringBuilder(18 + tmpString.length()).append("CharMatcher.is('").append(tmpString).append("')").toString();
  }
}
