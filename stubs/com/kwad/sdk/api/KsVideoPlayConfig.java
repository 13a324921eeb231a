// Stand-in for the Kuaishou (kwad) ad SDK, not served here: how a reward video plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
