package imagetarget;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;

import coil.target.GenericViewTarget;

/**
 * Holds a view target and an image result so that applyResult can hand the result's drawable to
 * the target later. A SuccessResult goes to onSuccess and an ErrorResult to onError; any other
 * result type is ignored.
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

        if (result instanceof SuccessResult) {
            target.onSuccess(((SuccessResult) result).getDrawable());
        } else if (result instanceof ErrorResult) {
            target.onError(((ErrorResult) result).getDrawable());
        }
    }
}
