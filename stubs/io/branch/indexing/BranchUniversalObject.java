// Stands in for the Branch SDK's BranchUniversalObject (io.branch.sdk.android, not served): the
// content a link points at, here only its canonical URL.
package io.branch.indexing;

public class BranchUniversalObject {
    private String canonicalUrl;

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public String getCanonicalUrl() {
        return canonicalUrl;
    }
}
