package imagetarget;

import request.ErrorResult;
import request.ImageResult;
import request.SuccessResult;

import coil.target.GenericViewTarget;

/**
 * Pairs a view target with a finished image result so the result can be applied to it later.
 */
public final class TargetRequestDelegate {
    public final GenericViewTarget target;
    public final ImageResult request;

    public TargetRequestDelegate(GenericViewTarget target, ImageResult request) {
        this.target = target;
        this.request = request;
    }

    public final void applyResult() {
        ImageResult result = this.request;

        // Only success and error results reach the target; any other result type is ignored.
        if (result instanceof SuccessResult) {
            target.n(((SuccessResult) result).drawable);
        } else if (result instanceof ErrorResult) {
            target.n(((ErrorResult) result).drawable);
        }
    }
}
