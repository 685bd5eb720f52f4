// Stand-in for the mobile-ads request configuration: the test device ids, and its builder a_2.
package b.d.b.b.a;

import java.util.ArrayList;
import java.util.List;

public final class n {
    public final List<String> testDeviceIds;

    n(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static final class a_2 {
        public final List<String> testDeviceIds = new ArrayList<>();

        public a_2 a(List<String> ids) {
            testDeviceIds.addAll(ids);
            return this;
        }

        public n a() {
            return new n(new ArrayList<>(testDeviceIds));
        }
    }
}
