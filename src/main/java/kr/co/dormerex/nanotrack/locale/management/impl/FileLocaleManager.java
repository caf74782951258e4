/*
 * Loads locale resources from properties files in the bundle's META-INF/resource directory. The
 * injected BundleContext locates the bundle's base directory; each file ending in properties and
 * containing an underscore is grouped by the text before its first underscore, and one file per
 * group is chosen for the locale and loaded. setBundleContext must run before reload, which
 * replaces the system's entries in the inherited maps.
 */
package kr.co.dormerex.nanotrack.locale.management.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import kr.co.dormerex.nanotrack.locale.management.util.LocaleUtil;

import org.apache.commons.lang.StringUtils;
import org.eclipse.osgi.baseadaptor.BaseData;
import org.eclipse.osgi.framework.internal.core.AbstractBundle;
import org.osgi.framework.BundleContext;
import org.springframework.osgi.context.BundleContextAware;

/**
 * locale manager for properties files
 *
 */
public class FileLocaleManager extends AbstractLocaleManager implements BundleContextAware {

	private BundleContext bundleContext;

	@Override
	public void setBundleContext(BundleContext context) {
		this.bundleContext = context;
	}

	@Override
	public void reload(String localeName, String systemName) {
		Locale locale = LocaleUtil.getLocale(localeName);
		Map<String, Properties> resource = getResourceBundle(locale, systemName, "properties");

		localeMap.put(systemName, locale);
		resourceMap.put(systemName, resource);
	}

	private Map<String, Properties> getResourceBundle(Locale locale, String systemName, final String fileDescriptor) {

		Map<String, Properties> bundleList = new HashMap<String, Properties>();

		// The base file path is treated as a directory; if path plus /META-INF/resource/ does not
		// exist, the returned map is empty.
		BaseData baseData = (BaseData) ((AbstractBundle) bundleContext.getBundle()).getBundleData();
		String path = baseData.getBundleFile().getBaseFile().getAbsolutePath();

		String resourcePath = "/META-INF/resource/";
		File dir = new File(path + resourcePath);
		File[] fileList = null;
		if (dir.exists()) {
			fileList = dir.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(fileDescriptor);
				}
			});
			for (File file : fileList) {
				String[] names = StringUtils.split(file.getName(), '_');
				// Example: label_ko_KR.properties gives prefix label; a file without an underscore
				// is skipped and each prefix is built only once.
				if ((names.length >= 2) && (!bundleList.containsKey(names[0])))
					bundleList.put(names[0], getResourceBundle(fileList, locale, names[0], fileDescriptor));
			}
			return bundleList;
		}
		return bundleList;
	}

	/**
	 * Picks a single file in the order variant, country, language, en and loads it whole, so
	 * unlike the database loader a key missing from the chosen file does not fall back to a less
	 * specific file. Returns null when no file matches, and getString then returns the default for
	 * that type.
	 */
	private Properties getResourceBundle(File[] fileList, Locale locale, String preFix, final String fileDescriptor) {
		// priority : variant >> country >> language >> en

		Map<String, File> typeList = new HashMap<String, File>();
		for (File file : fileList) {
			if (file.getName().startsWith(preFix + "_")) {
				typeList.put(file.getName(), file);
			}
		}

		// Example for ko_KR and prefix label: tries label_ko_KR.properties, then
		// label_ko.properties, then label_en.properties.
		String localeInfo = preFix + "_" + locale.getLanguage();
		if (StringUtils.isNotEmpty(locale.getCountry())) {
			String contryInfo = localeInfo + "_" + locale.getCountry();

			if (StringUtils.isNotEmpty(locale.getVariant())) {
				String variantInfo = contryInfo + "_" + locale.getVariant();
				if (typeList.containsKey(variantInfo + "." + fileDescriptor))
					return getProperties(typeList.get(variantInfo + "." + fileDescriptor));
			}

			if (typeList.containsKey(contryInfo + "." + fileDescriptor)) {
				return getProperties(typeList.get(contryInfo + "." + fileDescriptor));
			}
		}

		if (typeList.containsKey(localeInfo + "." + fileDescriptor)) {
			return getProperties(typeList.get(localeInfo + "." + fileDescriptor));
		}

		localeInfo = preFix + "_" + "en";
		if (typeList.containsKey(localeInfo + "." + fileDescriptor)) {
			return getProperties(typeList.get(localeInfo + "." + fileDescriptor));
		}
		return null;
	}

	/**
	 * Loads from a stream the caller keeps ownership of, since it is not closed here; null is
	 * returned after logging if loading fails.
	 */
	private Properties getProperties(InputStream inStream) {
		try {
			Properties props = new Properties();
			props.load(inStream);
			return props;
		} catch (Exception ex) {
			log.error("fail to load a file", ex);
		}
		return null;
	}

	private Properties getProperties(File file) {
		try {
			Properties props = new Properties();
			// A null file yields empty properties; read errors other than a missing file are
			// logged and give null.
			if (file != null) {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					if (fis == null)
						throw new FileNotFoundException();
					props.load(fis);
				} catch (FileNotFoundException e) {
					// a missing file yields empty properties
				} finally {
					if (fis != null) {
						fis.close();
					}
				}
			}
			return props;
		} catch (Exception ex) {
			log.error("fail to load a file", ex);
		}
		return null;
	}

}
