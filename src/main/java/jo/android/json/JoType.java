/*
 * Works out the concrete classes behind a generic type argument such as List<Foo>. The no-argument
 * constructor only works when called from an anonymous subclass like new JoType<List<Foo>>(){}. It
 * reads the declared type argument, splits it into nested class names, and loads each class. It
 * records every outer-to-inner pairing in the static typeMap, which all instances share and which
 * keeps growing. getGenericClass later reads that map.
 */
package jo.android.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 处理对象类型中的泛型
 * @param <T>
 */
@SuppressWarnings("all")
public class JoType<T> {

    // 泛型的类别
    public static Map<String,Class> typeMap = new HashMap<String, Class>();
    /**
     * Outermost class of the type argument, for example java.util.List for List<Foo>.
     */
    private Class beanClass;
    // 泛型数组
    private Class[] genericTypes = new Class[1];

    /**
     * 通过匿名子类的泛型父类解析实际的类型参数，
     * 记录外层类以及各层泛型名称到类的映射
     */
    public JoType(){

        // 泛型对象名称
    	Type typeArg = ((ParameterizedType)this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    	// A parameterized argument's toString gives text like "java.util.List<com.x.Foo>", which
    	// the next steps take apart.
    	String paramsClass = typeArg instanceof Class ? ((Class) typeArg).getName() : typeArg.toString();
        // 去掉 ">" 后按 "<" 拆分成各层类名
        paramsClass = paramsClass.replaceAll(">","");


        // With ">" removed, "java.util.List<com.x.Foo>" splits into ["java.util.List",
        // "com.x.Foo"], outermost class first.
        String[] msArr = paramsClass.split("<");
        genericTypes = new Class[msArr.length];

        try {
            for (int i=0;i<msArr.length;i++) {
                if (i==0)
                    beanClass = Class.forName(msArr[0]);
                // Each name maps to the class nested one level inside it, so "java.util.List" maps
                // to Foo; the innermost name maps to null. A later JoType using the same name
                // overwrites the entry.
                if (i + 1 < msArr.length) {
                    // 实例化泛型类  如 当前的 T
                    Class genericClass = Class.forName(msArr[i + 1]);
                    typeMap.put(msArr[i], genericClass);

                    genericTypes[i] = genericClass;
                }else{
                    typeMap.put(msArr[i], null);
                }
            }

        } catch (Exception e) {
            // A class name that cannot be loaded stops the loop, leaving the remaining typeMap and
            // genericTypes entries unset.
            e.printStackTrace();
        }


    }

    /**
     * Sets only beanClass and leaves typeMap untouched.
     */
    public JoType(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    public Class getBeanClass() {
        return beanClass;
    }

    /**
     * Tries an exact key first, then falls back to the first key that genericName starts with.
     * HashMap iteration order decides which key wins when several match.
     */
    public Class getGenericClass(String genericName) {
        Class clazz =typeMap.get(genericName);
        if (clazz==null){
            Set<String> mKeys = typeMap.keySet();
            for (String arg:mKeys){
                if(genericName.startsWith(arg)){
                    clazz = typeMap.get(arg);
                    break;
                }
            }
        }
        return clazz;
    }

}
