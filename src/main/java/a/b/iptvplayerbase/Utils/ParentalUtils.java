/*
 * Classifies names by substring: each public check runs hasAny with its own term list, and a null
 * name is always false.
 */
package a.b.iptvplayerbase.Utils;

import java.text.Normalizer;
import java.util.Locale;

/** Name rules for categories and streams: adult, kids and soap-opera content. */
public class ParentalUtils {
    private static final String[] ADULT_TERMS = {"adult", "xxx", "+18", "18+", "porn", "erotic", "sexy"};
    private static final String[] KIDS_TERMS = {"kids", "infantil", "crianca", "desenho", "cartoon", "children"};
    private static final String[] SOAP_TERMS = {"novela", "soap"};

    public static boolean hasAdultTerms(String name) {
        return hasAny(name, ADULT_TERMS);
    }

    public static boolean hasKidsTerms(String name) {
        return hasAny(name, KIDS_TERMS);
    }

    public static boolean hasSoapTerm(String name) {
        return hasAny(name, SOAP_TERMS);
    }

    /** Whether the name holds one of the terms, ignoring case and accents. */
    private static boolean hasAny(String name, String[] terms) {
        if (name == null) return false;
        // NFD splits accented letters into a base letter and a mark, and removing the marks leaves
        // plain text: Crianças becomes criancas, which holds the term crianca. Lowercasing with
        // ROOT keeps the result independent of the device locale.
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        for (String term : terms) {
            if (plain.contains(term)) return true;
        }
        return false;
    }
}
