// Stand-in for the Google Mobile Ads SDK's request configuration: the test device ids and the
// int setting the caller passes, kept as given.
package v5;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    public final List<String> testDeviceIds;
    public final int setting;

    public n_2(List<String> testDeviceIds, int setting) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
        this.setting = setting;
    }
}
