/*
 * Turns flat rows into a tree by putting each row into its parent's children list.
 */
package com.nortarix.commons.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 树形数据工具
 */
public class TreeUtils {

    /**
     * 按pidKey把行放到父行(id)的children下，找不到父行的作为根
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> tree(List<Map<String, Object>> rows, String pidKey) {
        Map<String, Map<String, Object>> idMap = new LinkedHashMap<>();
        // Ids are keyed as strings, so a Long 5 and a String "5" match; a row without an id is
        // keyed as "null", and of rows with duplicate ids the last one wins.
        rows.forEach(row -> idMap.put(Objects.toString(row.get("id")), row));
        List<Map<String, Object>> roots = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> parent = row.get(pidKey) == null ? null : idMap.get(row.get(pidKey).toString());
            // Rows with no pid, an unknown pid, or a pid equal to their own id become roots.
            if (parent == null || parent == row) {
                roots.add(row);
            } else {
                ((List<Map<String, Object>>) parent.computeIfAbsent("children", key -> new ArrayList<>())).add(row);
            }
        }
        return roots;
    }
}
