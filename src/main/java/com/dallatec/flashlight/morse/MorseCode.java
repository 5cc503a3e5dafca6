/*
 * Encodes text as International Morse code from a table filled once when the class loads.
 * encode(String) runs each character through encode(char), which folds it to upper case, looks it
 * up and gives "" for any character the table lacks.
 */
package com.dallatec.flashlight.morse;

import java.util.HashMap;
import java.util.Map;

/**
 * International Morse code. Letters are case-insensitive, a space encodes as " " and a character
 * with no code as "".
 */
public class MorseCode {
    private static final Map<Character, String> codes = new HashMap<>();

    static {
        String[] table = {
                "A.-", "B-...", "C-.-.", "D-..", "E.", "F..-.", "G--.", "H....", "I..", "J.---",
                "K-.-", "L.-..", "M--", "N-.", "O---", "P.--.", "Q--.-", "R.-.", "S...", "T-",
                "U..-", "V...-", "W.--", "X-..-", "Y-.--", "Z--..",
                "0-----", "1.----", "2..---", "3...--", "4....-", "5.....", "6-....", "7--...",
                "8---..", "9----.",
                "..-.-.-", ",--..--", "?..--..", "'.----.", "!-.-.--", "/-..-.", "(-.--.", ")-.--.-",
                "&.-...", ":---...", ";-.-.-.", "=-...-", "+.-.-.", "--....-", "_..--.-", "\".-..-.",
                "$...-..-", "@.--.-.", " "};
        for (String entry : table) {
            // The key is the first character and the code is the rest, so "E." stores E as ".";
            // the one-character entry for the space has no rest, so it stores " " instead of an
            // empty code.
            codes.put(entry.charAt(0), entry.length() == 1 ? " " : entry.substring(1));
        }
    }

    public static String encode(char c) {
        // Folding to upper case lets 'e' find the entry kept under 'E'.
        String code = codes.get(Character.toUpperCase(c));
        return code == null ? "" : code;
    }

    /**
     * The characters' codes joined with nothing between them: "sos" is "...---...".
     */
    public static String encode(String text) {
        StringBuilder morse = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            morse.append(encode(text.charAt(i)));
        }
        return morse.toString();
    }
}
