package ads.api;

/**
 * Stand-in for the closed ad/push plugin SDK: the push plugin provider only passes it around.
 */
public class ViewConfig {
}
