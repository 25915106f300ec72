/*
 * Holds the shared NO_OWNER marker symbol for the semaphore code.
 */
package semaphore;

import symbols.Symbol;

public abstract class SemaphoreConstants {
    public static final Symbol noOwner = new Symbol("NO_OWNER", 1);
}
