/*
 * Keeps one static Spring application context for the test run and rebuilds it only when the field
 * is empty or the context has been closed. Every META-INF/spring XML on the classpath is loaded. A
 * bean post-processor, added before refresh, hands one shared MockBundleContext to each
 * BundleContextAware bean before its init callbacks run.
 */
package kr.co.dormerex.nanotrack.generic;

import org.osgi.framework.BundleContext;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.osgi.context.BundleContextAware;
import org.springframework.osgi.mock.MockBundleContext;

/**
 * Starts the program's own Spring context files, as the OSGi runtime merges them, once per test
 * run (again after a test closed it); beans that need the BundleContext get a mock one.
 */
public class ProgramContext
{
	private static ClassPathXmlApplicationContext context;

	/**
	 * Synchronized so that two callers cannot both see no active context and build two.
	 */
	public static synchronized ApplicationContext start()
	{
		if (context == null || !context.isActive())
		{
			final BundleContext bundleContext = new MockBundleContext();
			// Passing false defers refresh, so the post-processor below can be added before any
			// bean is created.
			ClassPathXmlApplicationContext started = new ClassPathXmlApplicationContext(
					new String[] { "classpath*:META-INF/spring/*.xml" }, false);
			started.addBeanFactoryPostProcessor(new BeanFactoryPostProcessor()
			{
				public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException
				{
					// Adding the BeanPostProcessor from inside a BeanFactoryPostProcessor
					// registers it before the singletons are instantiated, so every bean passes
					// through it.
					beanFactory.addBeanPostProcessor(new BeanPostProcessor()
					{
						public Object postProcessBeforeInitialization(Object bean, String beanName)
						{
							if (bean instanceof BundleContextAware)
								((BundleContextAware) bean).setBundleContext(bundleContext);
							return bean;
						}

						public Object postProcessAfterInitialization(Object bean, String beanName)
						{
							return bean;
						}
					});
				}
			});
			started.refresh();
			// The context is stored only after refresh succeeds. A refresh that throws leaves the
			// field as it was, and the next call tries again.
			context = started;
		}
		return context;
	}
}
