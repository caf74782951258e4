package kr.co.dormerex.nanotrack.user.management.impl;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored passwords (user profiles, the alarm mail account). The same text always
 * gives the same value, so a password is checked by comparing encrypted values; decrypt gives the
 * text back. A null text stays null. The key (16, 24 or 32 bytes) is the system property
 * nanotrack.encrypt.key.
 */
public class EncryptUtil
{
	private static final SecretKeySpec KEY = new SecretKeySpec(System.getProperty("nanotrack.encrypt.key", "nanoTrack.User.S").getBytes(), "AES");

	public static String encrypt(String text)
	{
		if (text == null)
			return null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String value)
	{
		if (value == null)
			return null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, KEY);
			return new String(cipher.doFinal(Base64.getDecoder().decode(value)), "UTF-8");
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
