/*
 * Stand-in for the nanoFrame framework's FieldAccessor: the base of keys, transition infos and
 * rows. A row's "key" field is created with the row, so new X().getKey() is never null.
 */
package kr.co.dormerex.nanoframe.orm.info.access;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldAccessor
{
	public FieldAccessor()
	{
		for (Class<?> type = getClass(); type != null && type != FieldAccessor.class; type = type.getSuperclass())
		{
			try
			{
				Field field = type.getDeclaredField("key");
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isAbstract(field.getType().getModifiers())
						|| field.getType().isInterface())
					return;
				field.setAccessible(true);
				if (field.get(this) == null)
					field.set(this, field.getType().newInstance());
				return;
			}
			catch (NoSuchFieldException e)
			{
				continue;
			}
			catch (Exception e)
			{
				return;
			}
		}
	}
}
