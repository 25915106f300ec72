/*
 * Stand-in for a library internal (a stream's state, MultiStepLambda kind 7): whether it failed.
 */
package streams;

public final class StreamState {
    public boolean failed;
}
