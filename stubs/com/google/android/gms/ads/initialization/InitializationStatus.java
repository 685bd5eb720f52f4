// Stand-in for the status that the ads start-up hands its listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
