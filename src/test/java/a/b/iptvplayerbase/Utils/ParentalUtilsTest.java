/*
 * Checks ParentalUtils' name filters: adult, kids and soap terms are found inside longer names in
 * any letter case and with accented letters, other names match none, and null gives false rather
 * than an exception.
 */
package a.b.iptvplayerbase.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParentalUtilsTest {

    @Test
    public void termsMatchInAnyCaseAndWithAccents() {
        assertTrue(ParentalUtils.hasAdultTerms("Canais ADULTOS"));
        assertTrue(ParentalUtils.hasAdultTerms("XXX Premium"));
        // The plus sign in +18 is matched as text.
        assertTrue(ParentalUtils.hasAdultTerms("Filmes +18"));
        assertTrue(ParentalUtils.hasKidsTerms("Crianças"));
        assertTrue(ParentalUtils.hasKidsTerms("Kids HD"));
        assertTrue(ParentalUtils.hasSoapTerm("Novelas Turcas"));
    }

    @Test
    public void otherNamesAndNullMatchNothing() {
        assertFalse(ParentalUtils.hasAdultTerms("Esportes"));
        assertFalse(ParentalUtils.hasKidsTerms("Filmes de Ação"));
        assertFalse(ParentalUtils.hasSoapTerm("Documentários"));
        assertFalse(ParentalUtils.hasAdultTerms(null));
        assertFalse(ParentalUtils.hasKidsTerms(null));
        assertFalse(ParentalUtils.hasSoapTerm(null));
    }
}
