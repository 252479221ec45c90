/*
 * Holds an image address together with a thumbnail address as an immutable pair. Equality and
 * hashing both go over the two fields, so two results that carry the same addresses compare equal.
 */
package app.ai.draw.common.model;

import kotlin.jvm.internal.Intrinsics;

public final class AiImageResult {
    public final String url;
    public final String thumbUrl;

    public final String getUrl() {
        return this.url;
    }

    public final String getThumbUrl() {
        return this.thumbUrl;
    }

    public AiImageResult(String url, String thumbUrl) {
        this.url = url;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiImageResult)) {
            return false;
        }
        AiImageResult aiImageResult = (AiImageResult) obj;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so a result
        // with a missing address can still match another one.
        if (!Intrinsics.areEqual(this.url, aiImageResult.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbUrl, aiImageResult.thumbUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as url hash * 31 + thumbUrl hash, in the same order that equals
        // compares them.
        return (this.url.hashCode() * 31) + this.thumbUrl.hashCode();
    }

    @Override
    public String toString() {
        return "AiImageResult(url=" + this.url + ", thumbUrl=" + this.thumbUrl + ')';
    }
}
