/*
 * Static helpers shared by the base classes: string equality that rejects null, resource id lookup
 * by name in the app's package through BaseApp's context, and an emptiness test for lists and
 * strings.
 */
package jo.android.base;

import java.util.List;

/**
 * jo依赖库 基础工具类
 */
public class JoBase {
    
    /**
     * @return 两个字符串均非空且相等时返回true
     */
    public static boolean isEquals(String s1, String s2) {
        return s1 != null && s2 != null && s1.equals(s2);
    }
    
    /**
     * 获取内置资源
     *
     * @param name
     * @param defType 资源类型
     * @return
     */
    public static int getIdentifier(String name, String defType) {
        // Returns 0 when no resource of that name and type exists.
        return BaseApp.getContext().getResources().getIdentifier(name, defType, BaseApp.getContext().getPackageName());
    }
    
    public static boolean isEmpty(Object obj) {
        return !isNotEmpty(obj);
    }
    
    public static boolean isNotEmpty(Object obj) {
        // Only List and String are checked, so null and every other type count as empty;
        // whitespace-only strings also count as empty.
        if (obj instanceof List) {
            List list = (List) obj;
            return list != null && list.size() > 0;
        } else if (obj instanceof String) {
            String string = (String) obj;
            return string != null && string.trim().length() > 0;
        }
        return false;
    }
    
}
