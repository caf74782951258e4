/*
 * Checks two locale managers. The database manager comes from the proxy and is fed resource rows
 * through the services. The file manager reads message property files through a bundle started in
 * a real Equinox framework. Both record a locale per system name on reload. getString and format
 * answer with the resource text when it is found, with system:type:name between exclamation marks
 * when it is not, or with the default the caller passes.
 */
package kr.co.dormerex.nanotrack.locale;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.dormerex.nanoframe.util.bundle.BundleUtil;
import kr.co.dormerex.nanotrack.generic.ProgramContext;
import kr.co.dormerex.nanotrack.locale.management.LocaleManager;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResource;
import kr.co.dormerex.nanotrack.locale.management.data.LocaleResourceValue;
import kr.co.dormerex.nanotrack.locale.management.impl.FileLocaleManager;

import org.apache.commons.collections.map.ListOrderedMap;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.FileSystemUtils;

public class LocaleManagerTest
{
	@BeforeClass
	public static void start()
	{
		ProgramContext.start();
	}

	/**
	 * Inserts the resource header and then one value row per locale. The varargs alternate locale
	 * and text, so ("en", "Hello {0}", "ko", "Annyeong {0}") gives two rows; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last locale.
	 */
	private static void addResource(String system, String type, String name, String... localesAndTexts)
	{
		LocaleResource resource = new LocaleResource();
		resource.getKey().setSystemName(system);
		resource.getKey().setResourceType(type);
		resource.getKey().setResourceName(name);
		LocaleServiceProxy.getLocaleResourceService().insert(resource);
		for (int i = 0; i < localesAndTexts.length; i += 2)
		{
			LocaleResourceValue value = new LocaleResourceValue();
			value.getKey().setLocaleName(localesAndTexts[i]);
			value.getKey().setSystemName(system);
			value.getKey().setResourceType(type);
			value.getKey().setResourceName(name);
			value.setResourceValue(localesAndTexts[i + 1]);
			LocaleServiceProxy.getLocaleResourceValueService().insert(value);
		}
	}

	/**
	 * From the database: reload sets the system's locale and reads its resource types. The
	 * text query joins with Oracle's (+), which the H2 stand-in cannot run, so each type is logged
	 * and left out and the texts show the missing-key form.
	 */
	@Test
	public void textsFromTheDatabase()
	{
		addResource("S1", "label", "hello", "en", "Hello {0}", "ko", "Annyeong {0}");
		addResource("S1", "label", "bye", "en", "Bye");
		// Two resources share the type label, yet the type is listed only once.
		List<ListOrderedMap> types = LocaleServiceProxy.getLocaleResourceService().getResourceTypeList("S1");
		assertEquals(1, types.size());
		assertEquals("label", types.get(0).get("resourceType"));

		LocaleManager manager = LocaleServiceProxy.getLocaleManager();
		manager.reload("ko_KR", "S1");
		// The string ko_KR is split into language ko and country KR.
		assertEquals(new Locale("ko", "KR"), manager.getLocale("S1"));
		assertEquals("!S1:label:none!", manager.getString("S1", "label", "none"));
		assertEquals("!S1:label:none!", manager.format("S1", "label", "none", "Kim"));
		// When a default is given, it replaces the missing-key form.
		assertEquals("Hi", manager.getString("S1", "label", "none", "Hi"));
	}

	/**
	 * From the files: the program's bundle, laid out as a folder with the shipped resource
	 * files and a Korean one, runs in an OSGi framework that hands its context to the manager.
	 */
	@Test
	public void textsFromTheBundleFiles() throws Exception
	{
		// The folder is wiped first so that files and framework storage from an earlier run do not
		// leak in.
		File folder = new File("target/locale-bundle");
		FileSystemUtils.deleteRecursively(folder);
		// A minimal manifest, enough for Equinox to install the folder as a bundle.
		write(new File(folder, "META-INF/MANIFEST.MF"), "Bundle-ManifestVersion: 2\nBundle-SymbolicName: locale.test\n".getBytes());
		// The English file is copied from the test classpath, so texts such as welcome come from
		// the shipped resource.
		write(new File(folder, "META-INF/resource/message_en.properties"),
				FileCopyUtils.copyToByteArray(getClass().getResourceAsStream("/META-INF/resource/message_en.properties")));
		write(new File(folder, "META-INF/resource/message_ko.properties"), "login=Rogeuin\n".getBytes());

		Map<String, String> settings = new HashMap<String, String>();
		// The framework storage is kept inside the folder, so the wipe above also clears it on the
		// next run.
		settings.put("org.osgi.framework.storage", new File(folder, "storage").getAbsolutePath());
		Framework framework = new EquinoxFactory().newFramework(settings);
		framework.start();
		try
		{
			// The reference: prefix installs the bundle from the folder in place rather than from
			// a copy.
			Bundle bundle = framework.getBundleContext().installBundle("reference:" + folder.getAbsoluteFile().toURI());
			bundle.start();
			// The manager found through BundleUtil is pointed at the installed bundle's context,
			// so it reads that bundle's property files.
			FileLocaleManager manager = (FileLocaleManager) BundleUtil.getService(FileLocaleManager.class.getName());
			manager.setBundleContext(bundle.getBundleContext());

			manager.reload("ko_KR", "S2");
			assertEquals(new Locale("ko", "KR"), manager.getLocale("S2"));
			assertEquals("Rogeuin", manager.getString("S2", "message", "login"));
			// logout is absent from the Korean file, and the test expects the missing-key form
			// rather than the English text.
			assertEquals("!S2:message:logout!", manager.getString("S2", "message", "logout"));
			// No French file exists, yet the test expects the English welcome text filled in with
			// Kim.
			manager.reload("fr", "S2");
			assertEquals("Welcome, Kim", manager.format("S2", "message", "welcome", "Kim"));
			// An unknown resource type gives the missing-key form even for a key that exists under
			// message.
			assertEquals("!S2:other:login!", manager.getString("S2", "other", "login"));
		}
		finally
		{
			// Stopping in finally and waiting up to 10000 ms lets the framework shut down even
			// when an assertion fails.
			framework.stop();
			framework.waitForStop(10000);
		}
	}

	private static void write(File file, byte[] content) throws Exception
	{
		// Parent folders are created first, since FileCopyUtils.copy does not create them.
		file.getParentFile().mkdirs();
		FileCopyUtils.copy(content, file);
	}
}
