/*
 * Combines a list of predicates into one that holds only when every component holds. The
 * components are tested in list order and testing stops at the first failure, so later predicates
 * may be skipped. Equality, hashing and the text form all come from the component list.
 */
package text.match;

import com.google.common.base.Predicate;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
  public final List components;

  /**
   * The list passed in is stored, not copied, so later changes to that list change this predicate.
   */
  public AndPredicate(List components) {
        super();
        this.components = components;
    }

  @Override
  public final boolean apply(Object t) {
    // An empty list never enters the loop, so the result is true for every input.
    for (int i = 0; i < this.components.size(); i++) {
      if (!((Predicate) this.components.get(i)).apply(t)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof AndPredicate)) {
      return false;
    }
        AndPredicate that = (AndPredicate) obj;
    // Order matters: the same predicates in a different order are not equal.
    return this.components.equals(that.components);
  }

  @Override
  public final int hashCode() {
    // The constant offset keeps this hash from matching the hash of the bare list.
    return this.components.hashCode() + 306654252;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Predicates.and(");
    boolean first = true;
    // For two components p and q the text is "Predicates.and(p,q)", with no spaces.
    for (Object predicate : this.components) {
      if (!first) {
        sb.append(',');
      }
      sb.append(predicate);
      first = false;
    }
    sb.append(')');
    return sb.toString();
  }
}
