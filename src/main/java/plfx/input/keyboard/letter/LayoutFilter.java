/*
 * Works out which layout codes a keyboard may use. Requested codes that exist are kept in request
 * order without duplicates, and each missing code may be replaced by an alternative from a rule
 * string. Rules are comma-separated entries of the form [target=alt1:alt2].
 */
package plfx.input.keyboard.letter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LayoutFilter {

    public static List<String> getAvailableLayouts(
            List<String> targetLayouts,
            Set<String> availableLayouts,
            String replaceRules) {
        if(targetLayouts == null) {
           return Collections.emptyList();
        }
        List<String> result = new ArrayList<>();
        List<String> toReplace = new ArrayList<>();
        // Codes with no layout are collected for replacement, in request order.
        targetLayouts.stream().forEach(name -> {
            if(availableLayouts.contains(name)) {
                if(!result.contains(name)) {
                    result.add(name);
                }
            } else {
                toReplace.add(name);
            }
        });

        if(replaceRules == null || replaceRules.trim().isEmpty()) {
            return result;
        }

        addFiltered(result, toReplace, parseRules(replaceRules));
        return result;
    }

    private static Map<String, List<String>> parseRules(String source) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        String[] entries = source.split(",");
        for(String s : entries) {
            // Entries not wrapped in brackets are skipped, and a rule without "=" maps its target
            // to an empty list that addFiltered ignores; alternatives are split on ":" and not
            // trimmed.
            if(s.trim().startsWith("[") && s.trim().endsWith("]")) {
                String rule = s.replace("[", "").replace("]", "");
                String[] parts = rule.split("=");
                if(!parts[0].trim().isEmpty()) {
                    String target = parts[0].trim();
                    List<String> alternatives = new LinkedList<>();
                    if(parts.length > 1) {
                        alternatives.addAll(Arrays.asList(parts[1].split(":")));
                    }
                    result.put(target, alternatives);
                }
            }
        }
        return result;
    }

    private static void addFiltered(
            List<String> result,
            List<String> toReplace,
            Map<String, List<String>> replaceRules) {
        for(String name : toReplace) {
            List<String> alternatives = replaceRules.get(name);
            if(alternatives != null && !alternatives.isEmpty()) {
                // Appends the first alternative not already present: with result [ru, en] and rule
                // de=en:fr, a missing "de" adds "fr".
                for(String code : alternatives) {
                    if(!result.contains(code)) {
                        result.add(code);
                        break;
                    }
                }
            }
        }
    }

}
