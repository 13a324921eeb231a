// Stand-in for the Kuaishou content SDK: one item of a content page.
package com.kwad.sdk.export.model;

public class ContentItem {
}
