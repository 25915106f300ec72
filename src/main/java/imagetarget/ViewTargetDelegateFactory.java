package imagetarget;

import coil.request.ImageResult;

import coil.target.GenericViewTarget;

/**
 * A stateless factory, shared through instance, that builds a new TargetRequestDelegate on every
 * create call.
 */
public final class ViewTargetDelegateFactory {
    public static final ViewTargetDelegateFactory instance = new ViewTargetDelegateFactory();

    public final TargetRequestDelegate create(GenericViewTarget target, ImageResult result) {
        return new TargetRequestDelegate(target, result);
    }

    @Override
    public final boolean equals(Object other) {
        // All instances are equal, and hashCode uses the class hash, so the two stay consistent.
        return other instanceof ViewTargetDelegateFactory;
    }

    @Override
    public final int hashCode() {
        return instance.getClass().hashCode();
    }
}
