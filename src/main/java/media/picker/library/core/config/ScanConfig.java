package media.picker.library.core.config;

import java.util.ArrayList;
import java.util.List;

import media.picker.library.core.callback.FileFilterCallback;

/** What a scan looks for: media type, MIME types, size and time ranges (0 = no bound), hidden files, a filter. */
public class ScanConfig {
    public int mediaType = MediaType.ALL;
    public List<String> mimeTypes = new ArrayList<>();
    public boolean includeHidden;
    public long minSize;
    public long maxSize;
    public long minTime;
    public long maxTime;
    public FileFilterCallback fileFilter;
}
