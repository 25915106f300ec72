/*
 * Checks that the delegate built by ViewTargetDelegateFactory.instance hands a result's drawable
 * to an ImageViewTarget's view, first for a success and then for an error on the same target, so
 * the second call must replace the first drawable.
 */
package imagetarget;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import coil.decode.DataSource;
import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import coil.target.ImageViewTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TargetRequestDelegateTest {
    @Test
    public void successAndErrorDrawablesReachTheTargetsView() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        ImageViewTarget target = new ImageViewTarget(view);
        ImageRequest request = new ImageRequest.Builder(context).data("http://127.0.0.1/poster.png").build();

        // The green and red colours only make the two drawables distinct; assertSame checks
        // identity, so the view must hold these very objects, not copies.
        ColorDrawable loaded = new ColorDrawable(0xFF00FF00);
        ViewTargetDelegateFactory.instance.create(target,
                new SuccessResult(loaded, request, DataSource.NETWORK, null, null, false, false)).applyResult();
        assertSame(loaded, view.getDrawable());

        ColorDrawable error = new ColorDrawable(0xFFFF0000);
        ViewTargetDelegateFactory.instance.create(target,
                new ErrorResult(error, request, new RuntimeException("offline"))).applyResult();
        assertSame(error, view.getDrawable());
    }
}
