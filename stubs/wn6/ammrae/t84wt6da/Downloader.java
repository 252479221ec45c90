package wn6.ammrae.t84wt6da;

/**
 * Stand-in for the closed privacy/consent SDK's downloader type.
 */
public interface Downloader {
}
