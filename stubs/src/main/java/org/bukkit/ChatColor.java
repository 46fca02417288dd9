/* Stand-in of the Bukkit API (see the README): colour codes. */
package org.bukkit;

public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i + 1 < text.length; i++) {
			// Bukkit also accepts uppercase codes and lowercases them; this stub leaves them
			// unchanged.
			if (text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(text[i + 1]) >= 0) {
				text[i] = '\u00a7';
			}
		}
		return new String(text);
	}
}
