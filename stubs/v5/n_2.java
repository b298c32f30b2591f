// Stand-in for the Google Mobile Ads SDK's request configuration: it takes the test device ids
// and the int setting the caller passes, and keeps nothing, since nothing reads them.
package v5;

import java.util.List;

public final class n_2 {
    public n_2(List<String> testDeviceIds, int setting) {
    }
}
