/*
 * Stand-in for a library internal (a datastore's failed state, MultiStepLambda kind 4).
 */
package datastore;

public final class ErrorState {
    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }
}
