/*
 * Runs a request through the loader and returns the result unchanged, logging its throwable first
 * when it is an error and a logger is set.
 */
package imageloading

import request.ErrorResult
import request.ImageRequest
import request.ImageResult
import util.Logger

suspend fun executeCoroutine(imageLoader: ImageLoader, request: ImageRequest): ImageResult {
    val result = imageLoader.execute(request)
    if (result is ErrorResult && imageLoader.logger != null) {
        Logger.log("RealImageLoader", 6, null, result.throwable);
    }
    return result
}
