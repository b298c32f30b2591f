/*
 * Implements an interface with one method whose body is empty; MenuActivity passes it on creation.
 */
package com.calrinia.swip_to_back;

public final class AdShowCallback implements a6.c_2 {
    @Override
    public final void a() {
    }
}
