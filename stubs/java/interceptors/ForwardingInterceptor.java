/*
 * Stand-in for a library internal (an image loader's interceptor, MultiStepLambda kind 3): it holds
 * the next step of the chain. Nothing in the app runs that kind.
 */
package interceptors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingInterceptor {
    public final Function1 owner;
    public final Function2 next;

    public ForwardingInterceptor(Function1 owner, Function2 next) {
        this.owner = owner;
        this.next = next;
    }
}
