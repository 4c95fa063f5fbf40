/*
 * deepClone recurses through the object graph. Values it treats as immutable are returned as they
 * are. Lists and arrays get new containers with each element cloned. Any other object is rebuilt
 * through its no-argument constructor, and every non-static field, inherited ones included, is
 * cloned in turn.
 */
package com.caldemex.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 深拷贝：List 逐项拷贝，其他对象用无参构造新建后逐个字段拷贝；字符串、数值、布尔和枚举直接共用
 */
public class CloneUtil {

	public static Object deepClone(Object source) throws IllegalAccessException, InstantiationException,
			InvocationTargetException, NoSuchMethodException {
		if (source == null || source instanceof String || source instanceof Number
				|| source instanceof Boolean || source instanceof Character || source instanceof Enum) {
			return source;
		}
		if (source instanceof List) {
			// Any List, whatever its class, comes back as an ArrayList.
			List<Object> list = new ArrayList<Object>();
			for (Object item : (List<?>) source) {
				list.add(deepClone(item));
			}
			return list;
		}
		Class<?> cls = source.getClass();
		if (cls.isArray()) {
			int length = Array.getLength(source);
			// The new array keeps the source's component type; primitive elements pass through
			// boxed and are unboxed by Array.set.
			Object array = Array.newInstance(cls.getComponentType(), length);
			for (int i = 0; i < length; i++) {
				Array.set(array, i, deepClone(Array.get(source, i)));
			}
			return array;
		}
		// Throws NoSuchMethodException when the class has no no-argument constructor;
		// setAccessible lets a private one be used.
		Constructor<?> constructor = cls.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object copy = constructor.newInstance();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				field.set(copy, deepClone(field.get(source)));
			}
		}
		return copy;
	}
}
