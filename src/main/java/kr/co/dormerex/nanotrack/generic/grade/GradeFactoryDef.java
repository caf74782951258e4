/*
 * Keeps grade definitions in memory, grouped first by factory name and then by a key made of grade
 * type and grade joined with a dot. addGradeDefs builds each GradeDef from string flags and
 * creates a factory's inner map on first use. The lookups read the same nested map and return null
 * or false when the factory has no entries. Both levels are plain HashMaps with no
 * synchronization, and clear drops every factory at once.
 */
package kr.co.dormerex.nanotrack.generic.grade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GradeFactoryDef implements Serializable {
    /**
     * Outer key is the factory name; inner key is gradeType + "." + grade, so type LOT and grade A
     * are stored under "LOT.A".
     */
    private Map<String, Map<String, GradeDef>> hashMap = new HashMap<String, Map<String, GradeDef>>();

    public Map<String, GradeDef> getGradeTypeDefs(String factoryName) {
        return hashMap.get(factoryName);
    }

    public GradeDef getGradeDef(String factoryName, String gradeType, String grade) {
        Map<String, GradeDef> gradeDefs = getGradeTypeDefs(factoryName);
        if (gradeDefs == null)
            return null;

        // Returns null both when the factory is unknown and when the type and grade pair is
        // absent.
        return gradeDefs.get(gradeType + "." + grade);
    }

    public List<GradeDef> getGradeDef(String factoryName, String gradeType) {
        Map<String, GradeDef> gradeDefs = getGradeTypeDefs(factoryName);
        if (gradeDefs == null)
            return null;

        List<GradeDef> list = new ArrayList<GradeDef>();

        String key;
        for (Iterator iter = gradeDefs.keySet().iterator(); iter.hasNext();) {
            key = (String)iter.next();
            // Prefix match on the type plus its dot, so "LOT" matches "LOT.A" but not "LOTX.A"; a
            // known factory with no match gives an empty list, and the order follows HashMap
            // iteration.
            if (key.startsWith(gradeType + ".")) {
                list.add(gradeDefs.get(key));
            }
        }

        return list;
    }

    public void addGradeDefs(String factoryName, String gradeType, String grade, String quantityFlag, String initialFlag) {
        GradeDef gradeDef = new GradeDef();
        gradeDef.setGrade(grade);
        // Only "y" or "Y" sets the flag; null or any other value leaves it false, and initialFlag
        // below follows the same rule.
        if ((quantityFlag != null) && (quantityFlag.equalsIgnoreCase("y")))
            gradeDef.setQuantityFlag(true);
        else
            gradeDef.setQuantityFlag(false);
        if ((initialFlag != null) && (initialFlag.equalsIgnoreCase("y")))
            gradeDef.setInitialFlag(true);
        else
            gradeDef.setInitialFlag(false);
        gradeDef.setGradeType(gradeType);

        Map<String, GradeDef> gradeDefs = getGradeTypeDefs(factoryName);
        if (gradeDefs == null) {
            gradeDefs = new HashMap<String, GradeDef>();
            hashMap.put(factoryName, gradeDefs);
        }

        // A later call with the same factory, type and grade replaces the earlier definition.
        gradeDefs.put(gradeType + "." + grade, gradeDef);
    }

    public boolean isExist(String factoryName, String gradeType, String grade) {
        Map<String, GradeDef> gradeDefs = getGradeTypeDefs(factoryName);
        if (gradeDefs == null)
            return false;

        Object obj = gradeDefs.get(gradeType + "." + grade);
        if (obj == null)
            return false;

        return true;
    }

    public void clear() {
        hashMap.clear();
    }
}
