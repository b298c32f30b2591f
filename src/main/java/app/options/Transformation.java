/*
 * A Key that maps a resource to a new one for a target width and height.
 */
package app.options;

import engine.Resource;

public interface Transformation<T> extends Key {

    Resource transform(
            com.bumptech.glide.g_2 context, Resource resource, int outWidth, int outHeight);
}
