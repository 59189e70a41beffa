/*
 * Caches Serializable objects as files in the app's cache directory, one file per runtime class
 * name plus an optional id, and reads, extends or deletes them. getCacheFile derives the file from
 * class and id on every call, so write and read must pass the same pair. All public methods are
 * synchronized on the class, so append's read, add and write cannot interleave with another call
 * here.
 */
package droid.frame.utils.lang;

import droid.frame.utils.android.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import jo.android.base.BaseApp;

/**
 * 对象序列化
 * 对象序列化类
 * 对类 id 对对象进行缓存 ,id 是为解决 clazz 类名相同,没有包名问题
 */
public class ObjectSerialize {
	/**
	 * 写入实体类
	 * 
	 * @param id 类型,也可以是一个实例,进行类名区分
	 */
	public synchronized static void write(Serializable t, Object id) {
		if (t == null)
			return;
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		try {
			// The file name uses the runtime class of t, so read must pass that exact class: a
			// stored ArrayList is not found under List.class.
			File file = getCacheFile(t.getClass(), id);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(t);
			oos.flush();
			// The file is opened only after serialization into memory succeeded, so a failing
			// writeObject leaves any earlier file untouched.
			fos = new FileOutputStream(file);
			fos.write(bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null)
					oos.close();
				if (fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 向文件添加一个对象
	 */
	public synchronized static <T> void append(T bean){
		// For a bean of class com.x.Foo, both calls map to the file
		// "java.util.ArrayList_com.x.Foo", because write keys the list by its own class ArrayList
		// with Foo.class as id.
		ArrayList<T> list = (ArrayList<T>)read(ArrayList.class, bean.getClass());
		if(list == null){
			list = new ArrayList<T>();
		}
		list.add(bean);
		write(list , bean.getClass());
	}

	/**
	 * A null id gives the class name alone; a Class id adds "_" and its full name; any other id
	 * adds "_" and its toString.
	 */
	private static File getCacheFile(Class<?> t, Object id) {
		String fileName = "";
		if (id == null) {
			fileName = t.getName();
		} else if(id instanceof Class<?>){
			fileName = t.getName() + "_" + ((Class<?>)id).getName();
		} else {
			fileName = t.getName() + "_" + id;
		}
		return new File(BaseApp.getContext().getCacheDir(), fileName);
	}

	/**
	 * 获取实体类
	 * 
	 * @param id
	 *            针对同名未指定包名的同名类进行区分
	 */
	public synchronized static <T> T read(Class<T> t, Object id) {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			File file = getCacheFile(t, id);
			if (!file.exists())
				return null;
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			Object o = ois.readObject();
			return (T) o;
		} catch (FileNotFoundException e) {
			Log.e("cache:serialize", "文件不存在" + t, e);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("cache:serialize", "" + t, e);
		} finally {
			try {
				if (fis != null)
					fis.close();
				if (ois != null)
					ois.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached after any failure, so callers get null both for a missing entry and for one that
		// cannot be read.
		return null;
	}

	/**
	 * 删除实体类
	 * 
	 * @param id
	 *            针对同名未指定包名的同名类进行区分,
	 */
	public synchronized static <T> void remove(Class<T> t, Object id) {
		File file = getCacheFile(t, id);
		if (file != null)
			file.delete();
	}
}
