package sdk.modules.remote.tags;

import java.util.Map;

/**
 * The user tags the server gives: the tags, their version, a label and a summary of the answer.
 */
public final class TagResponse {
    public Map<String, String> tags;
    public int version;
    public String label;
    public String summary;
}
