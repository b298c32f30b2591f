package com.calrinia.swip_to_back;

/**
 * Handed to OpenAdDismissCallback for each show; it takes no action of its own.
 */
public final class OpenAdShowCallback implements MyApplication.AdDismissListener {
}
