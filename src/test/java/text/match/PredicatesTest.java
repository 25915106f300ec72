/*
 * Checks CharIs and AndPredicate: a single-char match printed as a Unicode escape, and a
 * conjunction that requires every component and stops evaluating at the first false one.
 */
package text.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class PredicatesTest {
    @Test
    public void charIsMatchesOneCharAndPrintsItsEscape() {
        CharIs comma = new CharIs(',');
        assertTrue(comma.apply(','));
        assertFalse(comma.apply(';'));
        assertEquals("CharMatcher.is('\\u002C')", comma.toString());
    }

    @Test
    public void andPredicateNeedsEveryComponentAndStopsAtTheFirstFalse() {
        AtomicInteger laterCalls = new AtomicInteger();
        Predicate counting = input -> {
            laterCalls.incrementAndGet();
            return true;
        };
        AndPredicate both = new AndPredicate(List.of(new CharIs('a'), counting));
        assertTrue(both.apply('a'));
        assertEquals(1, laterCalls.get());
        // CharIs('a') rejects 'b', so the counting predicate is never reached and the count stays
        // at 1.
        assertFalse(both.apply('b'));
        assertEquals(1, laterCalls.get());
        // Components are joined with a comma and no space; the lambda prints through its own
        // toString.
        assertEquals("Predicates.and(CharMatcher.is('\\u0061')," + counting + ")", both.toString());
    }
}
