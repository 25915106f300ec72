/*
 * Splits a character sequence lazily at each character matched by the splitter's CharIs, trimming
 * characters matched by the trimmer from both ends of each piece. hasNext does the work and caches
 * the piece in nextValue; next hands it out and resets the state so the following call computes
 * again. Empty pieces are dropped without counting against the limit, and the last allowed piece
 * takes the rest of the input. For example, with a comma delimiter and a trimmer that matches
 * spaces, " a , b" gives "a" and then "b".
 */
package text.match;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator {
  /**
   * Pieces still allowed; at 1 the next piece runs to the end of the input.
   */
  public int limit;
  /**
   * Index where the next delimiter search starts, or -1 once the input has been used up.
   */
  public int offset;
  public String nextValue;
  public final CharMatcher trimmer;
  public final CharSequence sequence;
  /**
   * Starts at 2; set to 4 while a piece is being computed, 3 when the input is used up and 1 when
   * a piece is cached.
   */
  public int state;
  public final V.d splitter;

  public SplitIterator(V.d splitter, A.d options, CharSequence sequence) {
        super();
        this.state = 2;
        this.offset = 0;
        this.splitter = splitter;
        this.trimmer = (CharMatcher) options.o;
        this.limit = options.n;
        this.sequence = sequence;
  }

  @Override
  public final boolean hasNext() {
    int i = this.state;
    // State 4 means a computation is already under way, so a re-entrant call fails instead of
    // reading half-built fields.
    if (i == 4) {
      throw new IllegalStateException();
    }
    // The state is mapped through r.h_2.c before the switch; the default branch computes the next
    // piece.
    switch (r.h_2.c(i)) {
      case 0:
        return true;
      case 2:
        return false;
      default:
        // Marked busy before any work, so an exception below leaves the iterator unusable rather
        // than repeating a piece.
        this.state = 4;
        int start = this.offset;
        String value;
        while (true) {
          int delimiterPosition = this.offset;
          if (delimiterPosition == -1) {
            this.state = 3;
            value = null;
            break;
          }
          CharIs charMatcher = (CharIs) this.splitter.n;
          CharSequence charSequence = this.sequence;
          int length = charSequence.length();
          p2.a_2.j(delimiterPosition, length);
          // Linear scan for the next delimiter from offset; -1 means none remains.
          while (true) {
            if (delimiterPosition >= length) {
              delimiterPosition = -1;
              break;
            } else if (charMatcher.matches(charSequence.charAt(delimiterPosition))) {
              break;
            } else {
              delimiterPosition++;
            }
          }
          int end;
          if (delimiterPosition == -1) {
            // No delimiter left: this piece runs to the end and the following call will finish.
            this.offset = -1;
            end = charSequence.length();
          } else {
            this.offset = delimiterPosition + 1;
            end = delimiterPosition;
          }
          int offset = this.offset;
          // A delimiter match that ends where the piece starts moves on by one character. With a
          // single-character delimiter this never happens; empty pieces are skipped below.
          if (offset == start) {
            offset = offset + 1;
            this.offset = offset;
            if (offset > charSequence.length()) {
              this.offset = -1;
            }
            continue;
          }
          while (start < end && this.trimmer.matches(charSequence.charAt(start))) {
            start++;
          }
          while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
            end--;
          }
          // An empty piece, such as adjacent delimiters or a delimiter at the start or end, is
          // skipped without using up the limit.
          if (start == end) {
            // If offset is already -1, the next pass ends the iteration; for "a," the trailing
            // empty piece ends here.
            start = this.offset;
            continue;
          }
          int remaining = this.limit;
          // With a limit of 2 on "a,b,c", the first call gives "a" and drops the limit to 1, so
          // the second call gives "b,c".
          if (remaining == 1) {
            // the last allowed piece takes the rest of the sequence
            end = charSequence.length();
            this.offset = -1;
            while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
              end--;
            }
          } else {
            this.limit = remaining - 1;
          }
          value = charSequence.subSequence(start, end).toString();
          break;
        }
        this.nextValue = value;
        if (this.state != 3) {
          this.state = 1;
          return true;
        }
        return false;
    }
  }

    @Override
      public final Object next() {
        if (hasNext()) {
          this.state = 2;
                  String str = this.nextValue;
          this.nextValue = null;
          return str;
        }
        throw new NoSuchElementException();
      }

    @Override
      public final void remove() {
        throw new UnsupportedOperationException();
      }
}
