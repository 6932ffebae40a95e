/*
 * Keeps a process-wide map of named boolean rules; adding an existing key overwrites its value.
 */
package kengsdk.dorletor.agent.taskhandler.rules;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道规则，由Application按渠道设置
 */
public class RuleHandler {
	private static Map<String, Boolean> _rules = new HashMap<String, Boolean>();

	public static void addRule(String key, boolean value) {
		_rules.put(key, value);
	}
}
