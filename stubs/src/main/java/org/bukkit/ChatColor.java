// Stand-in for Bukkit's ChatColor: only the colour-code translation that the plugin calls.
package org.bukkit;

public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789abcdefklmnorx";

    private ChatColor() {
    }

    /**
     * Turns each altColorChar that is followed by a colour or format code into the section sign.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++) {
            char code = Character.toLowerCase(chars[i + 1]);
            if (chars[i] == altColorChar && CODES.indexOf(code) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = code;
            }
        }
        return new String(chars);
    }
}
