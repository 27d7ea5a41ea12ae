package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/** Stand-in for Vungle's play callback; a(id) is told when the ad starts. */
public interface PlayAdCallback {
    void a(String placementId);

    void onError(String placementId, VungleException exception);

    void onAdEnd(String placementId, boolean completed, boolean closedByUser);

    void b(String placementId);

    void c(String placementId);

    void d(String placementId);

    void e(String placementId);
}
