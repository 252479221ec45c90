/*
 * Holds parsed Rule objects by integer type in a concurrent map behind a shared instance. loadRule
 * reads a JSON string from SdkFacade, with RuleDefaults as the fallback, parses it into a Rule and
 * stores it, replacing any earlier one. Only type 1 has a source string. getRule returns the
 * shared defaultRule for any type never stored.
 */
package sdk.core.config.usage.rules;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.sdk.core.SdkFacade;
import sdk.core.config.usage.RuleDefaults;
import sdk.core.config.usage.model.Rule;

import framework.core.app.impl.StringDecoder;

public class RuleRegistry {
    public final ConcurrentHashMap<Integer, Rule> rules = new ConcurrentHashMap<>();
    /**
     * Shared fallback returned by getRule; every caller gets this same object, so changing its
     * fields affects every lookup of a missing type.
     */
    public static final Rule defaultRule = new Rule();

    public RuleRegistry() {
    }

    public static class RuleRegistryHolder {
        public static final RuleRegistry INSTANCE = new RuleRegistry();
        public static RuleRegistry getInstance() { return INSTANCE; }
    }

    public static RuleRegistry getInstance() { return RuleRegistryHolder.getInstance(); }

    public void loadDefaultRules() {
        loadRule(1);
    }

    public Rule getRule(int type) {
        Rule r = rules.get(type);
        return r != null ? r : defaultRule;
    }

    /**
     * Any type other than 1 yields an empty string, which parseRule turns into a Rule with nothing
     * parsed.
     */
    public final String readRuleString(int type) {
        return type == 1
                ? SdkFacade.getStringOrDefault(
                        StringDecoder.decode(""),
                        RuleDefaults.Values.DEFAULT_RULE
                )
                : "";
    }

    /**
     * type plays no part in parsing. A limit absent from a present nested object becomes -1, which
     * LimitedStrategy treats as no limit. When a nested object is missing, its fields keep the
     * values set by the Rule constructor. Malformed JSON is logged and the fresh Rule is still
     * returned.
     */
    public final Rule parseRule(int type, String str) {
        Rule r = new Rule();

        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                JSONObject limits = json.optJSONObject(StringDecoder.decode(""));
                JSONObject extra = json.optJSONObject(StringDecoder.decode(""));

                if (limits != null) {
                    r.limits.primary = limits.optInt(StringDecoder.decode(""), -1);
                    r.limits.secondary = limits.optInt(StringDecoder.decode(""), -1);
                    r.limits.tertiary = limits.optInt(StringDecoder.decode(""), -1);
                    r.limits.quaternary = limits.optInt(StringDecoder.decode(""), -1);
                    r.limits.quinary = limits.optInt(StringDecoder.decode(""), -1);
                }

                if (extra != null) {
                    r.extra.primary = extra.optInt(StringDecoder.decode(""), -1);
                    r.extra.secondary = extra.optInt(StringDecoder.decode(""), -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return r;
    }

    public void putRule(int type, String str) {
        // Stores the result even when parsing failed, so a bad string replaces a previously good
        // rule.
        Rule rule = parseRule(type, str);
        rules.put(type, rule);
    }

    public void loadRule(int type) {
        String str = readRuleString(type);
        putRule(type, str);
    }
}
