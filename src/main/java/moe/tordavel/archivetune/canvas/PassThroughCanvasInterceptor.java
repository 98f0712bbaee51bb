/*
 * Default value for CanvasRequestPolicy.intercept, taking an OkHttp chain and a canvas source.
 */
package moe.tordavel.archivetune.canvas;

import kotlin.jvm.functions.Function2;

import okhttp3.internal.http.RealInterceptorChain;

// Default interceptor: passes the request on unchanged
public final class PassThroughCanvasInterceptor implements Function2 {
    @Override
    public final Object invoke(Object chainObject, Object sourceObject) {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chainObject;
        CanvasSource canvasSource = (CanvasSource) sourceObject;
        // Both arguments must be non-null, but only the chain affects the result.
        realInterceptorChain.getClass();
        canvasSource.getClass();
        // Returns whatever response the rest of the chain produces.
        return realInterceptorChain.proceed(realInterceptorChain.request);
    }
}
