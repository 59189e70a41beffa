/*
 * Fills an object's View-typed fields and wires its @OnClick methods by reflection, starting from
 * a root view. The public bind methods collect candidate views in one of two ways: every
 * descendant of the root, or only the views whose ids are declared in a layout resource. parseView
 * then indexes these views by numeric id and by resource entry name. The private bind gives each
 * field either the view for its @Id value or the first entry name whose underscore-free,
 * lower-case form ends with the field name. bindOnClick then resolves an id for each annotated
 * method and attaches a listener that invokes the method.
 */
package jo.android.findview;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ContentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jo.android.base.BaseActivity;
import jo.android.base.BaseApp;
import jo.android.base.BaseFragment;
import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.JoBase;

import org.xmlpull.v1.XmlPullParser;

/**
 * 从View或者 ActivityWindow (contentframelayout之下)开始进行递归
 */
public class FindView {

    @Deprecated
    public static void bind(View v, Object object) {
        // When no field can hold a View, view collection is skipped but click binding still runs.
        Field[] fields = getAllViewField(object);
        if (fields.length > 0) {
            List<View> views = getChildren(v);
            // getChildren returns only descendants, so the root is added here unless it is the
            // activity's content frame.
            if (!(v instanceof ContentFrameLayout)) {/* 包含自身 */
                views.add(v);
            }
            bind(v, object, fields, views);
        }
        bindOnClick(v, object);
    }

    /** recyclerview能用 */
    public static void bind(View v, int layoutId, Object object) {
        Field[] fs = getAllViewField(object);
        if (fs.length > 0) {
            // Only ids declared in the layout file are looked up instead of walking the tree, so
            // the root counts only if it carries one of those ids.
            List<View> views = getChildren(v, layoutId);
            bind(v, object, fs, views);
        }
        bindOnClick(v, object);
    }

    /** 按布局文件中声明的 id 查找 View */
    private static List<View> getChildren(View v, int layoutId) {
        List<View> rt = new ArrayList<>();
        Resources resources = BaseApp.getContext().getResources();
        // Needed to read the android:id attribute of each tag.
        final String name_space = "http://schemas.android.com/apk/res/android";
        final XmlResourceParser parser = resources.getLayout(layoutId);
        int eventType;
        try {
            while (true) {
                eventType = parser.next();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String id = parser.getAttributeValue(name_space, "id");
                        // Inside the switch this continue restarts the while loop, skipping tags
                        // that have no android:id.
                        if (id == null) continue;
                        /* 编译后的 id 形如 "@123456" */
                        int identifier = Integer.parseInt(id.substring(1));
                        // Ids absent from this particular view tree give null and are skipped.
                        View view = v.findViewById(identifier);
                        if (view != null) {
                            rt.add(view);
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        return rt;
                }
            }
        } catch (Exception e) {
            // Any failure, such as an id not in @number form, ends the scan; views found so far
            // are still returned after finally closes the parser.
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return rt;
    }

    private static Field[] getAllViewField(Object object) {
        Field[] fs;
        // A ViewHolder contributes only its own declared fields; other objects also contribute
        // inherited fields through getFieldsWithSuper.
        if (object instanceof RecyclerView.ViewHolder) {
            fs = object.getClass().getDeclaredFields();
        } else {
            fs = getFieldsWithSuper(object.getClass());
        }
        List<Field> rtAsList = new ArrayList<>();
        for (Field field : fs) {
            // Only fields that can hold a View pass: View subclasses and supertypes of View;
            // primitive and other fields are dropped.
            if (field.getType().isAssignableFrom(View.class)
                    || View.class.isAssignableFrom(field.getType())) {
                rtAsList.add(field);
            }
        }
        return rtAsList.toArray(new Field[0]);
    }

    private static void bindOnClick(View v, Object object) {
        for (final Method method : object.getClass().getDeclaredMethods()) {
            // onCreate is skipped even if it is annotated.
            if (method.getName().equals("onCreate")) continue;
            OnClick annotation = method.getAnnotation(OnClick.class);
            if (annotation == null) continue;
            int id = annotation.id();
            // With no explicit id, the id comes from the method name: onClickSubmit gives "Submit"
            // and on_submit gives "submit", which JoBase.getIdentifier looks up as an id resource.
            if (id == 0) {
                String name = method.getName();
                if (name.startsWith("on_")) {
                    name = name.substring(3);
                } else if (name.startsWith("onClick")) {
                    name = name.substring(7);
                }
                id = JoBase.getIdentifier(name, "id");
                if (id == 0) {
                    System.err.println(String
                            .format("bindOnClick出错, 方法%s, id==0", name));
                    continue;
                }
            }
            // The search runs under v, so a method is wired only when its view is inside the bound
            // tree; otherwise an error line is printed and the method is skipped.
            final View view = v.findViewById(id);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // setAccessible lets private handlers run; any method with a nonzero
                            // parameter count is called with the clicked view as its single
                            // argument.
                            method.setAccessible(true);
                            if (method.getParameterCount() == 0) {
                                method.invoke(object);
                            } else {
                                method.invoke(object, view);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                System.err.println(String.format("bindOnClick出错, findViewById失败,方法名 %s, id == %s",
                        method.getName(), id));
            }
        }
    }

    private static void bind(View view, Object object, Field[] fs, List<View> views) {
        Map<Object, View> idMap = parseView(views);
        for (final Field field : fs) {
            Id annotation = field.getAnnotation(Id.class);
            if (annotation == null) {
                String name = field.getName();
                // A leading m is stripped before matching, so mTitle is matched as title.
                if (name.startsWith("m")) {
                    name = name.replaceFirst("^m", "");
                }
                for (Object key : idMap.keySet()) {
                    /* 忽略纯数字的key */
                    if (key instanceof Integer) {
                        continue;
                    }
                    String keyStr = key.toString();
                    keyStr = keyStr.replace("_", "").toLowerCase();
                    name = name.toLowerCase();
                    // The field name is matched as a suffix of the id: mTitle matches both "title"
                    // and "tv_title". The first matching key in HashMap iteration order wins when
                    // several ids share the suffix.
                    if (keyStr.endsWith(name)) {
                        try {
                            field.setAccessible(true);
                            field.set(object, idMap.get(key));
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            } else {
                // The numeric key from parseView is tried first, then findViewById under the root;
                // the field is set even when both give null.
                View v = idMap.get(annotation.value());
                if (v == null) {
                    v = view.findViewById(annotation.value());
                }
                try {
                    field.setAccessible(true);
                    field.set(object, v);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private static Map<Object, View> parseView(List<View> views) {
        Map<Object, View> idMap = new HashMap<>();
        for (View view : views) {
            // Views without an id cannot be keyed and are left out.
            if (view.getId() == View.NO_ID) continue;
            if (view.getId() == 1) System.out.println("view.getId == 1 >>> " + view);
            try {
                // Ids with no resource entry name make getResourceEntryName throw, and because the
                // puts come after this call, such views get neither key.
                String resourceName = BaseApp.getContext().getResources()
                        .getResourceEntryName(view.getId());
                // Both keys point to the same view; a later view with the same id overwrites an
                // earlier one.
                idMap.put(view.getId(), view);
                idMap.put(resourceName, view);
            } catch (Exception ignored) {}
        }
        return idMap;
    }

    private static Field[] getFieldsWithSuper(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        fields.addAll(Arrays.asList(cls.getDeclaredFields()));
        // The recursion climbs superclasses until it reaches one of the three base classes, whose
        // fields are added but whose own supertypes are not. Otherwise it continues up to Object.
        if (cls.getSuperclass() == BaseActivity.class ||
                cls.getSuperclass() == BaseFragment.class ||
                cls.getSuperclass() == BaseRecyclerViewAdapter.class) {
            fields.addAll(Arrays.asList(cls.getSuperclass().getDeclaredFields()));
        } else {
            if (cls.getSuperclass() != null) {
                fields.addAll(Arrays.asList(getFieldsWithSuper(cls.getSuperclass())));
            }
        }
        return fields.toArray(new Field[0]);
    }

    /** 递归收集所有子孙 View; 非 ViewGroup 时只返回自身 */
    private static List<View> getChildren(View v) {
        List<View> result = new ArrayList<>();
        if (v instanceof ViewGroup) {
            List<View> h = new ArrayList<>();
            final ViewGroup viewGroup = (ViewGroup) v;
            // Depth-first pre-order: each child is followed by all of its descendants, and the
            // root itself is not included.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                h.add(child);
                if (child instanceof ViewGroup) {
                    List<View> h2 = new ArrayList<>(); /* 子孙节点 */
                    h2.addAll(getChildren(child));
                    h.addAll(h2);
                }
            }
            result = h;
        } else {
            result.add(v);
        }
        return result;
    }

}
