package sdk.core.main.util;

import android.util.LruCache;

public class SizedLruCache extends LruCache<String, Integer> {

    public SizedLruCache(int maxSize) {
      super(maxSize);
    }
    
    @Override
    public int sizeOf(String key, Integer value) {
      int keyLength = key.length();
      return keyLength;
    }
    
    @Override
    public void entryRemoved(boolean evicted, String key, Integer oldValue, Integer newValue) {
      super.entryRemoved(evicted, key, oldValue, newValue);
    }

}
