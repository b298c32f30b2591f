// Stand-in for Glide's GlideContext, handed to transformations; only used as a type here.
package com.bumptech.glide;

public class g_2 {
}
