/*
 * Stand-in for the nanoFrame framework's BundleUtil: looks services up in the bundle's Spring
 * context (one context holds every service of the program) and reads bundle resource files.
 * Declared once as a bean, so that it learns the context.
 */
package kr.co.dormerex.nanoframe.util.bundle;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class BundleUtil implements ApplicationContextAware
{
	private static ApplicationContext context;
	private static Map<Class, Object> found = new ConcurrentHashMap<Class, Object>();

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		context = applicationContext;
		found = new ConcurrentHashMap<Class, Object>();
	}

	public static ApplicationContext getApplicationContext()
	{
		return context;
	}

	/** The bean that is or implements the class; null when there is none. */
	@SuppressWarnings("unchecked")
	public static <T> T getBundleServiceClass(Class<T> type)
	{
		Object bean = found.get(type);
		if (bean == null)
		{
			bean = getBean(context, type);
			if (bean != null)
				found.put(type, bean);
		}
		return (T) bean;
	}

	public static Object getBundleServiceClass(String className)
	{
		return getBundleServiceClass(null, context, className);
	}

	public static Object getBundleServiceClass(BundleContext bundleContext, ApplicationContext applicationContext, String className)
	{
		try
		{
			Class type = Class.forName(className, true, BundleUtil.class.getClassLoader());
			return (applicationContext == context) ? getBundleServiceClass(type) : getBean(applicationContext, type);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/** A bean by its name, else by the name of its class or interface. */
	public static Object getService(String name)
	{
		if (context.containsBean(name))
			return context.getBean(name);
		return getBundleServiceClass(name);
	}

	@SuppressWarnings("unchecked")
	private static Object getBean(ApplicationContext applicationContext, Class type)
	{
		if (applicationContext == null)
			return null;
		Map<String, Object> beans = applicationContext.getBeansOfType(type);
		if (beans.size() == 1)
			return beans.values().iterator().next();
		Object first = null;
		for (Object bean : beans.values())
		{
			if (bean.getClass() == type || bean.getClass().getSimpleName().equals(type.getSimpleName() + "Impl"))
				return bean;
			if (first == null)
				first = bean;
		}
		return first;
	}

	/** The stream of the bundle entry path.ext; null when the bundle has no such entry. */
	public static InputStream getBundleResourceFile(Bundle bundle, String path, String ext)
	{
		URL url = bundle.getEntry(path + "." + ext);
		if (url == null)
			url = BundleUtil.class.getResource(path + "." + ext);
		try
		{
			return (url == null) ? null : url.openStream();
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
