package local.server;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The web pages of the stand-in back end that the app opens in its web screens ({@code GET /page/<name>}: the
 * launch page, the user agreement, the privacy policy, the VIP agreement): each page is written from its name.
 */
public final class PageRoutes implements LocalServer.Route {

    @Override
    public MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (!"GET".equals(request.getMethod()) || url == null || url.pathSize() != 2 || !"page".equals(url.pathSegments().get(0))
                || !url.pathSegments().get(1).matches("[a-z]+(-[a-z]+)*")) {
            return null;
        }
        String title = url.pathSegments().get(1).replace('-', ' ');
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1></body></html>");
    }
}
