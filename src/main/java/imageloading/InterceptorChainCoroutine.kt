/*
 * Starts the loader's interceptor chain for one request and returns whatever the chain produces,
 * which may be null.
 */
package imageloading

import android.graphics.Bitmap
import intercept.InterceptorChain
import request.ImageRequest
import request.ImageResult
import size.SizeResolver

suspend fun interceptorChainCoroutine(
    imageRequest: ImageRequest,
    imageLoader: ImageLoader,
    sizeResolver: SizeResolver,
    requestOptions: RequestOptions,
    imageBitmap: Bitmap?): ImageResult? {

        // Index 0 starts at the first interceptor. The request goes in as both the current and the
        // originally requested one, and only whether a bitmap was given reaches the chain, not the
        // bitmap itself.
        val chain = InterceptorChain(
            request = imageRequest,
            interceptors = imageLoader.interceptors,
            index = 0,
            requestedRequest = imageRequest,
            sizeResolver = sizeResolver,
            requestOptions = requestOptions,
            hasCachedBitmap = imageBitmap != null,
        )

        return chain.proceed(imageRequest)
}
