/*
 * Variable ids that DataBinderMapperImpl maps back to names by index.
 */
package br.com.fenvitia.jshtv;

/** The ids of the bound variables, in the shape the data binding compiler writes. */
public class BR {
    public static final int _all = 0;
    public static final int model = 1;
}
