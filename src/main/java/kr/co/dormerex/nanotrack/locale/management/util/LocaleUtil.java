/*
 * Turns a locale name such as "en_US" into a Locale by splitting it on underscores into language,
 * country and variant; a null or empty name yields the JVM default locale.
 */
package kr.co.dormerex.nanotrack.locale.management.util;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class LocaleUtil {
	
	public static Locale getLocale(String localeName){
		if (StringUtils.isEmpty(localeName)){
			return Locale.getDefault(); 
		}
		else{
			String[] args = StringUtils.split(localeName, '_');
			// Parts that are not supplied stay empty, so "ko" becomes new Locale("ko", "", "").
			String[] infos = {"", "", ""}; 
			
			for(int i=0; i<args.length; i++)
			{
				infos[i] = args[i];
			}
			
			return new Locale(infos[0], infos[1], infos[2]);
		}
	}

}
