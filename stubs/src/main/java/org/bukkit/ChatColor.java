// Stand-in for the Bukkit API: chat colour codes.
package org.bukkit;

public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for(int i = 0; i < text.length - 1; i++) {
			// Unlike Bukkit, this stub keeps the code letter's case.
			if(text[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(text[i + 1]) >= 0) {
				text[i] = '\u00A7';
			}
		}
		return new String(text);
	}
}
