// Stand-in for the Kuaishou (kwad) ad SDK, not served here: one image of a native ad.
package com.kwad.sdk.api;

public interface KsImage {
    boolean isValid();

    String getImageUrl();
}
