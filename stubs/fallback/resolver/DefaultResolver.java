package fallback.resolver;

import ads.api.Resolver;

/**
 * Stand-in for the closed ad/push plugin SDK's fallback resolver: the push plugin provider only passes it around.
 */
public class DefaultResolver implements Resolver {
}
