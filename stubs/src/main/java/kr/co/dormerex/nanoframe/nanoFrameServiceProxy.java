/*
 * Stand-in for the nanoFrame framework's service proxy: the framework services the program uses,
 * looked up in the program's Spring context.
 */
package kr.co.dormerex.nanoframe;

import kr.co.dormerex.nanoframe.mail.EmailTransport;
import kr.co.dormerex.nanoframe.message.GenericSender;
import kr.co.dormerex.nanoframe.orm.ObjectAttributeMap;
import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

public class nanoFrameServiceProxy
{
	public static ObjectAttributeMap getObjectAttributeMap()
	{
		return (ObjectAttributeMap) BundleUtil.getBundleServiceClass(ObjectAttributeMap.class);
	}

	public static EmailTransport getEmailTransport()
	{
		return (EmailTransport) BundleUtil.getBundleServiceClass(EmailTransport.class);
	}

	public static GenericSender getGenericSender()
	{
		return (GenericSender) BundleUtil.getBundleServiceClass(GenericSender.class);
	}

	/** Closes the program's context, so that its beans end their work (the server is marked DOWN). */
	public static void terminateAfterManagement()
	{
		ApplicationContext context = BundleUtil.getApplicationContext();
		if (context instanceof ConfigurableApplicationContext)
			((ConfigurableApplicationContext) context).close();
	}
}
