/*
 * Receives a file's upload progress as bytes sent so far and the total.
 */
package meltazo.ezdes7.ezdes7.ezdes7;

public interface ProgressListener {
    void onProgress(String filePath, long uploaded, long total);
}
