// Stand-in for the mobile-ads request configuration: the test device ids, and its builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub setTestDeviceIds adds to the ids already set, whereas the ads library replaces
 * them.
 */
public final class RequestConfiguration {
    public final List<String> testDeviceIds;

    RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static final class Builder {
        public final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.addAll(ids);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(new ArrayList<>(testDeviceIds));
        }
    }
}
